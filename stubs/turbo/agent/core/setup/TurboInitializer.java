// Stand-in for Kuaishou's Turbo SDK (an outside ad tracker, not rebuilt): keeps the config it is given.
package turbo.agent.core.setup;

import android.util.Log;

import turbo.client.sdk.api.TurboConfig;

public class TurboInitializer {
    private static final TurboInitializer INSTANCE = new TurboInitializer();
    TurboConfig config;

    public static TurboInitializer getInstance() {
        return INSTANCE;
    }

    public void init(TurboConfig config) {
        this.config = config;
        Log.d("TurboAgent", "init appId=" + config.appId + " appName=" + config.appName + " channel=" + config.channel);
    }
}
