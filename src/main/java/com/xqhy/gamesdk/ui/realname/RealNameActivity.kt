/*
 * Real-name screen for the user passed in the "data" extra. The submit button sends that user's
 * uid with the entered name and ID number. A success answer stores the returned age status in the
 * "xqhy_sp_login" preferences and closes the screen; a failure shows the server's message and
 * keeps the screen open for another try.
 */
package com.xqhy.gamesdk.ui.realname

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.account.UserState
import app.login.request.RealNameRequest
import app.request.BaseRequest
import bootstrap.ResourceUtils
import com.xqhy.gamesdk.base.BaseActivity
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.QuickLoginUiConfigs

/** The real-name screen for the user in the "data" extra. */
class RealNameActivity : BaseActivity() {

    var loginBean: LoginBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the "data" extra and its uid must be present before submit, because the request
        // reads them with !!.
        loginBean = intent.getSerializableExtra("data") as LoginBean?
        setContentView(ResourceUtils.getLayoutId("xqhy_activity_real_name"))
        val name = findViewById<EditText>(ResourceUtils.getId("xqhy_real_name"))
        val idNumber = findViewById<EditText>(ResourceUtils.getId("xqhy_id_number"))
        findViewById<View>(ResourceUtils.getId("xqhy_submit")).setOnClickListener {
            submit(name.text.toString(), idNumber.text.toString())
        }
    }

    private fun submit(name: String, idNumber: String) {
        // An empty name or ID number stops here with a toast, before loginBean is read.
        if (name.isEmpty() || idNumber.isEmpty()) {
            QuickLoginUiConfigs.toast(getString(ResourceUtils.getStringId("xqhy_input_real_name")))
            return
        }
        RealNameRequest().apply {
            setCallback(object : BaseRequest.Callback<ResponseBean<UserState>>() {
                override fun onSuccess(data: ResponseBean<UserState>) {
                    // Only the age status is written; any stored name and mobile stay as they
                    // were.
                    getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).edit()
                        .putInt("xqhy_age_status", data.data.ageStatus)
                        .commit()
                    finish()
                }

                override fun onFailure(bean: ResponseBean<*>) {
                    // The "" + turns a null message into the text "null" rather than failing.
                    QuickLoginUiConfigs.toast("" + bean.msg)
                }
            })
        }.request(mutableMapOf<String, Any>("user_id" to loginBean!!.uid!!, "real_name" to name, "id_number" to idNumber))
    }
}
