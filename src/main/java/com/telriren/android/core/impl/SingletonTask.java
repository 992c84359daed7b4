package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class SingletonTask implements ThrowingCallable {


    @Override
    public Object call2()  {
        return ProviderHub.getInstance();
    }

    private static final SingletonTask instance = new SingletonTask();

    static SingletonTask getInstance() {
        return instance;
    }
}
