// Stand-in for Baidu's Xenv plug-in "com.baidu.xenv.x24" (downloaded code, not rebuilt): hosted on
// the class path, it answers an awake message with its action.
package com.baidu.xenv.x24;

import android.content.Context;
import android.content.Intent;

public class Entry {
    public String onReceiveAwakeMessage(Context context, Intent intent) {
        return "awake " + intent.getAction();
    }
}
