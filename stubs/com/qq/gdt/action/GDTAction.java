// Stand-in for GDT's ad action SDK (an outside ad tracker, not rebuilt): logs what it is handed.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.d("GDT", "init userActionSetId=" + userActionSetId);
    }

    public static void setUserUniqueId(String id) {
        Log.d("GDT", "setUserUniqueId " + id);
    }

    public static void logAction(String type) {
        Log.d("GDT", "logAction " + type);
    }
}
