package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextSystemProvider implements ThrowingCallable {
    private final Context context;

    private ContextSystemProvider(Context context) {
        this.context = context;
    }

    static ContextSystemProvider create(Context context) {
        return new ContextSystemProvider(context);
    }

    @Override
    public Object call2() {
        return ProviderHub.collectSystemValue(context);
    }
}
