package security.device.identity.core.client.api;

import android.content.Context;

/** The security client of one app: its context and app id. */
public class SecurityClient {
    public static SecurityClient instance;
    public final Context context;
    public final String appId;

    public SecurityClient(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }
}
