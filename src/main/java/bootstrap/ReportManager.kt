/*
 * A singleton whose calls only write one log line each under the "Juliang" tag, so the reports can
 * be checked by reading that tag.
 */
package bootstrap

import android.content.Context
import android.util.Log

/**
 * Juliang's ad tracker: started with the SDK init answer's key, then logs each report.
 */
class ReportManager private constructor() {

    fun init(context: Context, appKey: String, channel: String) {
        Log.d(TAG, "init appKey=$appKey channel=$channel")
    }

    fun report(method: String, success: Boolean) {
        Log.d(TAG, "report $method success=$success")
    }

    /**
     * Every argument appears in the line as given, and a null prints as "null".
     */
    fun report(type: String?, name: String?, id: String?, count: Int, content: String?, currency: String?, success: Boolean, amount: Int) {
        Log.d(TAG, "report purchase type=$type name=$name id=$id count=$count content=$content currency=$currency success=$success amount=$amount")
    }

    /**
     * Logs the word "register" rather than "report", so these events can be told apart from the
     * other reports in the log.
     */
    fun reportEvent(method: String, success: Boolean) {
        Log.d(TAG, "register $method success=$success")
    }

    companion object {
        private const val TAG = "Juliang"
        private val instance = ReportManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
