/*
 * Holds a Context and exposes ProviderHub.getContextInfo through call2, so StartupTask can
 * register the lookup with addContextInfo and have it run whenever the provider calls it.
 */
package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextSupplier implements ThrowingCallable {

    private final Context context;

    private ContextSupplier(final Context context) {
        super();
        this.context = context;
    }

    static ContextSupplier create(Context context) {
        return new ContextSupplier(context);
    }

    @Override
    public Object call2() {
        return ProviderHub.getContextInfo(this.context);
    }
}
