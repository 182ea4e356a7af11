/*
 * Robolectric tests of the SDK's login flows, each run against a fresh local GameServer that
 * Sdk.start launches and the @After method stops. A test fakes the device's phone number through
 * the shadow TelephonyManager and calls SdkContext.login with a callback that records the
 * LoginBean. It then pumps the main looper with Sdk.waitFor until the answer arrives, because
 * those answers are posted to the main thread. The checks cover one-key login, every fallback to
 * the password screen, clipboard-token auto-login, and password login followed by phone binding.
 * Results are read from LoginManager, the ApiClient and SdkContext headers, and shared
 * preferences.
 */
package bootstrap

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.telephony.TelephonyManager
import android.util.Base64
import android.widget.Button
import android.widget.EditText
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testsupport.Sdk

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Holds the last LoginBean given to loginSuccess, and stays null while no login has reached
     * the game; JUnit builds a new test instance per test, so it starts null in each one.
     */
    private var login: LoginBean? = null
    private val callback = object : ILoginCallback {
        override fun loginSuccess(data: LoginBean) {
            login = data
        }
    }

    /**
     * Each test's Sdk.start binds a new server, so the server is stopped after every test to free
     * it.
     */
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
        // The server's data must hold an account with this mobile, and the assertions expect it to
        // be uid u1001.
        phone(activity, "13800138000")

        SdkContext.login(activity, callback)
        Sdk.waitFor("login") { login != null }

        assertEquals("u1001", login!!.uid)
        assertEquals("u1001", LoginManager.uid)
        // The token has to reach ApiClient's header holder as X-Token, because GameServer answers
        // 50001 to every /user/ request whose X-Token it has not issued.
        assertEquals(login!!.token, ApiClient.headerHolder.headers["X-Token"])
        assertEquals(login!!.token, SdkContext.getAuthHeaders()["X-Token"])
    }

    @Test
    fun everyOtherOneKeyAnswerOpensPasswordLogin() {
        val activity = Sdk.start()
        // Covers a switch of 0, an empty business id, a null business id and no data at all; the
        // test expects each of them to fall back to password login.
        val answers = listOf(InitYiDunBean().apply { switch = 0; businessId = "b" }, InitYiDunBean().apply { switch = 1; businessId = "" },
            InitYiDunBean().apply { switch = 1; businessId = null }, null)
        for (answer in answers) {
            OneKeyLoginCallback(activity).onSuccess(ResponseBean<InitYiDunBean>().apply { data = answer })
            // nextStartedActivity consumes the intent, so each iteration sees only the activity
            // its own answer started.
            assertEquals(PasswordLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        OneKeyLoginCallback(activity).onFailure(ResponseBean<Any>().apply { code = 500 })
        assertEquals(PasswordLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // no phone number to read, then a number the server has no account for
        for (number in listOf("", "13700137000")) {
            phone(activity, number)
            SdkContext.login(activity, callback)
            // peekNextStartedActivity leaves the intent in place, so the assertion below can still
            // consume it.
            Sdk.waitFor("password login") { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(PasswordLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        // None of the fallback paths may call loginSuccess.
        assertEquals(null, login)
    }

    @Test
    fun aClipboardTokenLogsInAutomatically() {
        val activity = Sdk.start()
        SdkContext.mContext = activity
        // The clipboard is empty here, so the test expects no auto-login to start.
        assertFalse(SdkContext.tryClipboardAutoLogin(activity, callback))
        // Fetches a real token for this number through the same one-key request, so the server
        // will accept it later.
        val token = Sdk.login("13800138000").token!!

        // The token is placed as NO_WRAP Base64, the form the SDK is expected to decode from the
        // clipboard.
        clipboard(activity).setPrimaryClip(ClipData.newPlainText("token", Base64.encodeToString(token.toByteArray(), Base64.NO_WRAP)))
        SdkContext.login(activity, callback)

        assertEquals(token, ApiClient.headerHolder.headers["X-Token"])
        assertEquals(token, SdkContext.getAuthHeaders()["X-Token"])
        // The clip is expected to be cleared to empty text after use, so the same token is not
        // picked up again.
        assertEquals("", clipboard(activity).primaryClip!!.getItemAt(0).text.toString())
        assertTrue(SdkContext.autoLoginStarted)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AutoLoginActivity::class.java.name, intent.component!!.className)

        // Building AutoLoginActivity from the started intent is what runs the relogin. The
        // server's /user/relogin drops the old token and issues a new one, so the header below is
        // compared with the new login's token, not the clipboard's.
        val screen = Robolectric.buildActivity(AutoLoginActivity::class.java, intent).setup().get()
        Sdk.waitFor("relogin") { login != null }
        assertEquals("u1001", login!!.uid)
        assertEquals(login!!.token, SdkContext.getAuthHeaders()["X-Token"])
        assertTrue(screen.isFinishing)
    }

    @Test
    fun passwordLoginSavesTheAccountAndBindsAPhone() {
        val activity = Sdk.start()
        // An empty number makes prefetch fail, which opens the password screen.
        phone(activity, "")
        SdkContext.login(activity, callback)
        Sdk.waitFor("password screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(PasswordLoginActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val account = screen.findViewById<EditText>(ResourceUtils.getId("xqhy_account"))
        val password = screen.findViewById<EditText>(ResourceUtils.getId("xqhy_password"))
        val button = screen.findViewById<Button>(ResourceUtils.getId("xqhy_login"))

        account.setText("player1003")
        button.performClick()
        // With only the account filled in, the test expects the empty-field toast right away.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast())
        password.setText("wrong")
        button.performClick()
        // The server's 40003 message is expected to reach the user as a toast.
        Sdk.waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "wrong account or password" }
        password.setText("pw1003")
        button.performClick()
        Sdk.waitFor("login") { login != null }

        assertEquals("u1003", login!!.uid)
        assertEquals("u1003", LoginManager.uid)
        // After a successful login, the password is expected to be saved in the "sp_account"
        // preferences.
        assertEquals("pw1003", activity.getSharedPreferences("sp_account", Context.MODE_PRIVATE).getString("password", null))
        assertTrue(screen.isFinishing)
        // the account has no phone: the bind dialog asks for one (once the user info is stored)
        val end = System.currentTimeMillis() + 500
        Sdk.waitFor("user info") { System.currentTimeMillis() > end }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The bind dialog's content view is the number field itself.
        shadowOf(dialog).view.let { it as EditText }.setText("13700137000")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server accepts only a 1 followed by 10 digits; LoginManager.phone is then expected
        // to hold the bound number.
        Sdk.waitFor("bound phone") { LoginManager.phone == "13700137000" }
    }
}
