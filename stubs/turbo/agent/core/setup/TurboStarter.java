// Stand-in for Kuaishou's Turbo SDK (an outside ad tracker, not rebuilt): starts only after init.
package turbo.agent.core.setup;

import android.util.Log;

public class TurboStarter {
    public static void start() {
        if (TurboInitializer.getInstance().config == null) {
            throw new IllegalStateException("TurboInitializer.init must come first");
        }
        Log.d("TurboAgent", "start " + TurboInitializer.getInstance().config.appId);
    }
}
