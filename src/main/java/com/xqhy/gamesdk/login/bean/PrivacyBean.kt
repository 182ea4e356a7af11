package com.xqhy.gamesdk.login.bean

/** The privacy protocol's text or address. */
class PrivacyBean {
    var protocol: String = ""
}
