package com.telriren.android.core.impl;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telriren.android.shell.inter.InvokeHandler;

class WifiInfoHandler2 implements InvokeHandler {
    final WifiManager wifiManager;

    WifiInfoHandler2(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    @Override
    public Object invoke() {
        return getConnectionInfo();
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }
}
