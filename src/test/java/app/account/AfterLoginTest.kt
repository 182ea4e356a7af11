/*
 * Robolectric tests of what follows a login: the register and login reports sent to Umeng and
 * Reyun, the real-name screen for a user who has not given one, storing the user-info answer, and
 * checking saved pay orders. Each test starts the SDK through Sdk.start, logs in by phone number
 * against Sdk.server and stops that server afterwards. Background work is awaited with Sdk.waitFor
 * and checked through the log lines captured for each tag.
 */
package app.account

import android.content.Context
import android.widget.Button
import android.widget.EditText
import bootstrap.ResourceUtils
import bootstrap.SdkContext
import com.xqhy.gamesdk.db.PayAppDataBase
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.ui.realname.RealNameActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Sdk
import testsupport.Sdk.logs
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AfterLoginTest {

    /**
     * Stops the server that Sdk.start uses after each test, whether it passed or failed.
     */
    @After
    fun stop() = Sdk.server.stop()

    /**
     * Passes the login's fields to saveLogin with the given username, which may be null, as in
     * theUserInfoAnswerIsStored.
     */
    private fun save(login: LoginBean, username: String?) =
        LoginManager.saveLogin(login.uid, login.token, username, login.mobile, login.ageStatus, login.open_chat_service, login.chat_service)

    @Test
    fun onlyTheFirstLoginSendsTheRegisterReports() {
        Sdk.start()
        val first = Sdk.login("13800138000")
        SdkContext.handleLoginSuccess(first)
        // Counting after the first login and again after the second shows that the second login
        // adds no register event, while both logins add a login event.
        val registers = logs("Umeng").count { it.startsWith("onEvent __register") }
        SdkContext.handleLoginSuccess(Sdk.login("13800138000"))

        assertTrue(first.is_first_login!!)
        assertEquals(1, registers)
        assertEquals(1, logs("Umeng").count { it.startsWith("onEvent __register") })
        assertEquals(2, logs("Umeng").count { it.startsWith("onEvent __login") })
        assertTrue(logs("Reyun").any { it.startsWith("setRegisterWithAccountID") })
    }

    @Test
    fun aUserWithoutRealNameGetsTheRealNameScreen() {
        val activity = Sdk.start()
        val minor = Sdk.login("13900139000")
        LoginManager.saveToken(minor.token!!)

        SdkContext.handleLoginSuccess(minor)

        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(RealNameActivity::class.java.name, intent.component!!.className)
        assertEquals("u1002", (intent.getSerializableExtra("data") as LoginBean).uid)
        val screen = Robolectric.buildActivity(RealNameActivity::class.java, intent).setup().get()
        // The birth date is about 20 years back (20 × 366 days), so the ID number is 110101, then
        // that eight-digit yyyyMMdd date, then 1234.
        val birth = SimpleDateFormat("yyyyMMdd").format(Date(System.currentTimeMillis() - 20 * 366 * 24 * 3600_000L))
        screen.findViewById<EditText>(ResourceUtils.getId("xqhy_real_name")).setText("张三")
        screen.findViewById<EditText>(ResourceUtils.getId("xqhy_id_number")).setText("110101${birth}1234")
        screen.findViewById<Button>(ResourceUtils.getId("xqhy_submit")).performClick()
        Sdk.waitFor("real name") { screen.isFinishing }

        assertEquals(1, activity.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getInt("xqhy_age_status", -1))
    }

    @Test
    fun theUserInfoAnswerIsStored() {
        val activity = Sdk.start()
        val login = Sdk.login("13800138000")

        save(login, null)
        val prefs = activity.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        // The wait ends only once the user-info answer has written username player1001 into the
        // login prefs.
        Sdk.waitFor("user info") { prefs.getString("username", null) == "player1001" }

        assertEquals(1, prefs.getInt("xqhy_age_status", -1))
    }

    @Test
    fun pendingOrdersAreCheckedAtLogin() {
        val activity = Sdk.start()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val hour = 3600_000L
        val now = System.currentTimeMillis()
        val db = PayAppDataBase.getInstance().writableDatabase
        // Four saved orders: one 36 hours old, one 2 hours in the future, and two made now. After
        // login only ORD1002 remains, only ORD1001 is reported as paid, and neither ORD1002 nor
        // ORD1003 appears in Reyun's log.
        for ((order, time) in listOf("ORD1003" to now - 36 * hour, "FUTURE" to now + 2 * hour, "ORD1001" to now, "ORD1002" to now)) {
            db.execSQL("INSERT INTO pay VALUES (?, ?, ?, ?)", arrayOf(order, format.format(Date(time)), "6", "gems"))
        }

        save(Sdk.login("13800138000"), "player1001")
        val dao = PayAppDataBase.getInstance().payDao
        // Waits until three of the four rows are gone.
        Sdk.waitFor("the paid order") { dao.loadAll().size == 1 }

        assertEquals("ORD1002", dao.loadAll()[0].orderNo)
        assertFalse(activity.isFinishing)
        assertTrue(logs("Reyun").contains("setPayment ORD1001 alipay CNY 6.0"))
        assertTrue(logs("Umeng").any { it.startsWith("onEvent __finish_payment") && "orderid=ORD1001" in it })
        assertFalse(logs("Reyun").any { "ORD1002" in it || "ORD1003" in it })
    }
}
