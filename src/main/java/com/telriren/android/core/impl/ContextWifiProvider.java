package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextWifiProvider implements ThrowingCallable {

    private Context context;

    private ContextWifiProvider(Context context) {
        this.context = context;
    }

    public static ContextWifiProvider create(Context context) {
        return new ContextWifiProvider(context);
    }

    @Override
    public Object call2() {
        return ProviderHub.collectWifiValue(context);
    }
}
