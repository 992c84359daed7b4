package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class SingletonProvider implements ThrowingCallable {

    private static SingletonProvider instance = new SingletonProvider();

    static SingletonProvider getInstance() {
        return instance;
    }

    @Override
    public Object call2() {
        return ProviderHub.collectSingletonValue();
    }
}
