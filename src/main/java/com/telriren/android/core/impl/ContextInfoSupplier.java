/*
 * Captures a Context at creation and, each time call2 runs, returns ProviderHub.getInfo for it, so
 * the info lookup can be registered as a ThrowingCallable instead of called directly.
 */
package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextInfoSupplier implements ThrowingCallable {

    private final Context context;

    private ContextInfoSupplier(final Context context) {
        super();
        this.context = context;
    }

    static ContextInfoSupplier create(Context context) {
        return new ContextInfoSupplier(context);
    }

    @Override
    public Object call2() {
        return ProviderHub.getInfo(this.context);
    }
}
