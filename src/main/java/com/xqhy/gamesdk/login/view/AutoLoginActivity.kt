package com.xqhy.gamesdk.login.view

import com.xqhy.gamesdk.base.BaseActivity

/** The screen shown while the clipboard token logs in. */
class AutoLoginActivity : BaseActivity()
