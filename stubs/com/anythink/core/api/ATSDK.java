// Stand-in for the TopOn ads SDK (com.anythink): SDK set-up. No ad network or consent service is reachable here: the EU
// check reports an error, the consent dialog closes at once without a choice, and the GDPR level stays what the app
// last set (unknown at first).
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public final class ATSDK {
    public static final int PERSONALIZED = 0;
    public static final int NONPERSONALIZED = 1;
    public static final int UNKNOWN = 2;

    private static int gdprLevel = UNKNOWN;
    private static boolean initialized;
    private static final Map<String, Object> customMap = new HashMap<>();

    private ATSDK() {
    }

    public static synchronized void init(Context context, String appId, String appKey) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void initCustomMap(Map<String, Object> map) {
        customMap.clear();
        if (map != null) {
            customMap.putAll(map);
        }
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
    }

    /** No advertising id is available here. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        main(() -> callback.deviceInfo(""));
    }

    public static synchronized int getGDPRDataLevel(Context context) {
        return gdprLevel;
    }

    public static synchronized void setGDPRUploadDataLevel(Context context, int level) {
        gdprLevel = level;
    }

    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        main(() -> callback.onErrorCallback("ad network unreachable"));
    }

    public static void showGDPRConsentDialog(Context context, ATGDPRConsentDismissListener listener) {
        main(() -> listener.onDismiss(new ATGDPRConsentDismissListener.ConsentDismissInfo()));
    }

    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
