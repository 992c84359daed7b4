/*
 * Shared stateless ThrowingCallable whose call2 defers to ProviderHub.resolveC. The one eager
 * instance serves all callers, and any Throwable propagates.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class SharedSingletonSupplierC implements ThrowingCallable {

    private static SharedSingletonSupplierC instance = new SharedSingletonSupplierC();

    static SharedSingletonSupplierC getInstance() {
        return instance;
    }

    @Override
    public Object call2() throws Throwable {
        return ProviderHub.resolveC();
    }
}
