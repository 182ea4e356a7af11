package testsupport

import android.app.Activity
import android.os.Looper
import android.util.Base64
import app.login.request.OneKeyLoginRequest
import app.request.AppConfig
import app.request.BaseRequest
import bootstrap.SdkContext
import com.xqhy.gamesdk.db.PayAppDataBase
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import gameserver.GameServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog


/** Starts the game server stand-in and an activity with the settings a game gives the SDK. */
object Sdk {
    lateinit var server: GameServer

    fun start(): Activity {
        server = GameServer.start(0)
        AppConfig.baseUrl = server.baseUrl()
        AppConfig.appId = "1001"
        AppConfig.gameId = "g1"
        AppConfig.promoteId = "p1"
        AppConfig.appKey = "a1b2c3d4e5f60718"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkContext.mContext = activity
        // the database of the last test's app is closed: open this app's
        PayAppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return activity
    }

    fun logs(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }

    /** Logs in the account of this phone number at the server stand-in, as one-key login does. */
    fun login(mobile: String): LoginBean {
        var login: LoginBean? = null
        OneKeyLoginRequest().apply {
            setCallback(object : BaseRequest.Callback<ResponseBean<LoginBean>>() {
                override fun onSuccess(data: ResponseBean<LoginBean>) {
                    login = data.data
                }

                override fun onFailure(bean: ResponseBean<*>) {}
            })
        }.request(mutableMapOf("access_token" to Base64.encodeToString(mobile.toByteArray(), Base64.NO_WRAP)))
        waitFor("login") { login != null }
        return login!!
    }

    /** Runs the main looper until the condition holds (answers come on the main thread). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
