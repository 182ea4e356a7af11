// Stand-in for Baidu's ad action SDK (an outside ad tracker, not rebuilt): logs what it is handed.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

public class BaiduAction {
    public static void init(Context context, long userActionSetId, String appSecretKey) {
        Log.d("Baidu", "init userActionSetId=" + userActionSetId);
    }

    public static void setPrintLog(boolean print) {
        Log.d("Baidu", "setPrintLog " + print);
    }

    public static void setActivateInterval(Context context, int days) {
        Log.d("Baidu", "setActivateInterval " + days);
    }

    public static void logAction(String type) {
        Log.d("Baidu", "logAction " + type);
    }
}
