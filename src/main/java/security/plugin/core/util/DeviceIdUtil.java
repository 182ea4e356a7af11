package security.plugin.core.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The device's id from its own ids, and the seed of the device key. */
public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return HashUtil.digest(androidId + Build.BRAND + Build.MODEL + Build.SERIAL);
    }

    public static String getKeySeed(Context context) {
        return getDeviceId(context) + context.getPackageName();
    }
}
