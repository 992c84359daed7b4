package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextAwareProvider implements ThrowingCallable {

    private Context context;

    private ContextAwareProvider(Context context) {
        this.context = context;
    }

    public static ContextAwareProvider create(Context context) {
        return new ContextAwareProvider(context);
    }

    @Override
    public Object call2() {
        return ProviderHub.collectContextValue(context);
    }
}
