/*
 * A screen with no layout that sends a relogin request as soon as it is created and closes when
 * the answer comes back. On success it stores the login through LoginManager and hands it to
 * SdkContext.handleLoginSuccess. On failure it shows the server's message and opens the password
 * login screen in its place.
 */
package com.xqhy.gamesdk.login.view

import android.content.Intent
import android.os.Bundle
import app.account.LoginManager
import app.relogin.ReloginRequest
import app.request.BaseRequest
import bootstrap.SdkContext
import com.xqhy.gamesdk.base.BaseActivity
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.QuickLoginUiConfigs

/** The screen shown while the clipboard token (already in the X-Token header) logs in. */
class AutoLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReloginRequest().apply {
            setCallback(object : BaseRequest.Callback<ResponseBean<LoginBean>>() {
                override fun onSuccess(data: ResponseBean<LoginBean>) {
                    val login = data.data
                    // data.data is read without a null check, so a success answer must carry the
                    // login.
                    LoginManager.saveLogin(login.uid, login.token, login.userName, login.mobile, login.ageStatus, login.open_chat_service, login.chat_service)
                    SdkContext.handleLoginSuccess(login)
                    finish()
                }

                override fun onFailure(bean: ResponseBean<*>) {
                    // The "" + turns a null message into the text "null" rather than failing.
                    QuickLoginUiConfigs.toast("" + bean.msg)
                    startActivity(Intent(this@AutoLoginActivity, PasswordLoginActivity::class.java))
                    finish()
                }
            })
        }.requestWithSign()
    }
}
