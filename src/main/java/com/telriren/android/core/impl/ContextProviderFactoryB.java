/*
 * Wraps a Context in a ThrowingCallable so the call to ProviderHub.fromContextB is deferred until
 * call2 runs. The context is captured once at creation and never replaced.
 */
package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextProviderFactoryB implements ThrowingCallable {

    private final Context context;

    private ContextProviderFactoryB(final Context context) {
        this.context = context;
    }

    static ContextProviderFactoryB create(final Context context) {
        return new ContextProviderFactoryB(context);
    }

    @Override
    public Object call2() {
        return ProviderHub.fromContextB(context);
    }
}
