package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class SingletonServiceProvider implements ThrowingCallable {

    private static SingletonServiceProvider instance = new SingletonServiceProvider();

    static SingletonServiceProvider getInstance() {
        return instance;
    }

    @Override
    public Object call2() {
        return ProviderHub.collectSingletonServiceValue();
    }
}
