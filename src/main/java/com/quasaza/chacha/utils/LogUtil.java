package com.quasaza.chacha.utils;

import android.util.Log;

/**
 * The older version's log helper: writes to the Android log while enabled (it starts enabled).
 */
public class LogUtil {
    private static final String TAG = "chacha";
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void print(String message) {
        if (enabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void logInfo(String tag, String message) {
        if (enabled) {
            Log.i(tag, String.valueOf(message));
        }
    }
}
