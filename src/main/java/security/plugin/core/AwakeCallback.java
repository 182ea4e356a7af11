package security.plugin.core;

import android.util.Log;

/** Told when a plug-in has handled an awake message. */
public class AwakeCallback {
    public void onResult(Object result) {
        Log.d("AwakeCallback", "plug-in answered " + result);
    }
}
