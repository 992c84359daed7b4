/*
 * Turns connectivity broadcasts into a two-state signal. It checks the mobile and wifi
 * NetworkInfo, and when the combined state differs from the last one it recorded, it sets
 * CCApplication.enabled, logs, and posts a NetworkStateEvent through the default EventBus. The
 * event's state is 1 for connected and 0 for not connected.
 */
package com.quasaza.chacha.bcreceive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.data.event.NetworkStateEvent;
import com.quasaza.chacha.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private static final String TAG = NetworkConnectChangedReceiver.class.getSimpleName();
    /**
     * Starts at -1, so the first reading always posts; after that, repeats of the same state are
     * dropped. It is tracked per receiver instance.
     */
    private int lastState = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // No state change is made when the device reports neither a mobile nor a wifi network.
        if (mobNetInfo != null || wifiNetInfo != null) {
            // Counts as disconnected only when each type is either absent or not connected; any
            // one connected type counts as connected.
            if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
                if (lastState != 0) {
                    CCApplication.enabled = false;
                    LogUtil.logInfo(TAG, "网络不可用!");
                    NetworkStateEvent event = new NetworkStateEvent();
                    event.state = 0;
                    lastState = 0;
                    EventBus.getDefault().c(event);
                }
            } else {
                if (lastState != 1) {
                    CCApplication.enabled = true;
                    LogUtil.logInfo(TAG, "网络可用!");
                    NetworkStateEvent event = new NetworkStateEvent();
                    event.state = 1;
                    lastState = 1;
                    EventBus.getDefault().c(event);
                }

            }
        }
    }
}
