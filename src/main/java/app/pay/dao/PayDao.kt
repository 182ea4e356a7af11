package app.pay.dao

/** The stored pending orders. */
interface PayDao {
    fun loadAll(): List<PayEntity>

    fun deleteByOrder(orderNo: String)
}
