/*
 * Shared stateless ThrowingCallable whose call2 defers to ProviderHub.resolveA. The one eager
 * instance is reused by all callers, and any Throwable propagates.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class SharedSingletonSupplier implements ThrowingCallable {

    private static SharedSingletonSupplier instance = new SharedSingletonSupplier();

    static SharedSingletonSupplier getInstance() {
        return instance;
    }

    @Override
    public Object call2() throws Throwable {
        return ProviderHub.resolveA();
    }
}
