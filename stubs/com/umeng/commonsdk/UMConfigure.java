// Stand-in for Umeng's common SDK (an outside analytics service, not rebuilt): logs its init.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("Umeng", "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
