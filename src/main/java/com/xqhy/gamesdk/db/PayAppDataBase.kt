/*
 * SQLite helper for "xqhy_pay.db" at schema version 1. It is built once from SdkContext's
 * application context and then shared, and its PayDao works through this same helper.
 */
package com.xqhy.gamesdk.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.pay.dao.PayDao
import app.pay.dao.PayDaoImpl
import bootstrap.SdkContext

/**
 * The SDK's database: the pending orders. getInstance() gives the database, payDao its PayDao.
 */
class PayAppDataBase private constructor(context: Context) : SQLiteOpenHelper(context, "xqhy_pay.db", null, 1) {

    val payDao: PayDao = PayDaoImpl(this)

    override fun onCreate(db: SQLiteDatabase) {
        // With order_no as the primary key there is one row per order, and a second row with the
        // same order number is rejected.
        db.execSQL("CREATE TABLE pay (order_no TEXT PRIMARY KEY, time TEXT, price TEXT, props_name TEXT)")
    }

    /**
     * Left empty; while the version stays at 1, this is never called.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        private var instance: PayAppDataBase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): PayAppDataBase {
            // Synchronized, so concurrent first callers share one helper; SdkContext.mContext must
            // be set before the first call.
            return instance ?: PayAppDataBase(SdkContext.mContext.applicationContext).also { instance = it }
        }
    }
}
