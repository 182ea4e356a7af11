package security.device;

import android.accounts.NetworkErrorException;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;

import security.applog.core.AppLogCore;
import security.applog.core.AppLogger;
import security.applog.core.OaidProvider;
import security.data.core.format.text.ObjectFormatter;
import security.data.core.load.model.ModelSource;
import security.data.core.load.model.strategy.DefaultStrategy;
import security.data.core.load.model.strategy.Strategy;
import security.data.core.model.source.SourceType;
import security.device.feature.model.DeviceFeature;
import security.device.feature.store.FeatureStore;
import security.device.identity.core.client.api.SecurityClient;
import security.device.identity.core.client.api.impl.SecurityApi;
import security.device.identity.core.client.api.impl.SecurityApiImpl;
import security.device.identity.core.client.info.CpuFileFilter;
import security.device.identity.core.client.info.DeviceFeatures;
import security.device.identity.core.client.log.LogEntry;
import security.device.identity.core.client.log.TraceLogger;
import security.device.pay.codec.ByteCodec;
import security.device.pay.result.ResultStatus;
import security.oaid.core.callback.OaidCallback;
import security.plugin.core.AwakeCallback;
import security.plugin.core.SdkPreferences;
import security.plugin.core.crypto.CryptoEngine;
import security.plugin.core.crypto.WorkHandler;
import security.plugin.core.db.PluginDatabase;
import app.plugin.loader.PluginInfo;
import app.plugin.loader.PluginInvoker;
import security.plugin.core.loader.PluginManager;
import app.plugin.loader.PluginServiceHost;
import security.plugin.core.util.DeviceIdUtil;
import security.plugin.core.util.HashUtil;
import security.plugin.core.util.OkHttpRequester;
import device.identity.Strings;
import security.plugin.core.util.UrlConnectionRequester;

import com.baidu.xenv.XenvService;
import com.baidu.xenv.jni.Asc;
import com.bytedance.applog.encryptor.EncryptorUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Crypto
{
    public static String cachedValue = null;
    public static boolean enabledF    = false;
    public static boolean enabledG    = false;
    public static boolean flagH       = false;
    public static boolean flagI       = false;

    public static float density;
    public static int[] switchMap     = null;
    public static String versionName  = "";
    public static String logContent;

    public static int encryptFile(File source, File target, byte[] key) {
        if (!source.exists()) {
            return -1;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        int ret = -1;
        try {
            fis = new FileInputStream(source);
            fos = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int rbyte;
            while((rbyte = fis.read(buf)) != -1) {
                byte[] outBuf = null;
                if (rbyte == 8192) {
                    outBuf = buf;
                } else {
                    byte[] result = new byte[rbyte];
                    System.arraycopy(buf, 0, result, 0, rbyte);
                    outBuf = result;
                }
                byte[] write_buf = aesDecrypt(key, outBuf, false);
                fos.write(write_buf);
            }
            ret = 0;
        } catch (Throwable e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable ee) {
                    
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Throwable ee) {
                    
                }
            }
        }
        return ret;
    }
    
    public static synchronized SecurityApi getInstance(Context context, String appId) {
        if (context == null) {
            return null;
        }
        if (SecurityApiImpl.instance == null) {
            SecurityClient client;
            synchronized (SecurityClient.class) {
                if (SecurityClient.instance == null) {
                    SecurityClient.instance = new SecurityClient(context, appId);
                }
                client = SecurityClient.instance;
            }
            SecurityApiImpl.client = client;
            SecurityApiImpl.instance = new SecurityApiImpl();
        }
        return SecurityApiImpl.instance;
    }

    public static void retryExpiredTasks(Context context) {
        try {
            PluginDatabase dbService = PluginDatabase.getInstance(context);
            PluginServiceHost host = PluginServiceHost.getInstance(context);
            List<PluginInfo> list = dbService.queryAll();
            Iterator<PluginInfo> iterator = list.iterator();
            while(iterator.hasNext()) {
                PluginInfo pluginInfo = iterator.next();
                if(pluginInfo.state != 0 ) {
                	if(pluginInfo.installTime + pluginInfo.state * 60 * 1000 < System.currentTimeMillis() ) {
                		String pluginName = pluginInfo.pluginName;
	                    try {
	                        host.new UpdateThread(pluginName).start();
	                    } catch(Throwable ex) {
	                    }
                	}
                }
            }
        } catch(Throwable throwable) {
        }
    }

    public static String getPersistedDeviceId(Context context) {
        SdkPreferences deviceIdPrefs = null;
        String d = "";
        try {
            deviceIdPrefs = new SdkPreferences(context);
            if(!TextUtils.isEmpty(deviceIdPrefs.configPrefs.getString("rpiiem", "")) ) {
                deviceIdPrefs.configEditor.putString("rpiiem", "");
                deviceIdPrefs.configEditor.commit();
            }
            
            String temp = deviceIdPrefs.configPrefs.getString("rpiiemn", "");
            if(!TextUtils.isEmpty(temp) ) {
                try {
                    String enc_key = "MzAyMTIxMDJkaWN1ZGlhYg==";
                    byte[] key = enc_key.getBytes();
                    byte[] enc_buf = Base64.decode(temp, Base64.URL_SAFE | Base64.NO_WRAP);
                    byte[] dec_buf = aesDecrypt(key, enc_buf, true);
                    d = new String(dec_buf, "UTF-8");
                } catch (Throwable e) {
                }
            }
            
            if(TextUtils.isEmpty(d) ) {
                d = DeviceIdUtil.getDeviceId(context);
                if(!TextUtils.isEmpty(d) ) {
                    String enc_key = "MzAyMTIxMDJkaWN1ZGlhYg==";
                    byte[] key = enc_key.getBytes();
                    if(TextUtils.isEmpty(d) ) {
                    	deviceIdPrefs.configEditor.putString("rpiiemn", "");
                    } else {
                        String encoded;
                        try {
                            byte[] cipher = aesEncryptWithMd5Logged(key, d.getBytes("UTF-8") );
                            encoded = new String(Base64.encode(cipher, Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8");
                        } catch (Throwable e) {
                            return d;
                        }
                        deviceIdPrefs.configEditor.putString("rpiiemn", encoded);
                    }
                    deviceIdPrefs.configEditor.commit();
                    
                }
            }
        } catch(Throwable th) {
        }
        return d;
	}

    public static String getAppVersionName(Context context) {
        if(!TextUtils.isEmpty(versionName) ) {
            return versionName;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            versionName = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS).versionName;
        } catch(Throwable e) {
        }

        return versionName;
    }

    public static String getWifiMacAddress(Context context) {
        WifiManager wifiManager = null;
        String macAddress = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        	try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while(interfaces != null && interfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = interfaces.nextElement();
                    if("wlan0".equals(networkInterface.getName())) {
                        byte[] hardwareAddress = networkInterface.getHardwareAddress();
                        if(hardwareAddress != null && hardwareAddress.length > 0) {
                            StringBuilder builder = new StringBuilder();
                            int length = hardwareAddress.length;

                            for(int index = 0; index < length; ++index) {
                                byte part = hardwareAddress[index];
                                builder.append(String.format("%02X:", part));
                            }

                            if(builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }

                            macAddress = builder.toString();
                            break;
                        }
                    }
                }
            } catch(SocketException e) {
                AppLogger.log("U SHALL NOT PASS!", e);
            }
		}

        if(TextUtils.isEmpty(macAddress)) {
            try {
            	wifiManager = (WifiManager)context.getSystemService("wifi");
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if(connectionInfo != null) {
                    macAddress = connectionInfo.getMacAddress();
                }
            } catch(SecurityException e) {
                AppLogger.log("U SHALL NOT PASS!", e);
            }
        }

        return macAddress;
    }

    public static String getSerialNumber(Context context) {
        if(context == null) {
            return null;
        }
        String serialNumber = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&  context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
        	try {
                serialNumber = Build.getSerial();
            } catch(SecurityException e) {
                AppLogger.log("failed to get Build.SERIAL as no permission: READ_PRIVILEGED_PHONE_STATE or READ_PHONE_STATE", e);
            } catch(Throwable e) {
                AppLogger.log("U SHALL NOT PASS!", e);
            }
		}
        if(TextUtils.isEmpty(serialNumber) || TextUtils.equals(serialNumber, "unknown")) {
            serialNumber = Build.SERIAL;
        }
        if(TextUtils.isEmpty(serialNumber) || TextUtils.equals(serialNumber, "unknown")) {
        	serialNumber = "";
        }

        return serialNumber;
    }

    public static byte[] compressAndEncrypt(String str) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
        GZIPOutputStream gzos = null;
        try {
        	gzos = new GZIPOutputStream(baos);
        	gzos.write(str.getBytes("UTF-8") );
        } catch(Throwable e) {
            AppLogger.log("U SHALL NOT PASS!", e);
        } finally {
            if(gzos != null) {
                try {
                	gzos.close();
                } catch(IOException e) {
                    AppLogger.log("U SHALL NOT PASS!", e);
                }
            }
        }
        byte[] input_buf = baos.toByteArray();
        AppLogCore.getConfig().getClass();
        int encrypt_len = input_buf.length;
        byte[] result = null;
      	if (encrypt_len > 0) {
      		try {
      			if (input_buf.length == encrypt_len) {
      				result = EncryptorUtil.ttEncrypt(input_buf, encrypt_len);
      			}
      		} catch (Throwable e) {
      		}
        }
        return result;
    }

    public static String extractQuotedValue(String str) {
        String arrstr = null;
        if(str.split("=").length > 1) {
        	arrstr = str.split("=")[1];
            if(str.split("=")[1].contains("\"")) {
                arrstr = (str.split("=")[1]).replaceAll("\"", "");
            }
        }

        return arrstr;
    }

    public static String clearConfigFile(String key) {
        try {
        	System.clearProperty(key);
        } catch(Throwable th) {
            ;
        }
        String result = "";
        if(isBlank("") ) {
            String relativePath = ".SystemConfig" + File.separator + key;
            try {
                if(isExternalStorageWritable() ) {
                    String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File configFile = new File(storagePath, relativePath);
                    if(configFile.exists() ) {
                        configFile.delete();
                        return result;
                    }
                }
            } catch(Exception exx) {
                ;
            }
            result = null;
        }
        return result;
    }

    public static Map<String, String> collectDeviceInfo(Context context) {
        DeviceFeatures features = DeviceFeatures.instance;
        HashMap<String, String> resultMap = new HashMap<>();
        DeviceFeature cachedFeature = null;
        if(context != null) {
            String filename = "device_feature_file_name";
            String key = "device_feature_file_key";
            String spFilename = "device_feature_prefs_name";
            String spKey = "device_feature_prefs_key";
            String featureJson = FeatureStore.readPrefs(context, spFilename, spKey);
            if(isBlank(featureJson)) {
            	featureJson = FeatureStore.readFile(filename, key);
            }
            if(!isBlank(featureJson)) {
                try {
                    JSONObject obj = new JSONObject(featureJson);
                    DeviceFeature dev = new DeviceFeature();
                    dev.imei = obj.getString("imei");
                    dev.imsi = obj.getString("imsi");
                    dev.mac = obj.getString("mac");
                    dev.bluetoothMac = obj.getString("bluetoothmac");
                    dev.gsi = obj.getString("gsi");
                    cachedFeature = dev;
                } catch(Exception ex) {
                    synchronized(Crypto.class) {
                        TraceLogger.record(ex);
                    }
                }
            }
        }
        String deviceId = "";
        if(!DeviceFeatures.lacksPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                if(telephonyManager != null) {
                    deviceId = telephonyManager.getDeviceId();
                }
            } catch(Throwable ex) {
            	;
            }

            if(deviceId == null) {
                deviceId = "";
            }
        }

        String imsi = "";
        if(!DeviceFeatures.lacksPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
            	TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                if(telephonyManager != null) {
                    imsi = telephonyManager.getSubscriberId();
                }
            } catch(Throwable ex) {
            	;
            }

            if(imsi == null) {
                imsi = "";
            }
        }

        String wifiMac = "";
        if(!DeviceFeatures.lacksPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
            try {
            	wifiMac = ((WifiManager)context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
                if(wifiMac == null || wifiMac.length() == 0 || "02:00:00:00:00:00".equals(wifiMac) ) {
                	wifiMac = DeviceFeatures.getFallbackMacAddress();
                }
            } catch(Throwable ex) {
            	;
            }
        }

        String bluetoothMac = "";
        if(!DeviceFeatures.lacksPermission(context, "android.permission.BLUETOOTH")) {
            BluetoothAdapter mBluetoothAdapter = null;
            try {
            	mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if(mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                	bluetoothMac = "";
                } else {
                	bluetoothMac = mBluetoothAdapter.getAddress();
                }
            } catch(Throwable ex) {
            	;
            }

            // fall back to the hidden bluetooth service when the public address is hidden
            if(bluetoothMac == null || bluetoothMac.endsWith("00:00:00:00:00") ) {
                try {
                    Field field = BluetoothAdapter.class.getDeclaredField("mService");
                    field.setAccessible(true);
                    Object mService = field.get(mBluetoothAdapter);
                    if(mService!= null) {
                        Method method = mService.getClass().getDeclaredMethod("getAddress");
                        method.setAccessible(true);
                        Object obj = method.invoke(mService);
                        if(obj!= null && obj instanceof String) {
                        	bluetoothMac = (String)obj;
                        } else {
                        	bluetoothMac = null;
                        }
                    } else  {
                    	bluetoothMac = null;
                    }
                } catch(Throwable ex) {
                	bluetoothMac = null;
                }
            }
            if(bluetoothMac == null) {
                bluetoothMac = "";
            }
            
            try {
                if(bluetoothMac.length() == 0 || "02:00:00:00:00:00".equals(bluetoothMac) ) {
                	bluetoothMac = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
                }

                if(bluetoothMac == null) {
                	bluetoothMac = "";
                }
            } catch(Throwable ex) {
            	;
            }
        }

        String androidId = "";
        try {
        	androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch(Throwable ex) {
        	;
        }
        if(androidId == null) {
            androidId = "";
        }

        if(cachedFeature != null) {
            if(isBlank(deviceId) ) {
                deviceId = nullToEmpty(cachedFeature.imei);
            }
            if(isBlank(imsi) ) {
                imsi = nullToEmpty(cachedFeature.imsi);
            }
            if(isBlank(wifiMac) ) {
                wifiMac = nullToEmpty(cachedFeature.mac);
            }
            if(isBlank(bluetoothMac) ) {
            	bluetoothMac = nullToEmpty(cachedFeature.bluetoothMac);
            }
            if(isBlank(androidId) ) {
                androidId = nullToEmpty(cachedFeature.gsi);
            }
        }

        String prefsKey = "device_feature_prefs_key";
        String fileName = "device_feature_file_name";
        String prefsName = "device_feature_prefs_name";
        String fileKey = "device_feature_file_key";

        try {
            JSONObject featureObj = new JSONObject();
            featureObj.put("imei", nullToEmpty(deviceId) );
            featureObj.put("imsi", nullToEmpty(imsi) );
            featureObj.put("mac", nullToEmpty(wifiMac) );
            featureObj.put("bluetoothmac", nullToEmpty(bluetoothMac) );
            featureObj.put("gsi", nullToEmpty(androidId) );
            String ta = featureObj.toString();
            FeatureStore.writeFile(fileName, fileKey, ta);
            FeatureStore.writePrefs(context, prefsName, prefsKey, ta);
        } catch(Exception ex) {
            synchronized(Crypto.class) {
                TraceLogger.record(ex);
            }
        }

        resultMap.put("AD1", deviceId);
        resultMap.put("AD2", imsi);
        String sensorDigest = null;

        try {
        	SensorManager sensorManager = (SensorManager)context.getSystemService("sensor");
            if(sensorManager != null) {
            	List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
                if(sensorList != null && sensorList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    Iterator<Sensor> sensorIter = sensorList.iterator();
                    while(sensorIter.hasNext()) {
                        Sensor sensor = sensorIter.next();
                        sb.append(sensor.getName());
                        sb.append(sensor.getVersion());
                        sb.append(sensor.getVendor());
                    }
                    sensorDigest = sha1DigestChecked(sb.toString());
                }
            }
        } catch(Throwable ex) {
        	sensorDigest = null;
        }
        resultMap.put("AD3",  sensorDigest == null? "": sensorDigest);
        String screenSize = "";
        try {
            DisplayMetrics displays = context.getResources().getDisplayMetrics();
            screenSize = Integer.toString(displays.widthPixels) + "*" + Integer.toString(displays.heightPixels);
        } catch(Throwable ex) {
        	;
        }
        resultMap.put("AD5", screenSize);
        String screenwidth = "";
        try {
        	DisplayMetrics displaymetrics11 = context.getResources().getDisplayMetrics();
            screenwidth = Integer.toString(displaymetrics11.widthPixels);
        } catch(Throwable ex) {
        	;
        }
        resultMap.put("AD6", screenwidth);
        String screenheigth = "";
        try {
        	DisplayMetrics displaymetrics12 = context.getResources().getDisplayMetrics();
            screenheigth = Integer.toString(displaymetrics12.heightPixels);
        } catch(Throwable ex) {
            ;
        }
        resultMap.put("AD7", screenheigth);
        resultMap.put("AD8", wifiMac);
        String simSerialNumber = "";
        if(!DeviceFeatures.lacksPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                simSerialNumber = ((TelephonyManager)context.getSystemService("phone")).getSimSerialNumber();
                if(simSerialNumber == null || simSerialNumber.length() == 0) {
                	simSerialNumber = "";
                }
            } catch(Throwable ex) {
            	;
            }
        }
        resultMap.put("AD9", simSerialNumber);
        resultMap.put("AD10", androidId);
        String cpuSerial = "0000000000000000";
        FileInputStream fins = null;
        InputStreamReader ins = null;
        LineNumberReader lr = null;
        try {
        	fins = new FileInputStream(new File("/proc/cpuinfo"));
            ins = new InputStreamReader(fins);
            lr = new LineNumberReader(ins);

            for(int i = 1; i < 100; ++i) {
                String cpuLine = lr.readLine();
                if(cpuLine == null) {
                    break;
                }

                int serialIndex = cpuLine.indexOf("Serial");
                if(serialIndex >= 0) {
                	cpuSerial = cpuLine.substring(cpuLine.indexOf(":") + 1, cpuLine.length()).trim();
                    break;
                }
            }
        } catch(Throwable ex) {
            ;
        } finally {
            if(lr != null) {
                try {
                	lr.close();
                } catch(Throwable ex) {
                    ;
                }
            }

            if(ins != null) {
                try {
                	ins.close();
                } catch(Throwable ex) {
                    ;
                }
            }

            if(fins != null) {
                try {
                	fins.close();
                } catch(Throwable e) {
                    ;
                }
            }
        }
        resultMap.put("AD11",cpuSerial == null? "": cpuSerial);
        String fileCount = "1";
        try {
            File dir = new File("/sys/devices/system/cpu/");
            fileCount = String.valueOf(dir.listFiles(new CpuFileFilter(features)).length);
        } catch(Throwable ex) {
        	;
        }
        resultMap.put("AD12", fileCount);
        
        FileReader freh7 = null;
        BufferedReader brh7 = null;
        String line = "";
        try {
            freh7 = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            brh7 = new BufferedReader(freh7, 8192);
            line = brh7.readLine();
            if(isBlank(line) ) {
                brh7.close();
                freh7.close();
            } else {
            	line = line.trim();
            }
        } catch(Throwable ex) {
        	;
        } finally {
            if(brh7 != null) {
                try {
                	brh7.close();
                } catch(Throwable ex) {
                    ;
                }
            }
            if(freh7 != null) {
                try {
                	freh7.close();
                } catch(Throwable ex) {
                    ;
                }
            }
        }
        if(isBlank(line) ) {
        	line = "";
            BufferedReader brh1 = null;
            FileReader freh1 = null;
            try {
            	freh1 = new FileReader("/proc/cpuinfo");
            	brh1 = new BufferedReader(freh1, 8192);
                String cpuLine;
                while((cpuLine = brh1.readLine()) != null) {
                    if(!isBlank(cpuLine)) {
                        String[] parts = cpuLine.split(":");
                        if(parts != null && parts.length > 1 && parts[0].contains("BogoMIPS")) {
                        	line = parts[1].trim();
                            break;
                        }
                    }
                }
            } catch(Throwable ex) {
                ;
            } finally {
                if(brh1 != null) {
                    try {
                    	brh1.close();
                    } catch(Throwable ex) {
                        ;
                    }
                }
                if(freh1 != null) {
                    try {
                    	freh1.close();
                    } catch(Throwable ex) {
                        ;
                    }
                }

            }
        }

        resultMap.put("AD13", line);
        String lines = "";
        long memTotal = 0L;
        BufferedReader brh2 = null;
        FileReader freh2 = null;
        try {
        	freh2 = new FileReader("/proc/meminfo");
            brh2 = new BufferedReader(freh2, 8192);
            lines = brh2.readLine();
            if(lines != null) {
                memTotal = Integer.parseInt(lines.split("\\s+")[1]);
            }
        } catch(Throwable ex) {
        	;
        } finally {
            if(freh2 != null) {
                try {
                	freh2.close();
                } catch(Throwable ex) {
                    ;
                }
            }
            if(brh2 != null) {
                try {
                	brh2.close();
                } catch(Throwable ex) {
                    ;
                }
            }
        }
        resultMap.put("AD14", memTotal + "");
        long data1 = 0L;
        try {
            File dataDirectory = Environment.getDataDirectory();
            StatFs dataStat = new StatFs(dataDirectory.getPath() );
            long blockSize = dataStat.getBlockSize();
            data1 = dataStat.getBlockCount() * blockSize;
        } catch(Throwable ex) {
        	;
        }
        resultMap.put("AD15", data1 + "");
        long data2 = 0L;
        try {
            if("mounted".equals(Environment.getExternalStorageState() ) ) {
                File externalDirectory = Environment.getExternalStorageDirectory();
                StatFs externalStat = new StatFs(externalDirectory.getPath() );
                data2 = (long)externalStat.getBlockSize() * externalStat.getBlockCount();
            }
        } catch(Throwable ex) {
        	;
        }
        resultMap.put("AD16", data2 + "");
        resultMap.put("AD17", "");
        resultMap.put("AD18", bluetoothMac);
        String networkType = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            networkType = "";
            if(telephonyManager != null) {
            	networkType = String.valueOf(telephonyManager.getNetworkType());
            }
        } catch(Throwable ex) {
        	networkType = "";
        }
        resultMap.put("AD19", networkType);
        String baseband = "";
        try {
            Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
            Object properties = null; // get is static
            Method getMethod = propertiesClass.getMethod("get", new Class[]{String.class, String.class});
            baseband = (String)getMethod.invoke(properties, new Object[]{"gsm.version.baseband", "no message"});
        } catch(Throwable ex) {
        	;
        }
        resultMap.put("AD20", baseband == null? "":baseband);
        resultMap.put("AD21", "");
        resultMap.put("AD22", "");
        String buildSerial = "";
        try {
        	buildSerial = Build.SERIAL;
        } catch(Throwable ex) {
        	;
        }
        resultMap.put("AD23", buildSerial == null? "":buildSerial);
        JSONArray jsonArray = new JSONArray();
        
        try {
        	SensorManager sensorManager1 = (SensorManager)context.getSystemService("sensor");
            if(sensorManager1 != null) {
            	List<Sensor> sensorList1 = sensorManager1.getSensorList(Sensor.TYPE_ALL);
                if(sensorList1!= null && sensorList1.size() > 0) {
                    Iterator<Sensor> sensorIterator = sensorList1.iterator();
                    while(sensorIterator.hasNext()) {
                    	Sensor sensor = sensorIterator.next();
                        if(sensor!= null) {
                            JSONObject sensorObj = new JSONObject();
                            sensorObj.put("name", sensor.getName());
                            sensorObj.put("version", sensor.getVersion());
                            sensorObj.put("vendor", sensor.getVendor());
                            jsonArray.put(sensorObj);
                        }
                    }
               }
            } 
        } catch(Throwable ex) {
            ;
        }
        String jsonArray2 = jsonArray.toString();
        String gzJsonStr = "";
        if(isBlank(jsonArray2) ) {
        	gzJsonStr = "";
        } else {
            try {
                ByteArrayInputStream jsonInput = new ByteArrayInputStream(jsonArray2.getBytes("utf-8"));
            	ByteArrayOutputStream gzipOutputStream = new ByteArrayOutputStream();
                GZIPOutputStream gzipOStream = new GZIPOutputStream(gzipOutputStream);
                byte[] buffer = new byte[1024];
                int count;
                while((count = jsonInput.read(buffer, 0, 1024)) != -1) {
                    gzipOStream.write(buffer, 0, count);
                }
                gzipOStream.flush();
                gzipOStream.close();
                byte[] compressed = gzipOutputStream.toByteArray();
                gzipOutputStream.flush();
                gzipOutputStream.close();
                jsonInput.close();
                gzJsonStr = new String(Base64.encode(compressed, Base64.NO_WRAP));
            } catch(Exception ex) {
                ;
            }
        }
        resultMap.put("AD24", gzJsonStr);
        String networkOperatorName = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            if(telephonyManager != null) {
            	networkOperatorName = telephonyManager.getNetworkOperatorName();
            }
        } catch(Throwable ex) {
        	;
        }
        resultMap.put("AD26", networkOperatorName != null && !"null".equals(networkOperatorName)?networkOperatorName:"");
        
        String checkStorage = "";
        try {
        	StringBuilder sb = new StringBuilder();
        	String dirs[] = new String[]{ "/dev/qemu_pipe", "/dev/socket/qemud", "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/socket/genyd", "/dev/socket/baseband_genyd"};
        	sb.append("00");
        	sb.append(":");
            for(int i = 0; i < 7; ++i) {
                String dir = dirs[i];
                sb.append((new File(dir)).exists() ? "1" : "0");
            }
            checkStorage = sb.toString();
        } catch(Throwable ex) {
        	;   
        }
        resultMap.put("AD27", checkStorage);
        resultMap.put("AD28", DeviceFeatures.getAd28());
        resultMap.put("AD29", DeviceFeatures.getAd29());
        String checkSuperuser = "00";
        String[] superUserorgs = new String[]{"dalvik.system.Taint"};
        StringBuilder sbBuilder = new StringBuilder();
        sbBuilder.append(checkSuperuser);
        sbBuilder.append(":");
        for(int i = 0; i <= 0; ++i) {
            String s0 = superUserorgs[i];
            try {
            	Class.forName(s0);
                sbBuilder.append("1");
            } catch(Throwable ex) {
                sbBuilder.append("0");
            }
        }
        checkSuperuser = sbBuilder.toString();
        resultMap.put("AD30", checkSuperuser);
        resultMap.put("AD31", DeviceFeatures.getAd31());
        resultMap.put("AD32", DeviceFeatures.getAd32());
        String elapsedRealtime = "";
        try {
        	elapsedRealtime = "" + SystemClock.elapsedRealtime();
        } catch(Throwable ex) {
        	;
        }
        resultMap.put("AD33", elapsedRealtime);
        resultMap.put("AD34", DeviceFeatures.getAd34(context));
        resultMap.put("AD35", DeviceFeatures.getAd35(context));
        resultMap.put("AD36", DeviceFeatures.getAd36(context));
        
        String getDisplayName = "";
        try {
        	getDisplayName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        } catch(Throwable ex) {
            
        }
        resultMap.put("AD37", getDisplayName == null? "": getDisplayName);
        String getDisparam = "";
        try {
        	getDisparam = Locale.getDefault().toString();
        } catch(Throwable ex) {
        	;
        }
        resultMap.put("AD38", getDisparam == null? "": getDisparam);
        resultMap.put("AD39", DeviceFeatures.getAd39(context));
        resultMap.put("AD40", DeviceFeatures.getAd40(context));
        resultMap.put("AD41", DeviceFeatures.getAd41());
        resultMap.put("AD42", DeviceFeatures.getAd42());
        resultMap.put("AL3", DeviceFeatures.getAl3(context));
        return resultMap;
    }

    public static String postEncryptedRequest(Context context, String urlBase, String requestBody, boolean checkFailure, boolean decrypt)  throws IOException, NetworkErrorException, JSONException {
        String url = "";
    	String[] arrstr = Strings.getAppKeys(context);
    	String AppToken = arrstr[0];
    	String TenantId = arrstr[1];
        if("com.baidu.input_huawei".equals(context.getPackageName()) && !new SdkPreferences(context).isConnectionAllowed()) {
        	throw new NetworkErrorException("conn is blocked");
        }
        String timeStamp = String.valueOf((new Date()).getTime() / 1000L);
        String TempToke = AppToken + timeStamp + TenantId;
        url = HashUtil.digest(TempToke);
        char[] keyChar = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
		char[] keys = new char[16];
        SecureRandom random = new SecureRandom();

        for (int n = 0; n < keys.length; n++) {
            keys[n] = keyChar[random.nextInt(62)];
        }
        
        byte[] key = new String(keys).getBytes();
        byte[] input = null;
        if (TextUtils.isEmpty(requestBody)) {
			input = "".getBytes();
		} else {
			byte[] payloadBytes = requestBody.getBytes();
			ByteArrayInputStream in = new ByteArrayInputStream(payloadBytes);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GZIPOutputStream gzout = new GZIPOutputStream(baos);

			int part = 2048;
			byte[] buffer = new byte[part];
			int count = 0;
			while ((count = in.read(buffer, 0, part)) != -1) {
				gzout.write(buffer, 0, count);
			}
			gzout.flush();
			gzout.finish();
			gzout.close();
            byte[] gzip_buf = baos.toByteArray();
            baos.flush();
            baos.close();
            in.close();

            input = CryptoEngine.getInstance().encrypt(gzip_buf, key);
		}
        byte[] buf1 = HashUtil.digest( DeviceIdUtil.getKeySeed(context) ).getBytes();
        byte[] encrypt_buf = CryptoEngine.getInstance().encryptKey(key, buf1);
        String skey = Base64.encodeToString(encrypt_buf, Base64.DEFAULT);
        
        StringBuilder sb = new StringBuilder();
        sb.append(urlBase).append("/170/").append(AppToken)
                .append("/").append(timeStamp)
                .append("/").append(url);
        
        if (!TextUtils.isEmpty(skey)) {
        	sb.append("?skey=").append(URLEncoder.encode(skey, "utf-8"));
         }
        String res_buf = "";
		try {
			if(OkHttpRequester.isAvailable(context)) {
				OkHttpRequester lbs = new OkHttpRequester(context);
				String requestUrl = sb.toString();
				try {
				    Request request = lbs.buildRequest(requestUrl, input);
				    Response localResponse = lbs.getClient().newCall(request).execute();
				    int code = localResponse.code();
				    if (code != HttpURLConnection.HTTP_OK) {
				        localResponse.close();
				        throw new NetworkErrorException(String.valueOf(code));
				    }
				    res_buf = localResponse.body().string();
				} catch (Throwable t) {
				}
			} else {
				UrlConnectionRequester hhc = new UrlConnectionRequester(context);
				res_buf = hhc.post(sb.toString(), input);
			}
        } catch (Throwable t) {
        }
        
		if (checkFailure && TextUtils.isEmpty(res_buf)) {
			try {
				SdkPreferences prefs = new SdkPreferences(context);
				long loadtime = System.currentTimeMillis();
				long last_event_date = prefs.prefs.getLong("pu_cl_fd", 0);
				if (last_event_date == 0) {
					last_event_date = System.currentTimeMillis();
					prefs.editor.putLong("pu_cl_fd", System.currentTimeMillis());
					prefs.editor.commit();
				}
				if (loadtime - last_event_date > DateUtils.DAY_IN_MILLIS) {
					Map<String, Object> event_map = new HashMap<>();
					if(Strings.isMobileNetwork(context) ) {
						event_map.put("0", prefs.getMobileFailCount() + 1);
						event_map.put("1", prefs.getWifiFailCount());
					} else {
						event_map.put("0", prefs.getMobileFailCount());
						event_map.put("1", prefs.getWifiFailCount() + 1);
					}
					prefs.editor.putInt("mo_fa_pu_cl", 0);
					prefs.editor.commit();
					prefs.editor.putInt("wi_fa_pu_cl", 0);
					prefs.editor.commit();
					prefs.editor.putLong("pu_cl_fd", System.currentTimeMillis());
					prefs.editor.commit();
					Strings.reportEvent(context, "1003112", event_map);
				} else {
					if(Strings.isMobileNetwork(context) ) {
						prefs.setMobileFailCount(prefs.getMobileFailCount() + 1);
					} else {
						prefs.setWifiFailCount(prefs.getWifiFailCount() + 1);
					}
				}
            } catch (Throwable t) {
            }
			throw new NetworkErrorException("response is empty");

		}
		if (decrypt) {
			JSONObject json = new JSONObject(res_buf);
			String  skeys = json.optString("skey");
			byte[] response_key = Base64.decode(skeys, Base64.DEFAULT);
            // the response key is RC4 with the device key, or the native cipher when that yields nothing
            byte[] keys2 = null;
            if (buf1 != null) {
                try {
                    if (buf1.length > 0 && response_key.length > 0) {
                        byte[] rc4_buf = rc4Crypt(response_key, buf1);
                        if (rc4_buf.length > 0) {
                            keys2 = rc4_buf;
                        } else {
                            if (CryptoEngine.asc == null) {
                                CryptoEngine.asc = new Asc();
                            }
                            try {
                                keys2 = CryptoEngine.asc.dr(response_key, buf1);
                            } catch (Throwable t) {
                            }
                        }
                    }
                } catch (Throwable t) {
                }
            }
			String vvv = json.optString("response");
			String response_id = json.optString("request_id");
			byte[] source_buf = Base64.decode(vvv, Base64.DEFAULT);
			byte  bufs[] = CryptoEngine.getInstance().decrypt(source_buf, keys2);
			if (source_buf!= null && source_buf.length > 0 && (bufs== null || bufs.length == 0)) {
				SdkPreferences prefs = new SdkPreferences(context);
				long loadtime = System.currentTimeMillis();
				long last_event_date = prefs.prefs.getLong("se_ae_fd", 0);
				if (last_event_date == 0) {
					last_event_date = System.currentTimeMillis();
					prefs.editor.putLong("se_ae_fd", System.currentTimeMillis());
					prefs.editor.commit();
				}
				if (loadtime - last_event_date > DateUtils.DAY_IN_MILLIS) {
					Map<String, Object> event_map_grub_ads = new HashMap<>();
					event_map_grub_ads.put("0", prefs.prefs.getInt("mo_ae_fa_ct", 0) + 1);
					prefs.editor.putInt("mo_ae_fa_ct", 0);
					prefs.editor.commit();
					prefs.editor.putLong("se_ae_fd", System.currentTimeMillis());
					prefs.editor.commit();
					Strings.reportEvent(context, "1003119", event_map_grub_ads);
				} else {
					int new_local_ads = prefs.prefs.getInt("mo_ae_fa_ct", 0) + 1;
					prefs.editor.putInt("mo_ae_fa_ct", new_local_ads);
					prefs.editor.commit();
				}
				throw new NetworkErrorException("aes is fail");
			}
			
			res_buf = new String(bufs);
		}
		
		return res_buf;
	}

    public static void clearTrafficTag() {
        try {
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
        		TrafficStats.clearThreadStatsTag();
            }
        } catch(Throwable e) {
        }
    }

    public static Map<String, String> parseKeyValueBlocks(String contents) {
    	String lines[] = contents.split(";");
        HashMap<String, String> envMap = new HashMap<>();

        for(int i = 0; i < lines.length; ++i) {
        	String value = lines[i];
            String key = value.substring(0, value.indexOf("={") );
            String keyLog = key + "={";
            String key2Log = value.substring(value.indexOf(keyLog) + (key + "={").length(), value.lastIndexOf("}") );
            envMap.put(key, key2Log);
        }

        return envMap;
    }

    public static boolean isTopActivity(Context context, String clazz) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo taskInfo = tasks.get(0);
        ComponentName topActivity = taskInfo.topActivity;
        boolean isTop = false;
        if(!TextUtils.isEmpty(clazz) && clazz.equals(topActivity.getPackageName())) {
        	isTop = true;
        }

        return isTop;
    }

	public static Class[]  getTelephonyParamTypes(String s) {
		Method methods[] = null;
		Class c[] = null;
		try {
			methods = TelephonyManager.class.getDeclaredMethods();
			for (Method me : methods) {
				if (s.equals(me.getName())) {
					c = me.getParameterTypes();
					if (c.length >= 1) {
						AppLogger.log("length:" + c.length, null);
						return c;
					}
				}
			}
		} catch (Exception e) {
			AppLogger.log("", e);
		}
		return c;
	}
	
	public static byte[] gunzip(byte[] bytes) throws IOException {
		ByteArrayInputStream byteInputStream = null;
		ByteArrayOutputStream byteOutputStream = null;
		GZIPInputStream gZIPInputStream = null;
		try {
			byteInputStream = new ByteArrayInputStream(bytes);
			gZIPInputStream = new GZIPInputStream(byteInputStream);
			int bufSize = 4096;
			byte[] buf = new byte[bufSize];
			byteOutputStream = new ByteArrayOutputStream();
			int num = -1;
			while ((num = gZIPInputStream.read(buf, 0, buf.length)) != -1) {
				byteOutputStream.write(buf, 0, num);
			}
			byteOutputStream.flush();
			return byteOutputStream.toByteArray();
		} finally {
			try {
				byteOutputStream.close();
			} catch (Exception e) {
			}

			try {
				gZIPInputStream.close();
			} catch (Exception e) {
			}
			try {
				byteInputStream.close();
			} catch (Exception e) {
			}
		}
	}
	
	public static boolean isProcessRunning(Context context, String name) {
    	ActivityManager act = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	List<ActivityManager.RunningAppProcessInfo> procs = act.getRunningAppProcesses();
    	boolean running = false;
    	if (procs == null) {
    		return false;
    	}
    	for (ActivityManager.RunningAppProcessInfo procInfo : procs) {
    		if (procInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
    			continue;
    		}
    		
    		if (procInfo.processName.equals(name)) {
    			running = true;
    			break;
    		}
    	}
    	return running;
    }
	
	public static boolean isOaidSdkAvailable() {
		boolean ok = false;
        try {
        	final OaidCallback oaidSDK = new OaidCallback();
        	oaidSDK.onSupport(null);
        	ok = true;
		} catch (Throwable t) {
		    Log.d("KS_LOG", "[OADIDSDKHelper29]:oaid sdk not find " + t.getMessage());
			ok = false;
		}
        return ok;
	}

	public static JSONObject addOaid(JSONObject data) {
        if (data != null) {
            JSONObject newData = new JSONObject();
            mergeJson(newData, data);
            try {
                JSONObject oaidJSON = newData.optJSONObject("oaid");
                String value = OaidProvider.cachedOaid;
                String oaid = null;
                if (oaidJSON != null) {
                    oaid = oaidJSON.optString("id", null);
                }

                if (!TextUtils.isEmpty(oaid)) {
                    newData.put("oaid", oaid);
                }
            } catch (Exception e) {
            	AppLogger.log("U SHALL NOT PASS!", e);
            }
            return newData;
        }
        return null;
    }

	public static void scheduleXenvAlarm(Context context, int n, boolean cancel) {
		try {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent("com.baidu.action.Xenv.VIEW");
			intent.setClass(context, XenvService.class);
			intent.setPackage(context.getPackageName());
			intent.addCategory("com.baidu.category.xenv");
			intent.addCategory("android.intent.category.DEFAULT");
			intent.putExtra("from_plugin_package", context.getPackageName());
			intent.putExtra("target_class", WorkHandler.class.getCanonicalName());
			intent.putExtra("target_method", "handleWork");
			intent.putExtra("from", 2);
			PendingIntent pendingIntent = PendingIntent.getService(context, 1001, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			final long HALF_A_MINUTE = 30000;

			final long THREE_MINUTES = 180000;

			final long FIVE_MINUTES = 300000;

			final long TEN_MINUTES = 600000;
			long intervalMillis = TEN_MINUTES;
			switch (n) {
			case 0:
				intervalMillis = HALF_A_MINUTE;
				break;
			case 1:
				intervalMillis = THREE_MINUTES;
				break;
			case 2:
				intervalMillis = FIVE_MINUTES;
				break;
			default:
				intervalMillis = TEN_MINUTES;
				break;
			}
			long triggerAt = System.currentTimeMillis() + intervalMillis;
			try {
				alarmManager.cancel(pendingIntent);
			} catch (Throwable th) {
			}
			if (cancel) {
				return;
			}
			try {
				alarmManager.set(AlarmManager.RTC, triggerAt, pendingIntent);
			} catch (Throwable t) {
			}
		} catch (Throwable th) {
		}
	}

	public static void handleAwakeMessage(Context context, Intent intent) {
		try {
			String[] strs = Strings.getAppKeys(context);
			PluginInvoker.load(context, 0, strs[0], strs[1], new int[] { 100028 });
			int count = 0;
			PluginManager manager;
			// wait until the plugin manager has loaded the plugin, at most about 30 seconds
			do {
				Thread.sleep(500);
				count++;
				if (count > 60) {
					Map<String, Object> event_map = new HashMap<>();
					event_map.put("0", "152");
					event_map.put("1", strs[0]);
					Strings.reportEvent(context.getApplicationContext(), "1014115", event_map);
					break;
				}
				manager = PluginManager.instance;
			} while (manager == null || manager.findPlugin("com.baidu.xenv.x24") == null);
			PluginInvoker.invoke(100028, "onReceiveAwakeMessage", new AwakeCallback(), new Class[] { Context.class, Intent.class },
					new Object[] { context, intent });
		} catch (Throwable th) {
		}
	}

    public static synchronized void initLog(Context context, String imei, String tk, String sw) {
        String packageName = "";
        try {
            packageName = context.getPackageName();
        } catch(Throwable e) {
        	;
        }
        String os = Build.MODEL;
        String name = "APPSecuritySDK-" + "ALIPAY";

        LogEntry logEntry = new LogEntry(os, packageName, name, "3.2.2-" + "20180331", imei, tk, sw);
        
        String filePath = context.getFilesDir().getAbsolutePath() + "/log/ap";
        Date datee = Calendar.getInstance().getTime();
        String fileName = new SimpleDateFormat("yyyyMMdd").format(datee)+".log";
        String content = logEntry.toString();
        synchronized (TraceLogger.class) {
            TraceLogger.logDir = filePath;
            TraceLogger.logFileName = fileName;
            TraceLogger.logContent = content;
        }
    }
    
    public static byte[] aesEncryptWithMd5(byte[] encrptyKeys, byte[] desContens)
    {
        byte[] keyStr = null;
        try {
            SecretKeySpec key = new SecretKeySpec(encrptyKeys, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[16];
            for (int i = 0; i < 16; i++) {
                iv[i] = 0;
            }
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));

            byte[] encrptyContens = cipher.doFinal(desContens);

            byte[] keyMd5 = null;
            if ((desContens != null) && (desContens.length > 0)) {
                try
                {
                    MessageDigest digestd = MessageDigest.getInstance("MD5");
                    keyMd5 = digestd.digest(desContens); } catch (Throwable t) {
                    keyMd5 = null;
                }
            }
            keyStr = new byte[encrptyContens.length + keyMd5.length];
            System.arraycopy(encrptyContens, 0, keyStr, 0, encrptyContens.length);
            System.arraycopy(keyMd5, 0, keyStr, encrptyContens.length, keyMd5.length);
        } catch (Throwable localThrowable1) {
            keyStr = null;
        }
        return keyStr;
    }

    public static byte[]  aesDecrypt(byte[] keyStr, byte[] encrptyContens, boolean index)
    {
        try {
            SecretKeySpec key = new SecretKeySpec(keyStr, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[16];
            for (int i = 0; i < 16; i++) {
                iv[i] = 0;
            }
            IvParameterSpec ivplSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, key, ivplSpec);
            byte[] sourceCode = encrptyContens;
            if (index) {
                sourceCode = new byte[encrptyContens.length - 16];
                System.arraycopy(encrptyContens, 0, sourceCode, 0, encrptyContens.length - 16);
            }
            return cipher.doFinal(sourceCode);
        } catch (Throwable e) {
        }
        return null;
    }

    public static Certificate[] getJarCertificates(JarFile jarFile, JarEntry jarEntry,byte[] buffer) {
    	InputStream inputStream  = null;
    	try {
            inputStream = new BufferedInputStream(jarFile.getInputStream(jarEntry) );
            do{
           }while(inputStream.read(buffer, 0, 8192) != -1);
            return jarEntry.getCertificates();
        } catch(Throwable t) {
        } finally {
            if(inputStream != null) {
            	try {
                	inputStream.close();
                } catch(Throwable e) {
                }
            }
        }
        return new Certificate[0];
    }

    public static String getDeviceIdAt(Context context, int slotIndex)
    {
      String deviceId = null;
      Object result = null;
      try {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
          Method method = telephonyManager.getClass().getMethod("getDeviceId", getTelephonyParamTypes("getDeviceId"));
          if (slotIndex >= 0) {
            result = method.invoke(telephonyManager, new Object[] { Integer.valueOf(slotIndex) });
          }
        }
      } catch (Exception e) {
          AppLogger.log("", e);
      }
      deviceId = (String)result;
      if (AppLogger.debug) {
          AppLogger.log("getDeviceId  deviceId=" + deviceId, null);
      }
      
      return deviceId;
    }
    
	public static boolean setFlagG(boolean paramsBoolean) {
		enabledG = paramsBoolean;
	    return paramsBoolean;
	}

	/**
	 * merge oldJson to newJson
	 * 
	 * @param newJson
	 * @param oldJson
	 * @return
	 */
	public static JSONObject mergeJson(JSONObject newJson, JSONObject oldJson) {
	    try {
	        Iterator<String> ite = oldJson.keys();
	        while (ite.hasNext()) {
	            String key = ite.next();
	            newJson.put(key, oldJson.opt(key));
	        }
	    } catch (JSONException e) {
	        AppLogger.log("U SHALL NOT PASS!", e);
	    }
	    return newJson;
	}

	public static Strategy getStrategy(ModelSource switchSource, SourceType type) {
		// ordinal to case table of the switch on the source type
		int[] map = switchMap;
		if (map == null) {
			map = new int[1];
			map[0] = 1;
			switchMap = map;
		}
		if (map[type.ordinal()] != 1) {
			return null;
		}
		return new DefaultStrategy(switchSource);
	}

	public static int dpToPx(Context paramContext, float paramFloat)
	{
	  return (int)(0.5F + paramFloat * paramContext.getResources().getDisplayMetrics().density);
	}

	public static String getSecurityToken() {
    	ResultStatus status = ResultStatus.fromCode(6001);
    	return formatResultStatus(status.code, status.memo, "");
    }
	
	public static byte[] aesEncryptWithMd5Logged(byte[] encrptyKeys, byte[] desContens)
    {
        byte[] keyStr = null;
        try {
            SecretKeySpec key = new SecretKeySpec(encrptyKeys, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[16];
            for (int i = 0; i < 16; i++) {
                iv[i] = 0;
            }
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));

            byte[] encrptyContens = cipher.doFinal(desContens);
            byte[] keyMd5 = null;
            if ((desContens != null) && (desContens.length > 0)) {
                try
                {
                    MessageDigest digestd = MessageDigest.getInstance("MD5");
                    keyMd5 = digestd.digest(desContens);
                }
                catch (Throwable t) {
                }
            }
            keyStr = new byte[encrptyContens.length + keyMd5.length];
            System.arraycopy(encrptyContens, 0, keyStr, 0, encrptyContens.length);
            System.arraycopy(keyMd5, 0, keyStr, encrptyContens.length, keyMd5.length);
        } catch (Throwable throwable) {
            keyStr = null;
        }
        return keyStr;
    }

	public static boolean equalsJsonObjects(JSONObject jsonObject1, JSONObject jsonObject2) {
	    if (jsonObject1 != null && jsonObject2 != null) {
	        return jsonObject1.toString().equals(jsonObject2.toString());
	    }
	    return (jsonObject1 == jsonObject2) || (jsonObject1 != null && jsonObject1.equals(jsonObject2));
	}
	
	public static boolean setFlagF(boolean paramsBoolean) {
	    enabledF = paramsBoolean;
	    return paramsBoolean;
	  }

	public static byte[] gzip(byte[] bytes) throws IOException {
		ByteArrayInputStream byteInputStream = null;
		ByteArrayOutputStream byteOutputStream = null;
		GZIPOutputStream gZIPOutputStream = null;
		try {
			byteInputStream = new ByteArrayInputStream(bytes);
			byteOutputStream = new ByteArrayOutputStream();
			gZIPOutputStream = new GZIPOutputStream(byteOutputStream);
			byte[] buf = new byte[4096];
			int num = -1;
			while ((num = byteInputStream.read(buf)) != -1) {
				gZIPOutputStream.write(buf, 0, num);
			}
			gZIPOutputStream.flush();
			gZIPOutputStream.finish();
			return byteOutputStream.toByteArray();
		} finally {
			try {
				byteInputStream.close();
			} catch (Exception e) {
			}
			try {
				byteOutputStream.close();
			} catch (Exception e) {
			}
			try {
				gZIPOutputStream.close();
			} catch (Exception e) {
			}
		}
	}
    
    public static String desCrypt(int mode, String key, String intext) {
		String result = null;

		try {
			SecretKeySpec key2 = new SecretKeySpec(intext.getBytes(), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(mode, key2);
			byte[] keyarr = null;
			if (Cipher.DECRYPT_MODE == mode) {
				keyarr = ByteCodec.decode(key);
			} else {
				keyarr = key.getBytes("UTF-8");
			}
			byte[] temByte = cipher.doFinal(keyarr);
			if (Cipher.DECRYPT_MODE == mode) {
				result = new String(temByte);
			} else {
				result = ByteCodec.encode(temByte);
			}
		} catch (Exception e) {

		}

		return result;
	}

	public static int dpToPxCached(float paramFloat, Context paramContext) {
		if (density == 0F)
			density = paramContext.getResources().getDisplayMetrics().density;
		int i = (int) (paramFloat * density);
		return i;
	}

	public static String getGatewayUrl(Context context) {
		String str = "https://mobilegw.alipay.com/mgw.htm";
		if (context == null) {
			return str;
		} else {
			return str;
		}
	}

    public static String formatResultStatus(int status, String memo, String result) {
        return new StringBuilder().append("resultStatus={").append(status).append("};memo={").append(memo).append("};result={").append(result).append('}').toString();
    }
    
	public static Drawable loadAssetDrawable(Context context, String assetpath) {
		AssetManager assetManager = context.getAssets();
		InputStream inputStream = null;
		Drawable drawable = null;
		try {
			inputStream = assetManager.open(assetpath);
			drawable = Drawable.createFromStream(inputStream, null);
		} catch (IOException e) {
			;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					;
				}
			}
		}
		return drawable;
	}

	public static boolean verifyRsaSignature(String data, String sign, String publicKey) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(pubKey);
			signature.update(data.getBytes("UTF-8"));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

    public static Pair describeArray(Object object) {
        int n = 0;
        StringBuilder stringBuilder = new StringBuilder("[");
        if (object instanceof int[]) {
            int[] nArray = (int[])object;
            n = nArray.length;
            for (int n2 : nArray) {
                stringBuilder.append(new StringBuilder(String.valueOf(n2)).append(",\t").toString());
            }
        } else if (object instanceof byte[]) {
            byte[] byArray = (byte[])object;
            n = byArray.length;
            for (byte by : byArray) {
                stringBuilder.append(new StringBuilder(String.valueOf(by)).append(",\t").toString());
            }
        } else if (object instanceof short[]) {
            short[] sArray = (short[])object;
            n = sArray.length;
            for (short s : sArray) {
                stringBuilder.append(new StringBuilder(String.valueOf(s)).append(",\t").toString());
            }
        } else if (object instanceof long[]) {
            long[] lArray = (long[])object;
            n = lArray.length;
            for (long l : lArray) {
                stringBuilder.append(new StringBuilder(String.valueOf(l)).append(",\t").toString());
            }
        } else if (object instanceof float[]) {
            float[] fArray = (float[])object;
            n = fArray.length;
            for (float f : fArray) {
                stringBuilder.append(new StringBuilder(String.valueOf(f)).append(",\t").toString());
            }
        } else if (object instanceof double[]) {
            double[] dArray = (double[])object;
            n = dArray.length;
            for (double d : dArray) {
                stringBuilder.append(new StringBuilder(String.valueOf(d)).append(",\t").toString());
            }
        } else if (object instanceof boolean[]) {
            boolean[] byArray = (boolean[])object;
            n = byArray.length;
            for (boolean bl : byArray) {
                stringBuilder.append(new StringBuilder(String.valueOf(bl)).append(",\t").toString());
            }
        } else if (object instanceof char[]) {
            char[] cArray = (char[])object;
            n = cArray.length;
            for (char c : cArray) {
                stringBuilder.append(new StringBuilder(String.valueOf(c)).append(",\t").toString());
            }
        } else {
            Object[] objectArray = (Object[])object;
            n = objectArray.length;
            for (Object object2 : objectArray) {
                stringBuilder.append(new StringBuilder(String.valueOf(ObjectFormatter.format(object2))).append(",\t").toString());
            }
        }
        stringBuilder.replace(Math.max(stringBuilder.length() - 2, 1), stringBuilder.length(), "]");
        return Pair.create(n, stringBuilder.toString());
    }
    
	public static Class<?> getRawClass(Type type) {
		if (type instanceof Class<?>) {
			return (Class<?>) type;
		} else if (type instanceof ParameterizedType) {
			ParameterizedType parameterizedType = (ParameterizedType) type; // 强制转型为带参的泛型类型
			Type rawType = parameterizedType.getRawType();
			return getRawClass(rawType);
		} else {
			throw new IllegalArgumentException("TODO");
		}
	}
	
	public static String appendTwo(StringBuilder sb, String str1, String str2) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }

    public static String getOrDefault(Map<String, String> map, String k, String de) {
        if (map == null)
            return de;
        String v = map.get(k);
        if (v == null)
            return de;
        else
            return v;
    }
	
	 public static String md5Hex(byte[] bs) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(bs);
            bs = messageDigest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            int n = bs.length;
            int n2 = 0;
            while (n2 < n) {
                int n3 = bs[n2];
                String string2 = Integer.toHexString(n3 & 0xFF).toUpperCase();
                if (string2.length() == 1) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(string2);
                stringBuilder.append("");
                ++n2;
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
	public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static JSONObject buildSlotJson(String imei, int slot_index, String type) throws JSONException {
        JSONObject json1 = new JSONObject();
        if (!TextUtils.isEmpty(imei)) {
            json1.put("id", imei);
            json1.put("slot_index", slot_index);
            json1.put("type", type);
        }
        return json1;
    }
    
    public static void savePrefsMap(Context context, String file, Map<String, String> map) {

    	SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (editor!= null) {
        	Set<String> localSet = map.keySet();
        	for (Iterator<String> localIterator = localSet.iterator(); localIterator.hasNext();) {
        		String str1 = localIterator.next();
        		String str2 = map.get(str1);
        		editor.putString(str1,str2);
        	} 
        	editor.commit();
        }
    }

	public static void putStringAsync(SharedPreferences paramSharedPreferences, String paramString1, String paramString2) {
	    paramSharedPreferences.edit().putString(paramString1, paramString2).apply();
	  }
	
	public static void closeQuietly(Closeable closeable) {
        if(closeable != null) {
            try {
            	closeable.close();
            } catch (IOException e) {
        		;
            }
        }

    }
	
	public static boolean isSimpleType(Class<?> clz) {
        if (clz.isPrimitive()) {
            return true;
        } else if (clz.equals(String.class)) {
            return true;
        } else if (clz.equals(Integer.class)) {
            return true;
        } else if (clz.equals(Long.class)) {
            return true;
        } else if (clz.equals(Double.class)) {
            return true;
        } else if (clz.equals(Float.class)) {
            return true;
        } else if (clz.equals(Boolean.class)) {
            return true;
        } else if (clz.equals(Short.class)) {
            return true;
        } else if (clz.equals(Character.class)) {
            return true;
        } else if (clz.equals(Byte.class)) {
            return true;
        } else if (clz.equals(Void.class)) {
            return true;
        }
        return false;
    }
	
	public static boolean equalsNullable(String paramString1, String paramString2)
    {
        if (paramString1 == null)
        {
            if (paramString2 == null) {
                return true;
            }
            return false;
        }
        return paramString1.equals(paramString2);
    }

	public static boolean isInDateRange(List<String> list) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setLenient(false);
		Double d = Math.random() * 24 * 60 * 60;
		int variationSeconds = d.intValue();
		try {
			for (String dateInterval : list) {
				String[] dateTimes = dateInterval.split("&");
				if (dateTimes == null || dateTimes.length != 2) {
					continue;
				}
				Date currDate = new Date();
				Date startDate = sdf.parse(dateTimes[0] + " 00:00:00");
				Date endDate = sdf.parse(dateTimes[1] + " 23:59:59");
				Calendar cal = Calendar.getInstance();
				cal.setTime(endDate);
				cal.add(Calendar.SECOND, variationSeconds);
				endDate = cal.getTime();
				if (currDate.after(startDate) && currDate.before(endDate)) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * check if array contains item with id field
	 */
	public static boolean hasValidId(JSONArray allCells) {
	    if (allCells != null) {
	        int len = allCells.length();
	        if (len > 0) {
	            for (int i = 0; i < len; i++) {
	                JSONObject item = allCells.optJSONObject(i);
	                if (item != null) {
	                    String id = item.optString("id");
	                    if (!TextUtils.isEmpty(id)) {
	                        return true;
	                    }
	                }
	            }
	        }
	    }
	    return false;
	}
	
	public static byte[] aesDecryptPkcs5(String paramsString1, String paramsString2, byte[] paramsArrayOfByte) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	  {
	    SecretKeySpec localSecretKeySpec = new SecretKeySpec(paramsString2.getBytes(), "AES");
	    Cipher localCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	    localCipher.init(Cipher.DECRYPT_MODE, localSecretKeySpec, new IvParameterSpec(paramsString1.getBytes()));
	    return localCipher.doFinal(paramsArrayOfByte);
	  }


	public static boolean isExternalStorageWritable() {
        boolean writable = true;
        String state = Environment.getExternalStorageState();
        if(state == null || state.length() <= 0 || !state.equals("mounted") || Environment.getExternalStorageDirectory() == null) {
            writable = false;
        }

        return writable;
    }

	public static boolean isBlank(String str) {
    	int length;
    	if((str == null) || ((length = str.length()) == 0)) {
    		return true;
    	}
    	for(int index = 0; index < length; index++) {
    		if(!Character.isWhitespace(str.charAt(index))) {
    			return false;
    		}
    	}

    	return true;
    }

	public static boolean isEqualOrBothEmpty(String paramString1, String paramString2) {
	    if ((TextUtils.isEmpty(paramString1)) && (TextUtils.isEmpty(paramString2))) {
	      return true;
	    }
	    return (paramString1 != null) && (paramString1.equals(paramString2));
	  }

    public static String toHex(byte[] paramArrayOfByte)
    {
        StringBuilder localStringBuilder = new StringBuilder();
        int i = 0;
        while ((paramArrayOfByte != null) && (i < paramArrayOfByte.length))
        {
            String str = Integer.toHexString(paramArrayOfByte[i] & 0xFF);
            if (str.length() == 1) {
                localStringBuilder.append('0');
            }
            localStringBuilder.append(str);
            i += 1;
        }
        return localStringBuilder.toString();
    }
    
    public static byte[] rc4Crypt(byte[] encrptyContent, byte[] encrptyKey) {
        byte[] s = new byte[256];
        for (int i = 0; i < 256; i++)
            s[i] = ((byte) i);

        if (encrptyKey.length == 0) {
            s = null;
        } else {
            int j = 0;
            int k = 0;
            for (int i = 0; i < 256; i++) {
                k = k + (s[i] & 0xFF) + (encrptyKey[j] & 0xFF) & 0xFF;
                byte tmp = s[i];
                s[i] = s[k];
                s[k] = tmp;
                j++;
                j %= encrptyKey.length;
            }
        }

        byte[] encrptyContens = new byte[encrptyContent.length];
        int i = 0;
        int k = 0;
        for (int j = 0; j < encrptyContent.length; j++) {
            i++;
            i &= 255;
            k = k + (s[i] & 0xFF) & 0xFF;

            byte tmp = s[i];
            s[i] = s[k];
            s[k] = tmp;
            int t = s[i] & 0xFF;
            t = t + (s[k] & 0xFF) & 0xFF;
            encrptyContens[j] = (byte)(encrptyContent[j] ^ s[t]);
            encrptyContens[j] = (byte)(encrptyContens[j] ^ 0x2A);
        }
        return encrptyContens;
    }

    public static String sha1Hex(String str) {
        try {
            if (isBlank(str))
                return null;
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            final byte[] b = str.getBytes("UTF-8");
            md.update(b);
            final byte[] sha1 = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sha1.length; i++)
                sb.append(String.format("%02x", sha1[i]));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
    
    public static boolean checkPlatformFlag(Context context) {
        SdkPreferences prefs = new SdkPreferences(context);
        boolean flag = prefs.configPrefs.getBoolean("s_a_pl", false);
        boolean bdPlus = !Strings.hasMarker(context, ".ffnpp");
        if (!flag || bdPlus || Strings.getStatus(context) != 1) {
            return bdPlus;
        }
        Strings.writeMarker(context, ".ffnpp", 0);
        return true;
    }
	
    public static boolean isValidHexId(String s) {
        int len = (s != null) ? s.length() : 0;
        if (len < 13 || len > 128)
            return false;
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F') || (c == '-')) {
                continue;
            }
            return false;
        }
        return true;
    }
	
    public static byte[] gunzipSafe(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ByteArrayInputStream i = null;
            GZIPInputStream g = null;
            try {
                i = new ByteArrayInputStream(bytes);
                g = new GZIPInputStream(i);
                byte[] b = new byte[1024];
                int l;
                while ((l = g.read(b)) >= 0) {
                    o.write(b, 0, l);
                }
            } catch (IOException unused) {
            } finally {
                if (g != null) {
                    try {
                        g.close();
                    } catch (IOException unused2) {
                    }
                }
                if (i != null) {
                    try {
                        i.close();
                    } catch (IOException unused3) {
                    }
                }
            }
            return o.toByteArray();
        }
        return null;
    } 
    
    public static JSONArray getMeidImeiArray(Context context) throws JSONException {
        JSONArray jsonArr = new JSONArray();
        TelephonyManager telepManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
            	jsonArr.put(buildSlotJson(telepManager.getMeid(0), 0, "meid"));
            } catch (Exception e) {
            	e.printStackTrace();
            }
            try {
            	jsonArr.put(buildSlotJson(telepManager.getMeid(1), 1, "meid"));
            } catch (Exception e) {
            	e.printStackTrace();
            }
            try {
            	jsonArr.put(buildSlotJson(telepManager.getImei(0), 0,"imei"));
            } catch (Exception e) {
            	e.printStackTrace();
            }
            try {
            	jsonArr.put(buildSlotJson(telepManager.getImei(1), 1,"imei"));
            } catch (Exception e) {
            	e.printStackTrace();
            }
        } else {
        	jsonArr.put(buildSlotJson(getDeviceIdAt(context, 0), 0, "unknown"));
        	jsonArr.put(buildSlotJson(getDeviceIdAt(context, 1), 1, "unknown"));
        }
        return jsonArr;
    }
    
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
    
    /**
     * 字符串中是否都是可打印字符
     *
     * @return 如果字符串是可打印的，返回true；否则返回false
     */
    public static boolean isPrintable(String str) {
        boolean isPrintable = true;
        byte[] bytes = str.getBytes();
        for (byte b : bytes) {
            if (b >= 0x00 && b <= 0x1F || b >= 0x7F) {
                isPrintable = false;
                break;
            }
        }
        return isPrintable;
    }
    
    public static String nullToEmpty(String str) {
        return str != null ? str : "";
    }
    
    public static String[] getIccIds(Context ctx) {
        String[] str = null;
        if (ctx == null) {
            return null;
        }
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            	SubscriptionManager sub = SubscriptionManager.from(ctx);
                try {
                    List<SubscriptionInfo> l = sub.getActiveSubscriptionInfoList();
                    if (l != null && !l.isEmpty()) {
                    	str = new String[l.size()];
                        for (int i = 0; i < l.size(); i++) {
                        	SubscriptionInfo info = l.get(i);
                            str[i] = info.getIccId();
                        }
                        return str;
                    }
                    return null;
                } catch (SecurityException e) {
                	e.printStackTrace();
                }
            } else {
            	str = new String[1];
                TelephonyManager t = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    str[0] = t.getSimSerialNumber();
                    return str;
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable th) {
        	AppLogger.log("", th);
        }
        return str;
    }
    
    public static String sha1DigestChecked(String str) {
        try {
            if (isBlank(str))
                return null;
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            final byte[] b = str.getBytes("UTF-8");
            md.update(b);
            final byte[] sha1 = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sha1.length; i++)
                sb.append(String.format("%02x", sha1[i]));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
    
    public static String gzipBase64WithLength(String str) {
        try {
            byte[] b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(str.length()).array();
            ByteArrayOutputStream o = new ByteArrayOutputStream(str.length());
            GZIPOutputStream g = new GZIPOutputStream(o);
            g.write(str.getBytes("UTF-8"));
            g.close();
            o.close();
            byte[] b2 = new byte[(o.toByteArray().length + 4)];
            System.arraycopy(b, 0, b2, 0, 4);
            System.arraycopy(o.toByteArray(), 0, b2, 4, o.toByteArray().length);
            return Base64.encodeToString(b2, Base64.URL_SAFE);
        } catch (Exception e) {
            return "";
        }
    }
}
