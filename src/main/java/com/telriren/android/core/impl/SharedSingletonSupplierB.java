/*
 * Shared stateless ThrowingCallable whose final call2 defers to ProviderHub.resolveB and declares
 * no checked exceptions. All callers reuse the one eager instance.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class SharedSingletonSupplierB implements ThrowingCallable {

    private static SharedSingletonSupplierB instance = new SharedSingletonSupplierB();

    static SharedSingletonSupplierB getInstance() {
        return instance;
    }

    @Override
    public final Object call2() {
        return ProviderHub.resolveB();
    }
}
