// Stand-in for NetEase's one-key login SDK (an outside sign-in service, not rebuilt).
// Prefetch reads the device's own phone number; the tokens are made from the business id and
// that number: the access token carries the number (Base64), for the game server stand-in.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLogin {
    private final Context context;
    private final String businessId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String mobile;

    private QuickLogin(Context context, String businessId) {
        this.context = context;
        this.businessId = businessId;
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        return new QuickLogin(context, businessId);
    }

    public void setDebugMode(boolean debug) {
        Log.d("QuickLogin", "setDebugMode " + debug);
    }

    /**
     * Only logs here; the real SDK uses this config to lay out its one-key login screen.
     */
    public void setUnifyUiConfig(UnifyUiConfig config) {
        Log.d("QuickLogin", "setUnifyUiConfig " + config);
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        try {
            mobile = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            mobile = null;
        }
        String ydToken = ydToken();
        if (TextUtils.isEmpty(mobile) || mobile.length() < 7) {
            main.post(() -> listener.onGetMobileNumberError(ydToken, "no phone number"));
        } else {
            String masked = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
            main.post(() -> listener.onGetMobileNumberSuccess(ydToken, masked));
        }
    }

    public void onePass(QuickLoginTokenListener listener) {
        String ydToken = ydToken();
        if (TextUtils.isEmpty(mobile)) {
            main.post(() -> listener.onGetTokenError(ydToken, "prefetch first"));
        } else {
            String accessToken = Base64.encodeToString(mobile.getBytes(), Base64.NO_WRAP);
            main.post(() -> listener.onGetTokenSuccess(ydToken, accessToken));
        }
    }

    /**
     * Only logs here; the real SDK closes its login screen.
     */
    public void quitActivity() {
        Log.d("QuickLogin", "quitActivity");
    }

    private String ydToken() {
        return UUID.nameUUIDFromBytes((businessId + ":" + mobile).getBytes()).toString();
    }
}
