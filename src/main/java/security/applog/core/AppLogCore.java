package security.applog.core;

/** The app log's configuration, made once. */
public class AppLogCore {
    private static final AppLogCore CONFIG = new AppLogCore();

    public static AppLogCore getConfig() {
        return CONFIG;
    }
}
