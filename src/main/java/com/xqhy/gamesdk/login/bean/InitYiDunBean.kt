package com.xqhy.gamesdk.login.bean

/** One-key login config: the switch and the sign-in service's business id. */
class InitYiDunBean {
    var switch: Int? = null
    var businessId: String? = null
}
