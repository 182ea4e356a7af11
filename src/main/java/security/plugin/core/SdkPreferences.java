/*
 * Opens the SDK's two private prefs files once per instance and keeps an editor for each. The
 * setters commit at once, so a count is written to disk before the call returns.
 */
package security.plugin.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The security SDK's state ("xenv_prefs") and configuration ("xenv_config"). */
public class SdkPreferences {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final SharedPreferences configPrefs;
    public final SharedPreferences.Editor configEditor;

    public SdkPreferences(Context context) {
        prefs = context.getSharedPreferences("xenv_prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
        configPrefs = context.getSharedPreferences("xenv_config", Context.MODE_PRIVATE);
        configEditor = configPrefs.edit();
    }

    public boolean isConnectionAllowed() {
        // With no stored value, connections are allowed.
        return configPrefs.getBoolean("conn_allowed", true);
    }

    public int getMobileFailCount() {
        // Failure counts for mobile and Wi-Fi are kept under separate keys, and each reads 0 until
        // it is first set.
        return prefs.getInt("mo_fa_pu_cl", 0);
    }

    public void setMobileFailCount(int count) {
        editor.putInt("mo_fa_pu_cl", count).commit();
    }

    public int getWifiFailCount() {
        return prefs.getInt("wi_fa_pu_cl", 0);
    }

    public void setWifiFailCount(int count) {
        editor.putInt("wi_fa_pu_cl", count).commit();
    }
}
