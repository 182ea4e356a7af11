/*
 * Uses Base64 without line breaks, so encode gives one line of text and decode turns it back into
 * the same bytes.
 */
package security.device.pay.codec;

import android.util.Base64;

/** Text form of cipher bytes (Base64). */
public class ByteCodec {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
