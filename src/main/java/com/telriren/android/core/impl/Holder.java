package com.telriren.android.core.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/** What the init task's steps read (the context and the ids the agent was started with) and where their values go. */
final class Holder {
    final Context context;
    final ReportSteps services = new ReportSteps();
    final String appKey;
    final String deviceId;
    final String extra;
    final String[] params;
    final String[] extraParams;

    Holder(Context context, String appKey, String deviceId, String extra, String[] params, String[] extraParams) {
        this.context = context;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.extra = extra;
        this.params = params == null ? new String[0] : params;
        this.extraParams = extraParams == null ? new String[0] : extraParams;
    }

    ActivityManager activity() {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    LocationManager location() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    WifiManager wifi() {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
