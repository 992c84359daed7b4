package com.telriren.android.core.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.telriren.android.core.listener.LoadEvents;
import com.telriren.android.core.util.NetworkUtils;

/**
 * Watches connectivity while the agent waits for a network: tells its listener when it starts and
 * when the network is back, then stops.
 */
public class NetworkMonitor {

    private static volatile LoadEvents.Listener listener;
    private static BroadcastReceiver receiver;
    private static Context appContext;

    public static synchronized void start(Context context) {
        if (receiver != null || context == null) {
            return;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (NetworkUtils.isConnected(c)) {
                    LoadEvents.Listener l = listener;
                    if (l != null) {
                        l.onReady();
                    }
                    stop();
                }
            }
        };
        try {
            appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            LoadEvents.Listener l = listener;
            if (l != null) {
                l.onStart();
            }
        } catch (Throwable t) {
            receiver = null;
        }
    }

    public static synchronized void stop() {
        if (receiver == null) {
            return;
        }
        try {
            appContext.unregisterReceiver(receiver);
        } catch (Throwable ignored) {
        }
        receiver = null;
        LoadEvents.Listener l = listener;
        if (l != null) {
            l.onStop();
        }
    }

    public static void setListener(LoadEvents.Listener l) {
        listener = l;
    }
}
