/*
 * Gives the security SDK small facts about its host: the app id and app key pair from AppConfig,
 * whether the active network is cellular, whether a named file exists in the app's private files
 * folder, and the on/off switch read from the SDK's configuration prefs. Events go only to the
 * debug log. A marker file holds the given number as decimal text, and a failed write is logged
 * rather than thrown.
 */
package device.identity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import app.request.AppConfig;
import security.plugin.core.SdkPreferences;

/** The app's keys, the network type, events and marker files of the security SDK. */
public class Strings {
    public static String[] getAppKeys(Context context) {
        return new String[] {AppConfig.getAppId(), AppConfig.getAppKey()};
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active connection gives a null NetworkInfo, which counts as not mobile.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static void reportEvent(Context context, String id, Map<String, ?> values) {
        Log.d("SecurityEvent", id + " " + values);
    }

    public static boolean hasMarker(Context context, String name) {
        return new File(context.getFilesDir(), name).exists();
    }

    public static void writeMarker(Context context, String name, int value) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(String.valueOf(value).getBytes());
        } catch (Exception e) {
            Log.w("Strings", e);
        }
    }

    /** 1 when the security SDK is switched on in its configuration. */
    public static int getStatus(Context context) {
        return new SdkPreferences(context).configPrefs.getInt("s_a_st", 0);
    }
}
