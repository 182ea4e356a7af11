package security.device.identity.core.client.log;

import android.util.Log;

/** The log file's place and content, and faults seen. */
public class TraceLogger {
    public static String logDir;
    public static String logFileName;
    public static String logContent;

    public static void record(Throwable ex) {
        Log.w("TraceLogger", ex);
    }
}
