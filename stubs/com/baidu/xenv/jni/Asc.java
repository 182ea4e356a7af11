// Stand-in for Baidu's Xenv native cipher (a JNI library, not rebuilt): RC4 of the bytes with the key.
package com.baidu.xenv.jni;

import security.device.Crypto;

public class Asc {
    public byte[] dr(byte[] data, byte[] key) {
        return Crypto.rc4Crypt(data, key);
    }
}
