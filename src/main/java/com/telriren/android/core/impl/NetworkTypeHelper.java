package com.telriren.android.core.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The type of the network the device is on now: ConnectivityManager's TYPE_* value, or -1 when it
 * is offline or the connectivity service can't be read.
 */
final class NetworkTypeHelper {

    private NetworkTypeHelper() {
    }

    static Integer resolve(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info == null || !info.isConnected() ? -1 : info.getType();
        } catch (Throwable e) {
            return -1;
        }
    }
}
