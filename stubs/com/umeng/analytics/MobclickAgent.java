// Stand-in for Umeng's analytics SDK (an outside ad/analytics service, not rebuilt): logs each event it is handed.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, Map<String, ?> map) {
        Log.d("Umeng", "onEvent " + eventId + " " + map);
    }
}
