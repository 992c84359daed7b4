/*
 * Defers ProviderHub.checkContext for a captured Context behind the ThrowingCallable interface;
 * the private constructor forces construction through create, and call2 returns the Boolean from
 * check unchanged.
 */
package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextCheckCallable implements ThrowingCallable {

    private final Context context;

    private ContextCheckCallable(final Context context) {
        super();
        this.context = context;
    }

    static ContextCheckCallable create(Context context) {
        return new ContextCheckCallable(context);
    }

    public Boolean check() {
        return ProviderHub.checkContext(this.context);
    }

    @Override
    public Object call2() throws Throwable {
        return check();
    }
}
