/*
 * Keeps a string value under a key in two places: a private SharedPreferences file and a JSON file
 * at the root of external storage. Reads from either place give "" rather than null when the key
 * or the file is missing, so the two copies can be compared directly.
 */
package security.device.feature.store;

import android.content.Context;
import android.os.Environment;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Keeps the device features in prefs and in a file on external storage, under a key. */
public class FeatureStore {
    public static String readPrefs(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void writePrefs(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String readFile(String fileName, String key) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            // Any failure, such as no file, no read access or bad JSON, lands in the catch and
            // gives ""; optString also gives "" for an absent key.
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    public static void writeFile(String fileName, String key, String value) {
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), fileName))) {
            // The file is rewritten to hold only this one key, so writing a second key to the same
            // file drops the first.
            out.write(new JSONObject().put(key, value).toString().getBytes("UTF-8"));
        } catch (Exception e) {
            // no external storage: the prefs keep the features
        }
    }
}
