// Stand-in for Baidu's Xenv security service (native device code, not rebuilt): a Service that
// hands each start's action to the class named in "target_class".
package com.baidu.xenv;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XenvService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Class.forName(intent.getStringExtra("target_class")).getMethod("handleWork", String.class).invoke(null, intent.getAction());
        } catch (Exception e) {
            android.util.Log.w("XenvService", e);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
