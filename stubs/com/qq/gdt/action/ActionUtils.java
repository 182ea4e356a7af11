// Stand-in for GDT's ad action SDK (an outside ad tracker, not rebuilt): logs each report.
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {
    public static void onLogin(String method, boolean success) {
        Log.d("GDT", "onLogin " + method + " " + success);
    }

    public static void onRegister(String method, boolean success) {
        Log.d("GDT", "onRegister " + method + " " + success);
    }

    public static void onPurchase(String type, String name, String id, int count, String channel, String currency, int value, boolean success) {
        Log.d("GDT", "onPurchase " + id + " " + value + " " + currency + " " + success);
    }

    public static void onCreateRole(String role) {
        Log.d("GDT", "onCreateRole " + role);
    }
}
