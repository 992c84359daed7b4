package com.quasaza.chacha.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quasaza.chacha.app.CCApplication;

/**
 * The device's connection as the app sees it. A state or type is the ConnectivityManager type of
 * the active, connected network (TYPE_WIFI, TYPE_MOBILE, ...) or {@link #NETWORK_NONE}.
 */
public final class NetworkUtil {

    public static final int NETWORK_NONE = -1;

    /**
     * Whether failed requests are timed and reported (tech trace). Off unless a build turns it on.
     */
    private static volatile boolean techTraceEnabled;

    private NetworkUtil() {
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType();
    }

    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }

    public static boolean isNetworkAvailable() {
        return getNetworkType(CCApplication.getAppContext()) != NETWORK_NONE;
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isWifiConnected() {
        return getNetworkType(CCApplication.getAppContext()) == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isTechTraceEnabled() {
        return techTraceEnabled;
    }

    public static void setTechTraceEnabled(boolean enabled) {
        techTraceEnabled = enabled;
    }
}
