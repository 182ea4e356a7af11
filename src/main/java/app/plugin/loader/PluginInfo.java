package app.plugin.loader;

/** An installed plug-in: its name, update period in minutes (0: none) and install time. */
public class PluginInfo {
    public String pluginName;
    public int state;
    public long installTime;
}
