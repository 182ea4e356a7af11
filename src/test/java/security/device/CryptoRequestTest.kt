/*
 * Robolectric tests of Crypto's encrypted request and its byte helpers. The request tests run a
 * SecurityServer on a free port, using the device's key seed and an app key that may or may not
 * match AppConfig.appKey. A matching key must give back the posted body. A mismatched key must
 * raise NetworkErrorException and raise one network failure count. The other tests check AES with
 * an MD5 tail, file decryption and RSA signature checking on local data only.
 */
package security.device

import android.accounts.NetworkErrorException
import android.util.Base64
import app.request.AppConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import security.plugin.core.SdkPreferences
import security.plugin.core.util.DeviceIdUtil
import security.server.SecurityServer
import java.io.File
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature

@RunWith(RobolectricTestRunner::class)
class CryptoRequestTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private fun server(appKey: String): SecurityServer {
        AppConfig.appId = "app1"
        AppConfig.appKey = "s3cret"
        // Port 0 lets the system pick a free port; AppConfig always gets "s3cret", so only a
        // server built with another key disagrees with the client.
        return SecurityServer(0, "app1", appKey, DeviceIdUtil.getKeySeed(ctx))
    }

    @Test
    fun encryptedRequestRoundTrip() {
        server("s3cret").use { server ->
            val body = """{"uid":"42","items":[1,2,3]}"""
            // A full round trip encrypts the body, lets the server decrypt it and answer, and
            // decrypts that answer back to the same JSON.
            assertEquals(body, Crypto.postEncryptedRequest(ctx, server.url, body, true, true))
        }
    }

    @Test
    fun emptyAnswerCountsAFailure() {
        server("another key").use { server ->
            try {
                Crypto.postEncryptedRequest(ctx, server.url, "{}", true, true)
                fail()
            } catch (e: NetworkErrorException) {
                assertEquals("response is empty", e.message)
            }
        }
        val prefs = SdkPreferences(ctx)
        // Exactly one failure is expected across both counters; which one rises depends on the
        // network type the device reports.
        assertEquals(1, prefs.mobileFailCount + prefs.wifiFailCount)
    }

    @Test
    fun aesWithMd5TailAndFileDecrypt() {
        val key = "0123456789abcdef".toByteArray()
        val data = "some secret text".toByteArray()
        val sealed = Crypto.aesEncryptWithMd5(key, data)
        // The sealed form ends with the 16-byte MD5 digest of the plain data.
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(data), sealed.copyOfRange(sealed.size - 16, sealed.size))
        assertArrayEquals(data, Crypto.aesDecrypt(key, sealed, true))

        // The file holds only the ciphertext, without the MD5 tail.
        val source = File(ctx.filesDir, "sealed.bin").apply { writeBytes(sealed.copyOf(sealed.size - 16)) }
        val target = File(ctx.filesDir, "plain.txt")
        // encryptFile is expected to write the plain bytes and return 0, and to return -1 when the
        // source file does not exist.
        assertEquals(0, Crypto.encryptFile(source, target, key))
        assertArrayEquals(data, target.readBytes())
        assertEquals(-1, Crypto.encryptFile(File(ctx.filesDir, "missing"), target, key))
    }

    @Test
    fun rsaVerify() {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val sign = Signature.getInstance("SHA1WithRSA").apply { initSign(pair.private); update("order=1".toByteArray()) }.sign()
        // Flag 0 is Base64.DEFAULT, which inserts line breaks, so verifyRsaSignature has to accept
        // wrapped Base64 input.
        val publicKey = Base64.encodeToString(pair.public.encoded, 0)
        assertTrue(Crypto.verifyRsaSignature("order=1", Base64.encodeToString(sign, 0), publicKey))
        assertFalse(Crypto.verifyRsaSignature("order=2", Base64.encodeToString(sign, 0), publicKey))
    }
}
