package com.telriren.android.core.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The collector functions the report steps call. Each answers one value of the device report (a
 * string, a number or a flag), or null when the value can't be read here; none of them throws.
 */
public final class ProviderHub {

    private static final ProviderHub INSTANCE = new ProviderHub();

    private ProviderHub() {
    }

    // ---- the instance the startup task fills: the context, its suppliers and what they read ----

    /** the app context the suppliers read */
    public Context context;
    /** the identity store the identity supplier asks, and the context it asks with */
    public DeviceIdentityStore identityItem;
    public Context identityExtra;
    /** the activity manager the activity supplier reads */
    public ActivityManager activityItem;
    /** the suppliers the startup task registered */
    final SupplierRegistry provider = new SupplierRegistry();
    private volatile List<Object> startupValues;

    /** Ends the startup: asks every registered supplier once and keeps their values. */
    public void finish() {
        startupValues = provider.collect();
    }

    /** the values finish() kept, in the order their suppliers were registered; null before it ran */
    public List<Object> startupValues() {
        return startupValues;
    }
    // ---- end of the startup instance members ----

    public static ProviderHub getInstance() {
        return INSTANCE;
    }

    // ---- the agent's collection: start, stop, the result, the device's own id ----

    /** the parts collected since the last start, by name */
    private final org.json.JSONObject parts = new org.json.JSONObject();
    private volatile boolean collecting;
    /** what the init task's steps read and where their values went, in the last start */
    private volatile Holder holder;

    /**
     * Starts the collection on the shell's pool: the startup task (the suppliers; it counts the start latch down),
     * the init task (the 46 steps) and the environment report, each counting the done latch down when it is in.
     */
    public void start(com.telriren.android.shell.TDOption option, final java.util.concurrent.CountDownLatch startLatch,
                      final java.util.concurrent.CountDownLatch doneLatch) {
        synchronized (parts) {
            java.util.Iterator<String> keys = parts.keys();
            while (keys.hasNext()) {
                keys.next();
                keys.remove();
            }
        }
        collecting = true;
        final Context context = com.telriren.android.base.runtime.AppContext.get();
        this.context = context;
        identityItem = DeviceIdentityStore.getInstance();
        identityExtra = context;
        activityItem = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        com.telriren.android.base.TaskRunner.execute(new StartupTask(this, new com.telriren.android.collect.ReportManager(),
                option.getAppKey(), option, startLatch, doneLatch));
        Holder steps = new Holder(context, option.getAppKey(), identityItem.resolveId(context), option.getPartnerCode(), null, null);
        holder = steps;
        com.telriren.android.base.TaskRunner.execute(new InitTask(steps, option.getAppKey(), option, doneLatch));
        com.telriren.android.base.TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Object value = context == null ? null
                            : com.telriren.android.core.util.DeviceInfoCollector.getInstance().collect(context);
                    if (value != null && collecting) {
                        synchronized (parts) {
                            parts.put("environment", value);
                        }
                    }
                } catch (Throwable ignored) {
                }
                if (doneLatch != null) {
                    doneLatch.countDown();
                }
            }
        });
    }

    /** Ends the collection: parts that come in later are dropped. */
    public void stop() {
        collecting = false;
    }

    /** The parts collected, as UTF-8 JSON; null when none came in. */
    public byte[] getResult() {
        synchronized (parts) {
            try {
                if (startupValues != null) {
                    parts.put("startup", new org.json.JSONArray(startupValues));
                }
                if (holder != null) {
                    org.json.JSONArray steps = new org.json.JSONArray();
                    for (int n = 1; n <= 46; n++) {
                        Object value = holder.services.get(n);
                        steps.put(value == null ? org.json.JSONObject.NULL : value);
                    }
                    parts.put("steps", steps);
                }
            } catch (org.json.JSONException ignored) {
            }
            if (parts.length() == 0) {
                return null;
            }
            return parts.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * The device's own id, for when the server gave none: the one the identity store holds (settings
     * or file), else a new random one that the store then keeps and writes out.
     */
    public String defaultId() {
        Context context = com.telriren.android.base.runtime.AppContext.get();
        DeviceIdentityStore store = DeviceIdentityStore.getInstance();
        String id = store.resolveId(context);
        if (android.text.TextUtils.isEmpty(id)) {
            id = java.util.UUID.randomUUID().toString();
            store.setId(id);
            if (context != null) {
                store.refreshAsync(context);
            }
        }
        return id;
    }

    // ---- end of the agent's collection ----

    /** the secret state the agent keeps: the key given, or null when there is none */
    public static Object getProvider(Object secret) {
        return secret;
    }

    // ---- steps with no context ----

    public static Object empty() {
        return "";
    }

    public static Object fetch() {
        return Build.FINGERPRINT;
    }

    public static Object singleton() {
        return Build.MANUFACTURER + "/" + Build.MODEL;
    }

    public static Object resolveA() {
        return Build.BRAND;
    }

    public static Object resolveB() {
        return Build.DEVICE;
    }

    public static Object resolveC() {
        return Build.HARDWARE;
    }

    public static Object resolveAll() {
        return Build.BOARD + "/" + Build.PRODUCT + "/" + Build.DISPLAY;
    }

    public static Object collectStaticValue() {
        return Build.VERSION.SDK_INT;
    }

    public static Object collectStatelessValue() {
        return Build.VERSION.RELEASE;
    }

    public static Object collectSingletonValue() {
        return TimeZone.getDefault().getID();
    }

    public static Object collectSingletonServiceValue() {
        return Locale.getDefault().toString();
    }

    public static Object getService() {
        return SystemClock.elapsedRealtime();
    }

    public static Object processes() {
        return Process.myPid() + "/" + Process.myUid();
    }

    public static Object cellInfo() {
        return Runtime.getRuntime().availableProcessors();
    }

    // ---- steps that read the context ----

    public static Object getContextValue(Context context) {
        return context == null ? null : context.getPackageName();
    }

    public static Object getContextInfo(Context context) {
        if (context == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi;
    }

    public static Object getInfo(Context context) {
        return context == null ? null : context.getApplicationInfo().targetSdkVersion;
    }

    public static Object getAppInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + "/" + info.firstInstallTime + "/" + info.lastUpdateTime;
        } catch (Exception e) {
            return null;
        }
    }

    public static Object config(Context context) {
        if (context == null) {
            return null;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.mcc + "/" + configuration.mnc + "/" + configuration.orientation;
    }

    public static String getSettingValue(Context context) {
        return (String) secureSetting(context, Settings.Secure.ANDROID_ID);
    }

    public static Boolean isEnabled(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public static Boolean checkContext(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }

    public static Object collectContextValue(Context context) {
        return secureSetting(context, Settings.Secure.DEFAULT_INPUT_METHOD);
    }

    public static Object collectServiceValue(Context context) {
        return secureSetting(context, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    }

    public static Object collectServiceId(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
    }

    public static Object collectSystemValue(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    public static Object fromContext(Context context) {
        if (context == null) {
            return null;
        }
        File dir = context.getFilesDir();
        return dir == null ? null : dir.getAbsolutePath();
    }

    public static Object fromContextB(Context context) {
        return context == null ? null : context.getApplicationInfo().sourceDir;
    }

    public static Object resolve(Context context) {
        return context == null ? null : context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public static Object collectWifiValue(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.isWifiEnabled();
    }

    public static Object collectTelephonyValue(Context context, TelephonyManager telephonyManager) {
        if (telephonyManager == null) {
            return null;
        }
        return telephonyManager.getNetworkOperatorName() + "/" + telephonyManager.getSimCountryIso();
    }

    public static Object getActivityState(Context context, ActivityManager activityManager) {
        if (context == null || activityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
        if (running == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : running) {
            if (info.pid == pid) {
                return info.importance;
            }
        }
        return null;
    }

    public static Object activityManagerInfo(Context context, ActivityManager activityManager) {
        if (activityManager == null) {
            return null;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem + "/" + memoryInfo.totalMem;
    }

    /** 0: no provider on, 1: GPS only, 2: network only, 3: both */
    public static Integer getLocationMode(Context context, LocationManager locationManager) {
        if (locationManager == null) {
            return null;
        }
        int mode = 0;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mode |= 1;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            mode |= 2;
        }
        return mode;
    }

    public static Object wifiNetwork(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        if (connectivityManager == null || wifiManager == null) {
            return null;
        }
        NetworkInfo active = connectivityManager.getActiveNetworkInfo();
        if (active == null || active.getType() != ConnectivityManager.TYPE_WIFI) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? null : info.getRssi() + "/" + info.getLinkSpeed();
    }

    public static Object networkSnapshot(Context context, WifiManager wifiManager,
                                         ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        if (connectivityManager == null) {
            return null;
        }
        NetworkInfo active = connectivityManager.getActiveNetworkInfo();
        String type = active == null ? "none" : active.getTypeName();
        String operator = telephonyManager == null ? "" : telephonyManager.getNetworkOperator();
        boolean wifiOn = wifiManager != null && wifiManager.isWifiEnabled();
        return type + "/" + operator + "/" + wifiOn;
    }

    private static Object secureSetting(Context context, String name) {
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), name);
    }
}
