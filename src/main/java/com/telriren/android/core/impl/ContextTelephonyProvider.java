package com.telriren.android.core.impl;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextTelephonyProvider implements ThrowingCallable {

    private final Context context;
    private final TelephonyManager telephonyManager;

    private ContextTelephonyProvider(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    static ContextTelephonyProvider create(Context context, TelephonyManager telephonyManager) {
        return new ContextTelephonyProvider(context, telephonyManager);
    }

    @Override
    public Object call2() {
        return ProviderHub.collectTelephonyValue(context, telephonyManager);
    }
}
