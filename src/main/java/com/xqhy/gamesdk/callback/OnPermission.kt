package com.xqhy.gamesdk.callback

/** The answer to a permission request. */
interface OnPermission {
    fun hasPermission(permissions: List<String?>?, isAll: Boolean)

    fun noPermission(permissions: List<String?>?, isAll: Boolean)
}
