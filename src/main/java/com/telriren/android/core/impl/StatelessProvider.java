package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class StatelessProvider implements ThrowingCallable {

    private StatelessProvider() {
    }

    static StatelessProvider create() {
        return new StatelessProvider();
    }

    @Override
    public Object call2() {
        return ProviderHub.collectStatelessValue();
    }
}
