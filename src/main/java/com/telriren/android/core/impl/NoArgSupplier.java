/*
 * Holds no state: call2 simply returns ProviderHub.fetch(), and create hands out a fresh instance
 * each time it is called.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class NoArgSupplier implements ThrowingCallable {

    private NoArgSupplier(){
        super();
    }

    public static NoArgSupplier create(){
        return new NoArgSupplier();
    }

    @Override
    public Object call2() {
        return ProviderHub.fetch();
    }
}
