package security.plugin.core.util;

import security.device.Crypto;

/** MD5 hex of a text. */
public class HashUtil {
    public static String digest(String text) {
        return Crypto.md5Hex(text.getBytes());
    }
}
