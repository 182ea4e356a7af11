package com.xqhy.gamesdk.login.bean

import java.io.Serializable

/** The logged-in user, as the server answers a login. */
class LoginBean : Serializable {
    var uid: String? = null
    var token: String? = null
    var chat_service: String? = null
    var userName: String? = null
    var mobile: String? = null
    var ageStatus: Int? = null
    var open_chat_service: Int? = null
    var bind_phone: Int? = null
    var is_first_login: Boolean? = null
}
