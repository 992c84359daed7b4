package com.telriren.liveness.cw.util;

import android.util.Log;

/**
 * Log lines of the liveness pages under one tag.
 */
public class LoggerUtil {

    private static final String TAG = "CwLive";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
