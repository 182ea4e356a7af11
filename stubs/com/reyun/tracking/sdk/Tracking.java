// Stand-in for Reyun's tracking SDK (an outside ad tracker, not rebuilt): logs what it is handed.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

public class Tracking {
    /**
     * Only logs here; the real SDK starts its tracking with this key and channel.
     */
    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Log.d("Reyun", "init appKey=" + appKey + " channel=" + channelId);
    }

    public static void setDebugMode(boolean debug) {
        Log.d("Reyun", "setDebugMode " + debug);
    }

    public static void setPayment(String orderId, String paymentType, String currency, float amount) {
        Log.d("Reyun", "setPayment " + orderId + " " + paymentType + " " + currency + " " + amount);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.d("Reyun", "setRegisterWithAccountID " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.d("Reyun", "setLoginSuccessBusiness " + accountId);
    }
}
