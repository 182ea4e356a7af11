package app.pay.dao

/** A pending order kept until the server confirms it; time is "yyyy-MM-dd HH:mm:ss". */
class PayEntity(var orderNo: String?, var time: String?, var price: String?, var propsName: String?)
