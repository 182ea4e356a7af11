package security.plugin.core.loader;

import java.util.HashMap;
import java.util.Map;

/** The loaded plug-ins by name; set once PluginInvoker has loaded them. */
public class PluginManager {
    public static volatile PluginManager instance;
    private final Map<String, Class<?>> plugins = new HashMap<>();

    public void add(String name, Class<?> entry) {
        plugins.put(name, entry);
    }

    public Class<?> findPlugin(String name) {
        return plugins.get(name);
    }
}
