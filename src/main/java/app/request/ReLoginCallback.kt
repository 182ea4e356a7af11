/*
 * Handles the answer to the relogin request that BaseRequest starts for code 50007.
 */
package app.request

import android.util.Log
import app.account.LoginManager
import app.popup.FloatPopupManager
import app.login.LoginState
import bootstrap.SdkContext
import com.xqhy.gamesdk.base.BaseActivity
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class ReLoginCallback : BaseRequest.Callback<ResponseBean<LoginBean>>() {

    override fun onSuccess(data: ResponseBean<LoginBean>) {

        // Keeps the stored username and phone and passes 0 for age status and auth flag, so
        // saveLogin hides view 11111 and reruns its reports, pending-order scan and user info
        // request.
        val uid = data.data.uid
        val token = data.data.token
        val chat_service =  data.data.chat_service
        val username = LoginManager.username
        val phone = LoginManager.phone
        LoginManager.saveLogin(uid, token, username, phone, 0, 0, chat_service)
        Log.e("loginOut","1231312")
        SdkContext.refreshTokenCallback?.refreshCallback(data.data)
    }

    override fun onFailure(bean: ResponseBean<*>) {
        // Same logout as BaseRequest's session-code branches.
        LoginManager.clearLogin()

        LoginState.loggedIn = false

        SdkContext.logoutCallback?.logout()

        FloatPopupManager.getInstance().apply {
            hide()
            BaseActivity.finishAll()
        }

    }

}
