// Stand-in for Kuaishou's Turbo SDK (an outside ad tracker, not rebuilt): its settings.
package turbo.client.sdk.api;

import android.content.Context;

public class TurboConfig {
    public Context context;
    public String appId;
    public String appName;
    public String channel;
    public boolean enableDebug;
}
