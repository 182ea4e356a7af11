package com.xqhy.gamesdk.callback

import com.xqhy.gamesdk.login.bean.LoginBean

/** Set by the game; the SDK calls it. */
interface RefreshTokenCallback {
    fun refreshCallback(data: LoginBean)
}
