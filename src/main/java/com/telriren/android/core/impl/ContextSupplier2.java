package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.collect.supplier.ValueSupplier;

final class ContextSupplier2 implements ValueSupplier {
    private Context ctx;

    private ContextSupplier2(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * create a new ContextSupplier2
     */
    public static ContextSupplier2 of(Context ctx) {
        return new ContextSupplier2(ctx);
    }

    /**
     * resolve the value for the held context
     */
    @Override
    public Object call2() {
        return ProviderHub.resolve(ctx);
    }
}
