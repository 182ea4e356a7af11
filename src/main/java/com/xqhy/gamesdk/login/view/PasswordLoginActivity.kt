/*
 * The password login screen. The login button reads both fields and, when neither is empty, posts
 * them to the password login path. A success answer stores the login through LoginManager, keeps
 * the account and password in the "sp_account" preferences and hands the login to
 * SdkContext.handleLoginSuccess. A failure shows the server's message, and the user can try again
 * on the same screen.
 */
package com.xqhy.gamesdk.login.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.account.LoginManager
import app.login.request.PasswordLoginRequest
import app.request.BaseRequest
import bootstrap.ResourceUtils
import bootstrap.SdkContext
import com.xqhy.gamesdk.base.BaseActivity
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.QuickLoginUiConfigs

/** The password login screen. */
class PasswordLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout and view ids are looked up by name at runtime. A missing name gives id 0, and
        // then no view is found.
        setContentView(ResourceUtils.getLayoutId("xqhy_activity_password_login"))
        val account = findViewById<EditText>(ResourceUtils.getId("xqhy_account"))
        val password = findViewById<EditText>(ResourceUtils.getId("xqhy_password"))
        findViewById<View>(ResourceUtils.getId("xqhy_login")).setOnClickListener {
            // The fields are read when the button is clicked, not when the screen opens.
            login(account.text.toString(), password.text.toString())
        }
    }

    private fun login(account: String, password: String) {
        // If either field is empty, a toast is shown and no request is sent.
        if (account.isEmpty() || password.isEmpty()) {
            QuickLoginUiConfigs.toast(getString(ResourceUtils.getStringId("xqhy_input_account_password")))
            return
        }
        PasswordLoginRequest().apply {
            setCallback(object : BaseRequest.Callback<ResponseBean<LoginBean>>() {
                override fun onSuccess(data: ResponseBean<LoginBean>) {
                    val login = data.data
                    LoginManager.saveLogin(login.uid, login.token, login.userName, login.mobile, login.ageStatus, login.open_chat_service, login.chat_service)
                    // commit() writes synchronously, so the account is stored before the login is
                    // handed on.
                    getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit()
                        .putString("account", account)
                        .putString("password", password)
                        .commit()
                    SdkContext.handleLoginSuccess(login)
                }

                override fun onFailure(bean: ResponseBean<*>) {
                    QuickLoginUiConfigs.toast("" + bean.msg)
                }
            })
        }.request(mutableMapOf<String, Any>("account" to account, "password" to password))
    }
}
