package com.xqhy.gamesdk.utils.bean

/** The SDK init answer: the keys of each ad tracker (empty when the game has none). */
class InitBean {
    var umeng_appkey: String = ""
    var umeng_channel: String = ""
    var jl_appkey: String = ""
    var jl_channel: String = ""
    var ks_appkey: String = ""
    var ks_appname: String = ""
    var ks_channek: String = ""
    var userActionSetId: String = ""
    var appSecretKey: String = ""
    var yourUserUniqueId: String = ""
    var USER_ACTION_SET_ID: String? = ""
    var APP_SECRET_KEY: String = ""
    var reYunAppKey: String = ""
    var reYunChannelId: String = ""
}
