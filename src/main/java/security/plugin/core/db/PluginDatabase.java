/*
 * Keeps one row per plug-in name, with its state and install time, in a SQLite file that is shared
 * through a singleton built on first use.
 */
package security.plugin.core.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.plugin.loader.PluginInfo;

/** The installed plug-ins. */
public class PluginDatabase extends SQLiteOpenHelper {
    private static PluginDatabase instance;

    private PluginDatabase(Context context) {
        super(context, "xenv_plugins.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling it together get one helper; building it from the
     * application context keeps the singleton from holding an Activity.
     */
    public static synchronized PluginDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new PluginDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is the primary key, so a plug-in has at most one row.
        db.execSQL("CREATE TABLE plugins (name TEXT PRIMARY KEY, state INTEGER, install_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<PluginInfo> queryAll() {
        List<PluginInfo> list = new ArrayList<>();
        // The order of the projection fixes the column indexes 0, 1 and 2 read below; the try
        // closes the cursor even if a read throws.
        try (Cursor c = getReadableDatabase().query("plugins", new String[] {"name", "state", "install_time"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                PluginInfo info = new PluginInfo();
                info.pluginName = c.getString(0);
                info.state = c.getInt(1);
                info.installTime = c.getLong(2);
                list.add(info);
            }
        }
        return list;
    }
}
