package bootstrap

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Base64
import app.account.LoginManager
import app.request.api.ApiClient
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.login.bean.InitYiDunBean
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.view.AutoLoginActivity
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.network.bean.ResponseBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Sdk

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private var login: LoginBean? = null
    private val callback = object : ILoginCallback {
        override fun loginSuccess(data: LoginBean) {
            login = data
        }
    }

    @After
    fun stop() = Sdk.server.stop()

    private fun phone(activity: Activity, number: String) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(activity.getSystemService(TelephonyManager::class.java)).setLine1Number(number)
    }

    private fun clipboard(activity: Activity) = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Test
    fun oneKeyLoginSavesTheLoginAndCallsTheGame() {
        val activity = Sdk.start()
        phone(activity, "13800138000")

        SdkContext.login(activity, callback)
        Sdk.waitFor("login") { login != null }

        assertEquals("u1001", login!!.uid)
        assertEquals("u1001", LoginManager.uid)
        assertEquals(login!!.token, ApiClient.headerHolder.headers["X-Token"])
        assertEquals(login!!.token, SdkContext.getAuthHeaders()["X-Token"])
    }

    @Test
    fun everyOtherOneKeyAnswerOpensPasswordLogin() {
        val activity = Sdk.start()
        val answers = listOf(InitYiDunBean().apply { switch = 0; businessId = "b" }, InitYiDunBean().apply { switch = 1; businessId = "" }, null)
        for (answer in answers) {
            OneKeyLoginCallback(activity).onSuccess(ResponseBean<InitYiDunBean>().apply { data = answer })
            assertEquals(PasswordLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        OneKeyLoginCallback(activity).onFailure(ResponseBean<Any>().apply { code = 500 })
        assertEquals(PasswordLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // no phone number to read, then a number the server has no account for
        for (number in listOf("", "13700137000")) {
            phone(activity, number)
            SdkContext.login(activity, callback)
            Sdk.waitFor("password login") { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(PasswordLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        assertEquals(null, login)
    }

    @Test
    fun aClipboardTokenLogsInAutomatically() {
        val activity = Sdk.start()
        SdkContext.mContext = activity
        assertFalse(SdkContext.tryClipboardAutoLogin(activity, callback))

        clipboard(activity).setPrimaryClip(ClipData.newPlainText("token", Base64.encodeToString("tok-42".toByteArray(), Base64.NO_WRAP)))
        SdkContext.login(activity, callback)

        assertEquals("tok-42", ApiClient.headerHolder.headers["X-Token"])
        assertEquals("tok-42", SdkContext.getAuthHeaders()["X-Token"])
        assertEquals("", clipboard(activity).primaryClip!!.getItemAt(0).text.toString())
        assertEquals(AutoLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(SdkContext.autoLoginStarted)
    }
}
