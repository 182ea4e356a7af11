/*
 * Runs the SDK end to end under Robolectric the way a game would. It starts a host activity,
 * grants the phone-state permission and sets a line number, then calls init, login, the role
 * report and the game-info report in that order. Each step waits through Sdk.waitFor on state the
 * step before leaves behind: init fills AppConfig's protocol and OAID and SdkContext's pending
 * text, login fills a local LoginBean through its callback, and the game-info report leaves a log
 * under the LoginModelGame tag. At the end it prints the stored login, the auth header and the
 * tracker logs, then stops the test server.
 */
package example

import android.Manifest
import android.telephony.TelephonyManager
import app.account.LoginManager
import app.request.AppConfig
import bootstrap.SdkContext
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.utils.bean.RoleBean
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testsupport.Sdk

/**
 * The game's part, under Robolectric: init, one-key login, a role and the game info, against the
 * game server stand-in. Run by: mvn -q test-compile exec:exec@example
 */
@RunWith(RobolectricTestRunner::class)
class GameExample {
    @Test
    fun play() {
        val activity = Sdk.start()
        // The permission and the line number are set before SdkContext.init, so any phone-state
        // read that init makes sees them.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(activity.getSystemService(TelephonyManager::class.java)).setLine1Number("13800138000")

        SdkContext.init(activity)
        // Init counts as done only when all three values are non-empty.
        Sdk.waitFor("init") { AppConfig.protocol != "" && SdkContext.pendingText != "" && AppConfig.oaid != "" }
        var login: LoginBean? = null
        SdkContext.login(activity, object : ILoginCallback {
            override fun loginSuccess(data: LoginBean) {
                login = data
            }
        })
        // login is written from the callback, so this polls until it is non-null; that is what
        // lets the !! reads below hold.
        Sdk.waitFor("login") { login != null }
        SdkContext.reportCreateRole(RoleBean("Knight"))
        SdkContext.reportGameInfo("g1")
        Sdk.waitFor("game info") { ShadowLog.getLogsForTag("LoginModelGame").isNotEmpty() }

        println("login: uid=${login!!.uid} user=${login!!.userName} mobile=${login!!.mobile} token=${login!!.token}")
        println("stored uid=${LoginManager.uid} X-Token=${SdkContext.getAuthHeaders()["X-Token"]}")
        println("protocol=${AppConfig.protocol} anti-cheat key=${SdkContext.pendingText} oaid=${AppConfig.oaid}")
        for (tag in listOf("Umeng", "Juliang", "Baidu", "Reyun", "GDT", "TurboAgent", "QuickLogin", "LoginModelGame")) {
            ShadowLog.getLogsForTag(tag).forEach { println("[$tag] ${it.msg}") }
        }
        Sdk.server.stop()
    }
}
