/*
 * Robolectric tests of SDK startup against the local GameServer. SdkContext.init and the config
 * callbacks are expected to store the server's answers in AppConfig and SdkContext. The tracker
 * stubs only write logs, so which trackers started is read from ShadowLog by their tags. Other
 * tests drive PermissionRequestTask's fragment by hand, or feed handmade answers straight to
 * SdkInitCallback, AntiCheatConfigCallback and PrivacyProtocolCallback without any request.
 */
package bootstrap

import android.Manifest
import android.content.pm.PackageManager
import app.request.AppConfig
import com.xqhy.gamesdk.login.bean.PrivacyBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.utils.bean.AlBean
import com.xqhy.gamesdk.utils.bean.InitBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Sdk
import testsupport.Sdk.logs

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun stop() = Sdk.server.stop()

    @Test
    fun initStoresTheAnswersAndStartsTheTrackersThatHaveKeys() {
        val activity = Sdk.start()
        // These fields are cleared so the wait below can tell when init's answers have overwritten
        // them.
        AppConfig.protocol = ""
        AppConfig.oaid = ""
        SdkContext.pendingText = ""
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)

        SdkContext.init(activity)
        // Reyun's log is awaited as well, because the trackers start after the answers come in.
        Sdk.waitFor("init") { AppConfig.protocol != "" && SdkContext.pendingText != "" && AppConfig.oaid != "" && logs("Reyun").isNotEmpty() }

        assertEquals("https://example.com/protocol.html", AppConfig.protocol)
        assertEquals("saf-1001", SdkContext.pendingText)
        // deviceType=1 is DEVICE_TYPE_PHONE in the UMConfigure stub.
        assertTrue(logs("Umeng").contains("init appKey=um-1001 channel=official deviceType=1"))
        assertTrue(logs("Juliang").contains("init appKey=jl-1001 channel=official"))
        assertTrue(logs("Baidu").contains("init userActionSetId=12345"))
        assertTrue(logs("Reyun").contains("init appKey=ry-1001 channel=official"))
        // GDT's and Kuaishou's keys are empty in the server's data
        assertTrue(logs("GDT").isEmpty())
        assertTrue(logs("TurboAgent").isEmpty())
    }

    @Test
    fun aRefusedPermissionStillStartsTheSdk() {
        val activity = Sdk.start()

        PermissionRequestTask(activity).run()
        // The permission screen is a fragment tagged with the activity's class name.
        Sdk.waitFor("the permission screen") { activity.fragmentManager.findFragmentByTag(activity.javaClass.name) != null }
        val fragment = activity.fragmentManager.findFragmentByTag(activity.javaClass.name)
        // The request code is read from the fragment's arguments so the faked result matches the
        // pending request.
        val code = fragment.arguments.getInt("request_code")
        fragment.onRequestPermissionsResult(code, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_DENIED))

        // Once the result is delivered, its callback is expected to be removed from
        // PermissionFragment.callbacks.
        assertNull(PermissionFragment.callbacks.get(code))
        Sdk.waitFor("SDK init") { logs("Umeng").contains("init appKey=um-1001 channel=official deviceType=1") }
    }

    @Test
    fun kuaishouStartsAloneWhenOnlyItsKeysAreGiven() {
        Sdk.start()
        val init = ResponseBean<InitBean>().apply {
            // Only the Kuaishou fields are set, so every other tracker's key stays null.
            data = InitBean().apply { ks_appkey = "ks-1"; ks_appname = "game"; ks_channek = "official" }
        }

        SdkInitCallback().onSuccess(init)
        // The OAID is filled in later than the answer, so the test waits for it to leave its empty
        // value.
        Sdk.waitFor("Kuaishou's OAID") { KuaishouConfig.getInstance().oaid != "" }

        assertEquals("ks-1", KuaishouConfig.getInstance().appKey)
        assertTrue(logs("TurboAgent").contains("start ks-1"))
        assertTrue(logs("Umeng").isEmpty() && logs("Juliang").isEmpty() && logs("Reyun").isEmpty())
    }

    @Test
    fun configAnswersKeepOldValuesWhenOffOrEmpty() {
        Sdk.start()
        SdkContext.pendingText = "old"
        AppConfig.protocol = "old"

        // Neither answer (switch 1 with an id, switch 0 with an empty id) may replace pendingText,
        // and an empty PrivacyBean may not replace the protocol, as the asserts below expect.
        AntiCheatConfigCallback().onSuccess(ResponseBean<AlBean>().apply { data = AlBean().apply { switch = 1; saf_appid = "new" } })
        AntiCheatConfigCallback().onSuccess(ResponseBean<AlBean>().apply { data = AlBean().apply { switch = 0; saf_appid = "" } })
        PrivacyProtocolCallback().onSuccess(ResponseBean<PrivacyBean>().apply { data = PrivacyBean() })

        assertEquals("old", SdkContext.pendingText)
        assertEquals("old", AppConfig.protocol)
    }
}
