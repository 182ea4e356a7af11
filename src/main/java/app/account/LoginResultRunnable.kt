/*
 * Copies a user-info answer's name, mobile and age status into the "xqhy_sp_login" preferences;
 * when the answer carries no data, run() writes nothing.
 */
package app.account

import android.content.Context
import bootstrap.SdkContext
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * Stores what the user-info answer holds in LoginManager's prefs.
 */
class LoginResultRunnable(private val data: ResponseBean<UserState>) : Runnable {
    override fun run() {
        val state = data.data ?: return
        // commit() writes synchronously, so the values are stored by the time run() returns.
        SdkContext.mContext.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).edit()
            .putString("username", state.userName)
            .putString("xqhy_phone", state.mobile)
            .putInt("xqhy_age_status", state.ageStatus)
            .commit()
    }
}
