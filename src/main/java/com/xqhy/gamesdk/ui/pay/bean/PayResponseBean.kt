package com.xqhy.gamesdk.ui.pay.bean

/** An order's state on the server. */
class PayResponseBean {
    var status: String? = null
    var order: String? = null
}
