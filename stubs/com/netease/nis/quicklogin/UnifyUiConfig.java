// Stand-in for NetEase's one-key login SDK (an outside sign-in service, not rebuilt): the look of its screen.
package com.netease.nis.quicklogin;

import android.content.Context;

public class UnifyUiConfig {
    public final Context context;

    public UnifyUiConfig(Context context) {
        this.context = context;
    }
}
