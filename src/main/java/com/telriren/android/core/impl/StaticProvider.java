package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class StaticProvider implements ThrowingCallable {

    private StaticProvider() {
    }

    public static StaticProvider create() {
        return new StaticProvider();
    }

    @Override
    public Object call2() throws Throwable {
        return ProviderHub.collectStaticValue();
    }
}
