/*
 * Reads and deletes rows of the "pay" table through the given SQLiteOpenHelper. Both reads go
 * through one private query helper, which maps the four text columns of each row to a PayEntity in
 * column order.
 */
package app.pay.dao

import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper

/** PayDao over the "pay" table of PayAppDataBase. */
class PayDaoImpl(private val helper: SQLiteOpenHelper) : PayDao {

    override fun loadAll(): List<PayEntity> = query(null, null)

    /**
     * order_no is the table's primary key, so at most one row matches; the result is null when no
     * row does.
     */
    fun getByOrder(orderNo: String): PayEntity? = query("order_no = ?", arrayOf(orderNo)).firstOrNull()

    override fun deleteByOrder(orderNo: String) {
        helper.writableDatabase.delete("pay", "order_no = ?", arrayOf(orderNo))
    }

    private fun query(where: String?, args: Array<String>?): List<PayEntity> {
        val list = ArrayList<PayEntity>()
        // use closes the cursor even if reading a row throws.
        helper.readableDatabase.query("pay", arrayOf("order_no", "time", "price", "props_name"), where, args, null, null, null)
            .use { c: Cursor ->
                while (c.moveToNext()) {
                    // Indices follow the column array above: 0 order_no, 1 time, 2 price, 3
                    // props_name.
                    list.add(PayEntity(c.getString(0), c.getString(1), c.getString(2), c.getString(3)))
                }
            }
        return list
    }
}
