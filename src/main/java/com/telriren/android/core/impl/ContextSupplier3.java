/*
 * Captures a Context at creation and hands it to ProviderHub.fromContext only when call2 is
 * invoked, so the lookup can run later through ThrowingCallable.
 */
package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextSupplier3 implements ThrowingCallable {

    private final Context context;

    private ContextSupplier3(final Context context) {
        this.context = context;
    }

    static ContextSupplier3 create(final Context context) {
        return new ContextSupplier3(context);
    }

    @Override
    public Object call2() {
        return ProviderHub.fromContext(context);
    }
}
