package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextServiceProvider implements ThrowingCallable {

    private Context context;

    private ContextServiceProvider(Context context) {
        this.context = context;
    }

    public static ContextServiceProvider create(Context context) {
        return new ContextServiceProvider(context);
    }

    @Override
    public Object call2() {
        return ProviderHub.collectServiceValue(context);
    }
}
