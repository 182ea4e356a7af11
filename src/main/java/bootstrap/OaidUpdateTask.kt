/*
 * Stores a received OAID in AppConfig.oaid and logs it; OaidListener posts it to the main thread.
 */
package bootstrap

import android.util.Log
import app.request.AppConfig

/**
 * OAID 任务处理
 */
class OaidUpdateTask(val oaid: String) : Runnable {
    override fun run() {
        AppConfig.oaid = oaid
        Log.e("GameSDKConstant", "Kuaishouoaid===$oaid")
    }
}
