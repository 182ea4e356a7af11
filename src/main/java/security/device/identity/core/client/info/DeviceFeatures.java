package security.device.identity.core.client.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.net.NetworkInterface;

/** Readings of the device for the AD keys of Crypto.collectDeviceInfo. */
public class DeviceFeatures {
    public static final DeviceFeatures instance = new DeviceFeatures();

    public static boolean lacksPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    /** MAC of wlan0 read from the network interface, "" when there is none. */
    public static String getFallbackMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    /** Emulator hardware: goldfish or ranchu, as 00:flags. */
    public static String getAd28() {
        return "00:" + flag(Build.HARDWARE.contains("goldfish")) + flag(Build.HARDWARE.contains("ranchu"));
    }

    /** A build signed with test keys. */
    public static String getAd29() {
        return "00:" + flag(Build.TAGS != null && Build.TAGS.contains("test-keys"));
    }

    /** su binaries. */
    public static String getAd31() {
        return "00:" + flag(new File("/system/bin/su").exists()) + flag(new File("/system/xbin/su").exists());
    }

    /** A debugger attached. */
    public static String getAd32() {
        return "00:" + flag(Debug.isDebuggerConnected());
    }

    /** Screen size and density. */
    public static String getAd34(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels + "*" + metrics.densityDpi;
    }

    /** USB debugging switched on. */
    public static String getAd35(Context context) {
        return "00:" + flag(Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1);
    }

    /** The app's first install time. */
    public static String getAd36(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (Exception e) {
            return "0";
        }
    }

    /** The app is debuggable. */
    public static String getAd39(Context context) {
        return "00:" + flag((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /** A proxy set in the system. */
    public static String getAd40(Context context) {
        return "00:" + flag(System.getProperty("http.proxyHost") != null);
    }

    /** The board's name. */
    public static String getAd41() {
        return Build.BOARD;
    }

    /** Processor count. */
    public static String getAd42() {
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    /** The SIM's operator, "" without one. */
    public static String getAl3(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }
}
