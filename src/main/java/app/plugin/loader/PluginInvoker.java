/*
 * Registers plug-ins found on the class path with the shared PluginManager and later calls their
 * methods by reflection. load() has to run before invoke(), because invoke() finds the entry class
 * through PluginManager.instance.
 */
package app.plugin.loader;

import android.content.Context;

import java.lang.reflect.Method;

import security.plugin.core.AwakeCallback;
import security.plugin.core.loader.PluginManager;

/**
 * Loads plug-ins hosted on the class path (no download) and calls their methods by reflection.
 * Plug-in id 100028 is "com.baidu.xenv.x24", entry class com.baidu.xenv.x24.Entry.
 */
public class PluginInvoker {
    public static void load(Context context, int flags, String appKey, String secret, int[] ids) throws ClassNotFoundException {
        // An existing manager is reused, so repeated loads add to it; any id other than 100028 is
        // skipped.
        PluginManager manager = PluginManager.instance != null ? PluginManager.instance : new PluginManager();
        for (int id : ids) {
            if (id == 100028) {
                manager.add("com.baidu.xenv.x24", Class.forName("com.baidu.xenv.x24.Entry"));
            }
        }
        PluginManager.instance = manager;
    }

    public static void invoke(int id, String method, AwakeCallback callback, Class<?>[] types, Object[] args) throws Exception {
        Class<?> entry = PluginManager.instance.findPlugin(id == 100028 ? "com.baidu.xenv.x24" : "");
        Method m = entry.getMethod(method, types);
        // Each call builds a fresh entry object through its no-arg constructor and passes the
        // method's return value to the callback. An exception thrown by the method itself arrives
        // wrapped in InvocationTargetException, and the callback is not called.
        callback.onResult(m.invoke(entry.getDeclaredConstructor().newInstance(), args));
    }
}
