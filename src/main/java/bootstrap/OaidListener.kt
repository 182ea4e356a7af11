/*
 * Receives OAID callbacks on whatever thread the library uses and posts each value, wrapped in an
 * OaidUpdateTask, to the main looper, through one shared instance.
 */
package bootstrap

import android.os.Handler
import android.os.Looper
import turbo.client.sdk.api.OaidCallback

/**
 * Oaid 回调监听
 */
class OaidListener private constructor() : OaidCallback {
    override fun OnOAIDValid(oaid: String) {
        val mainHandler = Handler(Looper.getMainLooper())
        //通过主线程的handler将任务发送到主线程执行
        mainHandler.post(OaidUpdateTask(oaid))
    }

    companion object {
        //回调实例
        @JvmField
        val instance = OaidListener()
    }
}
