/*
 * A singleton that passes payment, registration and login events unchanged to Tracking's static
 * calls. It keeps no state of its own, so the order of calls is left to the callers.
 */
package bootstrap

import com.reyun.tracking.sdk.Tracking

/**
 * Reyun's ad tracker: hands the SDK's reports on to Tracking.
 */
class TrackingManager private constructor() {

    fun setPayment(orderId: String, paymentType: String, currency: String, amount: Float) {
        Tracking.setPayment(orderId, paymentType, currency, amount)
    }

    fun setRegisterWithAccountID(accountId: String) {
        Tracking.setRegisterWithAccountID(accountId)
    }

    fun setLoginSuccessBusiness(accountId: String) {
        Tracking.setLoginSuccessBusiness(accountId)
    }

    companion object {
        private val instance = TrackingManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
