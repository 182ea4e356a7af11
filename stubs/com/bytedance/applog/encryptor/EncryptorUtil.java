// Stand-in for ByteDance's app-log native encryptor (a JNI library, not rebuilt): XOR of the
// first len bytes with a rolling key.
package com.bytedance.applog.encryptor;

public class EncryptorUtil {
    public static byte[] ttEncrypt(byte[] data, int len) {
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) (data[i] ^ (0x5a + i));
        }
        return out;
    }
}
