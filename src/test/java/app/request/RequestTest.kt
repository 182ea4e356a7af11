/*
 * Robolectric tests of how BaseRequest fills, cleans and signs parameters, how the server answers
 * a wrong sign, which answer codes end the session, how code 50007 logs in again, and how game
 * info and a created role reach the report logs. A shared callback keeps the last failure, and
 * loggedIn sets a token, the logged-in flag and a logout counter before each case.
 */
package app.request

import app.account.LoginManager
import app.login.LoginState
import app.login.request.GameInfoRequest
import app.request.api.ApiClient
import bootstrap.PrivacyProtocolRequest
import bootstrap.SdkContext
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.callback.ILogoutCallback
import com.xqhy.gamesdk.callback.RefreshTokenCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.utils.bean.RoleBean
import common.util.QuickLoginUiConfigs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Sdk
import testsupport.Sdk.logs

@RunWith(RobolectricTestRunner::class)
class RequestTest {

    private var failure: ResponseBean<*>? = null
    private var logouts = 0
    private val callback = object : BaseRequest.Callback<ResponseBean<Any>>() {
        override fun onSuccess(data: ResponseBean<Any>) {}

        override fun onFailure(bean: ResponseBean<*>) {
            failure = bean
        }
    }

    @After
    fun stop() = Sdk.server.stop()

    private fun request() = GameInfoRequest().apply { setCallback(callback) }

    /**
     * Resets the counter and installs a new logout callback, so each round of the loop in
     * sessionCodesLogOut can expect exactly one logout.
     */
    private fun loggedIn(token: String) {
        LoginManager.saveToken(token)
        LoginState.loggedIn = true
        logouts = 0
        SdkContext.logoutCallback = object : ILogoutCallback {
            override fun logout() {
                logouts++
            }
        }
    }

    @Test
    fun paramsAreCompletedCleanedAndSigned() {
        Sdk.start()
        val request = object : BaseRequest<Any>() {
            override val url = "/none"
            override fun createTypeReference() = object : TypeReference<ResponseBean<Any>>() {}
            // Gives the test a direct handle on signParams.
            fun sign(params: MutableMap<String, Any>) = signParams(params)
        }

        // appid is overwritten with the configured 1001, game_id and promote_id are added, and the
        // spaces in nick are removed.
        val signed = request.sign(mutableMapOf("appid" to "other", "nick" to "a b c"))

        assertEquals(mapOf("appid" to "1001", "game_id" to "g1", "promote_id" to "p1", "nick" to "abc"), signed - "sign")
        // The signed string lists the keys other than sign in alphabetical order, and
        // QuickLoginUiConfigs.sign appends "&key=" and the app key before hashing.
        assertEquals(QuickLoginUiConfigs.sign("appid=1001&game_id=g1&nick=abc&promote_id=p1", "a1b2c3d4e5f60718"), signed["sign"])
    }

    @Test
    fun theServerRefusesAWrongSign() {
        Sdk.start()
        // With the wrong app key the local sign differs from the one the server computes, and the
        // server answers 40001.
        AppConfig.appKey = "wrong"

        PrivacyProtocolRequest().apply { setCallback(callback) }.requestWithSign()
        Sdk.waitFor("the answer") { failure != null }

        assertEquals(40001, failure!!.code)
    }

    @Test
    fun sessionCodesLogOut() {
        Sdk.start()
        // Each of these codes must log out once, reset the logged-in flag and clear the token from
        // both header sets; code 50005 afterwards goes to onFailure with no logout.
        for (code in listOf(50001, 50002, 50003, 50004, 50006)) {
            loggedIn("t")
            request().onResponse("""{"code":$code,"msg":"expired"}""", null)
            assertEquals(1, logouts)
            assertFalse(LoginState.loggedIn)
            assertNull(ApiClient.headerHolder.headers["X-Token"])
            assertEquals("", SdkContext.getAuthHeaders()["X-Token"])
        }
        loggedIn("t")
        request().onResponse("""{"code":50005,"msg":"other"}""", null)
        assertEquals(0, logouts)
        assertEquals(50005, failure!!.code)
    }

    @Test
    fun code50007Relogins() {
        Sdk.start()
        val token = Sdk.login("13800138000").token!!
        var refreshed: LoginBean? = null
        SdkContext.refreshTokenCallback = object : RefreshTokenCallback {
            override fun refreshCallback(data: LoginBean) {
                refreshed = data
            }
        }
        loggedIn(token)

        request().onResponse("""{"code":50007,"msg":"relogin"}""", null)
        // The caller first gets a generic failure with code -1 while the relogin runs in the
        // background.
        assertEquals(-1, failure!!.code)
        assertEquals("请求失败，请重试", failure!!.msg)
        Sdk.waitFor("relogin") { refreshed != null }
        // The relogin must bring a new token, and that token must become the X-Token auth header.
        assertNotEquals(token, refreshed!!.token)
        assertEquals(refreshed!!.token, SdkContext.getAuthHeaders()["X-Token"])

        // the server no longer knows the old token: the relogin fails and logs out
        loggedIn(token)
        request().onResponse("""{"code":50007,"msg":"relogin"}""", null)
        Sdk.waitFor("logout") { logouts == 1 }
        assertFalse(LoginState.loggedIn)
    }

    @Test
    fun gameInfoAndRolesAreReported() {
        Sdk.start()
        val login = Sdk.login("13800138000")
        LoginManager.saveLogin(login.uid, login.token, login.userName, login.mobile, 1, 0, "")

        SdkContext.reportGameInfo("g2")
        SdkContext.reportCreateRole(RoleBean("Knight"))
        Sdk.waitFor("game info") { logs("LoginModelGame").isNotEmpty() }

        // Only the first LoginModelGame line is checked; it names game g2 and the username saved
        // above.
        assertTrue(logs("LoginModelGame")[0].startsWith("game g2 of player1001 saved"))
        assertTrue(logs("Umeng").contains("onEvent __create_role {role=Knight}"))
        assertTrue(logs("Baidu").contains("logAction CREATE_ROLE"))
        assertTrue(logs("GDT").contains("onCreateRole Knight"))
    }
}
