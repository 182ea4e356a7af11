package com.xqhy.gamesdk.base

import android.app.Activity
import android.os.Bundle

/**
 * Base of the SDK's screens; keeps the open ones so that finishAll() can close them all.
 */
open class BaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        open.add(this)
    }

    override fun onDestroy() {
        open.remove(this)
        super.onDestroy()
    }

    companion object {
        private val open = ArrayList<Activity>()

        /** Finishes every open SDK screen. */
        @JvmStatic
        fun finishAll() {
            ArrayList(open).forEach { it.finish() }
            open.clear()
        }
    }
}
