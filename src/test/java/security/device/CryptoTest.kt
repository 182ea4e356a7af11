/*
 * Robolectric tests of Crypto's device helpers. They check that the device id stays the same
 * across calls, that device info fills its keys, and that the RC4, gzip and DES helpers reverse
 * themselves. They also cover array text, the retry of plugin rows in PluginDatabase, and
 * forwarding an awake message to the plug-in, whose answer is read back from ShadowLog.
 */
package security.device

import android.content.ContentValues
import android.content.Intent
import javax.crypto.Cipher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import security.plugin.core.db.PluginDatabase

@RunWith(RobolectricTestRunner::class)
class CryptoTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun deviceIdIsStableAndDeviceInfoIsFilled() {
        assertEquals(Crypto.getPersistedDeviceId(context), Crypto.getPersistedDeviceId(context))
        val info = Crypto.collectDeviceInfo(context)
        // Each listed key must be present with a non-empty value; a missing key fails on the !!
        // instead.
        for (key in listOf("AD28", "AD29", "AD31", "AD32", "AD34", "AD35", "AD36", "AD39", "AD40", "AD41", "AD42")) {
            assertTrue(key, info[key]!!.isNotEmpty())
        }
    }

    @Test
    fun ciphersUndoThemselves() {
        val data = "device data".toByteArray()
        val key = "0123456789abcdef".toByteArray()
        // RC4 is its own inverse: applying it twice with the same key returns the input.
        assertArrayEquals(data, Crypto.rc4Crypt(Crypto.rc4Crypt(data, key), key))
        assertArrayEquals(data, Crypto.gunzip(Crypto.gzip(data)))
        // DES takes the 8-byte "8bytekey" as its key.
        val des = Crypto.desCrypt(Cipher.ENCRYPT_MODE, "secret text", "8bytekey")
        assertEquals("secret text", Crypto.desCrypt(Cipher.DECRYPT_MODE, des, "8bytekey"))
    }

    @Test
    fun arraysAreDescribed() {
        // The text part of the pair separates elements with a comma and a tab, and an empty array
        // gives "[]".
        assertEquals("[1,\t2]", Crypto.describeArray(intArrayOf(1, 2)).second)
        assertEquals("[]", Crypto.describeArray(IntArray(0)).second)
    }

    @Test
    fun onlyExpiredPluginsAreUpdated() {
        val db = PluginDatabase.getInstance(context).writableDatabase
        // All three rows get an install time one hour in the past.
        val old = System.currentTimeMillis() - 3600_000
        for ((name, state) in listOf("expired" to 1, "fresh" to 120, "never" to 0)) {
            db.insert("plugins", null, ContentValues().apply { put("name", name); put("state", state); put("install_time", old) })
        }
        Crypto.retryExpiredTasks(context)
        val end = System.currentTimeMillis() + 5000
        fun installTime(name: String): Long = PluginDatabase.getInstance(context).queryAll().first { it.pluginName == name }.installTime
        // The retry runs off the test thread, so the expired row is polled for up to 5 s.
        while (installTime("expired") == old && System.currentTimeMillis() < end) Thread.sleep(20)

        assertTrue(installTime("expired") > old)
        // Only the row with state 1 is expected to change; the rows with states 120 and 0 keep
        // their install time.
        assertEquals(old, installTime("fresh"))
        assertEquals(old, installTime("never"))
    }

    @Test
    fun awakeMessagesReachThePlugin() {
        Crypto.handleAwakeMessage(context, Intent("wake"))
        // The x24 Entry stub answers "awake " plus the action, so this log line shows that the
        // message made it to the plug-in and back.
        assertTrue(ShadowLog.getLogsForTag("AwakeCallback").any { it.msg == "plug-in answered awake wake" })
    }
}
