package com.xqhy.gamesdk.login.view

import com.xqhy.gamesdk.base.BaseActivity

/** The password login screen. */
class PasswordLoginActivity : BaseActivity()
