package com.xqhy.gamesdk.ui.realname

import android.os.Bundle
import com.xqhy.gamesdk.base.BaseActivity
import com.xqhy.gamesdk.login.bean.LoginBean

/** The real-name screen for the user in the "data" extra. */
class RealNameActivity : BaseActivity() {

    var loginBean: LoginBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginBean = intent.getSerializableExtra("data") as LoginBean?
    }
}
