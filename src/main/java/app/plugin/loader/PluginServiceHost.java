/*
 * Holds the application context for the whole process; from it, an UpdateThread stamps a plug-in's
 * row in the "plugins" table with the current time. getInstance() builds the holder on its first
 * call and ignores the context on later calls. UpdateThread is an inner class, so each thread
 * reads the holder's context when it runs.
 */
package app.plugin.loader;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import security.plugin.core.db.PluginDatabase;

/** Updates plug-ins: a plug-in brought up to date gets a new install time. */
public class PluginServiceHost {
    private static PluginServiceHost instance;
    private final Context context;

    private PluginServiceHost(Context context) {
        // Only the application context is kept, so the long-lived singleton holds on to no
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized PluginServiceHost getInstance(Context context) {
        if (instance == null) {
            instance = new PluginServiceHost(context);
        }
        return instance;
    }

    public class UpdateThread extends Thread {
        private final String pluginName;

        public UpdateThread(String pluginName) {
            this.pluginName = pluginName;
        }

        @Override
        public void run() {
            ContentValues values = new ContentValues();
            values.put("install_time", System.currentTimeMillis());
            // Rows are matched by name; a name with no row updates nothing, and the log line below
            // is still written.
            PluginDatabase.getInstance(context).getWritableDatabase().update("plugins", values, "name = ?", new String[] {pluginName});
            Log.d("PluginServiceHost", "updated " + pluginName);
        }
    }
}
