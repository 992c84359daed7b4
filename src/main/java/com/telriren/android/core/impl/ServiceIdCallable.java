package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ServiceIdCallable implements ThrowingCallable {
    private final Context context;

    private ServiceIdCallable(Context context) {
        this.context = context;
    }

    static ServiceIdCallable create(Context context) {
        return new ServiceIdCallable(context);
    }

    @Override
    public Object call2() {
        return ProviderHub.collectServiceId(context);
    }
}
