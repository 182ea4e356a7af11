// Stand-in for Kuaishou's Turbo SDK OAID service (a device identifier service, not rebuilt):
// hands the callback an OAID derived from the device's own id, off the caller's thread.
package turbo.agent.core.oaid;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

import turbo.client.sdk.api.OaidCallback;

public class OaidRegistry {
    public static void register(Context context, OaidCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
        new Thread(() -> callback.OnOAIDValid(oaid)).start();
    }
}
