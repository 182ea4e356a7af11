package com.xqhy.gamesdk.callback

/** Set by the game; the SDK calls it. */
interface ILogoutCallback {
    fun logout()
}
