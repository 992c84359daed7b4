package com.telriren.android.core.impl;

import com.telriren.android.core.collect.supplier.ValueSupplier;

final class ExtraInfoSupplier implements ValueSupplier {
    private ExtraInfoSupplier() {}

    /**
     * create a new ExtraInfoSupplier
     */
    static ExtraInfoSupplier create() {
        return new ExtraInfoSupplier();
    }

    /**
     * resolve the value from ProviderHub
     */
    @Override
    public Object call2() {
        return ProviderHub.resolveAll();
    }
}
