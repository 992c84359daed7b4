package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextTask implements ThrowingCallable
{

    private final Context context;

    private ContextTask( Context context) {
        this.context = context;
    }

    public String getSettingValue() {
        return ProviderHub.getSettingValue(context);
    }

    static ContextTask create( Context context) {
        return new ContextTask(context);
    }

    @Override
    public Object call2() throws Throwable {
        return getSettingValue();
    }
}
