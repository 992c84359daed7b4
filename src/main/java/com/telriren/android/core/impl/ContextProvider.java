/*
 * Wraps a Context so that ProviderHub.getContextValue can be registered and run later as a
 * ThrowingCallable; each call2 repeats the lookup, since no result is cached.
 */
package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextProvider implements ThrowingCallable {

    private Context context;

    private ContextProvider(final Context context){
        super();
        this.context=context;
    }

    public static ContextProvider create(final Context context){
        return new ContextProvider(context);
    }

    @Override
    public Object call2() {
        return ProviderHub.getContextValue(this.context);
    }
}
