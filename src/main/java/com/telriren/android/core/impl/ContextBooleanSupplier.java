/*
 * Lets a boolean check in ProviderHub run as a ThrowingCallable: create is the only way to build
 * the wrapper, and call2 forwards to isEnabled, which returns ProviderHub.isEnabled for the stored
 * context.
 */
package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ContextBooleanSupplier implements ThrowingCallable {

    private Context context;

    private ContextBooleanSupplier(final Context context){
        super();
        this.context=context;
    }

    public static ContextBooleanSupplier create(final Context context){
        return new ContextBooleanSupplier(context);
    }

    public Boolean isEnabled(){
        return ProviderHub.isEnabled(this.context);
    }

    @Override
    public Object call2() throws Throwable {
        return isEnabled();
    }
}
