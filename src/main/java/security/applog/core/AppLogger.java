package security.applog.core;

import android.util.Log;

/** The app log: warnings with their cause. */
public class AppLogger {
    public static boolean debug = false;

    public static void log(String msg, Throwable t) {
        Log.w("AppLogger", msg, t);
    }
}
