/*
 * Turns connectivity broadcasts into an EventBus event. For CONNECTIVITY_ACTION, it reads the
 * current state with NetworkUtil.getNetworkState and posts a NetworkStateChangeMessageEvent
 * carrying it to the default bus. Other actions are only logged at debug level.
 */
package com.quasaza.chacha.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quasaza.chacha.app.event.NetworkStateChangeMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 网络状态改变的广播接收器
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {
    private static final Logger logger = LoggerFactory.getLogger(NetworkBroadcastReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        logger.debug("onReceive:{}", action);
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int state = NetworkUtil.getNetworkState(context);
            NetworkStateChangeMessageEvent event = new NetworkStateChangeMessageEvent(state);
            EventBus.getDefault().post(event);
        }
    }
}
