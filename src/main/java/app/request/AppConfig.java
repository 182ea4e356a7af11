package app.request;

import com.netease.nis.quicklogin.QuickLogin;

/**
 * The game's settings, set before init, and what the SDK learns at start.
 */
public class AppConfig {
    /** The game's server, e.g. "http://127.0.0.1:8080". */
    public static String baseUrl = "";
    public static String appId = "";
    public static String gameId = "";
    public static String promoteId = "";
    public static String appKey = "";

    public static String oaid = "";
    public static String protocol = "";
    public static String yiDunBusinessId = "";
    public static int yiDunSwitch = 0;
    public static QuickLogin quickLogin;

    public static String getAppId() {
        return appId;
    }

    public static String getGameId() {
        return gameId;
    }

    public static String getPromoteId() {
        return promoteId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
