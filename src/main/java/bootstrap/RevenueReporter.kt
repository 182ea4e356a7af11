/*
 * A singleton that logs each amount under the "KuaiShouConfig" tag; for example, 6.0 logs "pay
 * amount=6.0".
 */
package bootstrap

import android.util.Log

/**
 * Kuaishou's revenue report: logs each paid amount.
 */
class RevenueReporter private constructor() {

    fun reportAmount(amount: Double) {
        Log.d("KuaiShouConfig", "pay amount=$amount")
    }

    companion object {
        private val instance = RevenueReporter()

        @JvmStatic
        fun getInstance() = instance
    }
}
