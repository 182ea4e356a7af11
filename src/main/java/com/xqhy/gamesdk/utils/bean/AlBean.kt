package com.xqhy.gamesdk.utils.bean

/** Anti-cheat config: switch (zero or below is on) and its key. */
class AlBean {
    var switch: Int = 0
    var saf_appid: String = ""
}
