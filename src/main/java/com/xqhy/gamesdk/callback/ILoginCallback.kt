package com.xqhy.gamesdk.callback

import com.xqhy.gamesdk.login.bean.LoginBean

/** Set by the game; the SDK calls it. */
interface ILoginCallback {
    fun loginSuccess(data: LoginBean)
}
