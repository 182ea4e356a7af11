// Stand-in for Kuaishou's Turbo SDK (an outside ad tracker, not rebuilt): its log.
package turbo.agent.core.log;

import android.util.Log;

public class TurboLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
