package security.plugin.core.crypto;

import com.baidu.xenv.jni.Asc;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import security.device.Crypto;

/**
 * The request cipher: AES/CBC with the 16-byte session key (also the IV); the session key goes
 * with RC4 under the device key, which a server with the same seed undoes the same way.
 */
public class CryptoEngine {
    private static final CryptoEngine INSTANCE = new CryptoEngine();
    public static Asc asc;

    public static CryptoEngine getInstance() {
        return INSTANCE;
    }

    public byte[] encrypt(byte[] data, byte[] key) {
        return aes(Cipher.ENCRYPT_MODE, data, key);
    }

    public byte[] decrypt(byte[] data, byte[] key) {
        return data == null || key == null ? null : aes(Cipher.DECRYPT_MODE, data, key);
    }

    public byte[] encryptKey(byte[] key, byte[] deviceKey) {
        return Crypto.rc4Crypt(key, deviceKey);
    }

    private static byte[] aes(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
