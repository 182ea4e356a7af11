package security.plugin.core.crypto;

/** The class XenvService hands its alarm's work to. */
public class WorkHandler {
    public static void handleWork(String action) {
        android.util.Log.d("WorkHandler", "work " + action);
    }
}
