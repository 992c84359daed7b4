package com.telriren.android.reflect;

import com.telriren.android.shell.inter.InvokeHandler;
import com.telriren.android.reflect.provider.ResultItem;
import com.telriren.android.reflect.provider.SixthSlotProvider;

/**
 * Handler for creating {@link SixthSlotProvider} instances.
 */
class SixthSlotProviderHandler implements InvokeHandler {
    final Class wrappedClass;

    SixthSlotProviderHandler(Class clazz) {
        this.wrappedClass = clazz;
    }

    @Override
    public Object invoke() {
        return createHandler();
    }

    public ResultItem createHandler() {
        return new SixthSlotProvider(wrappedClass);
    }
}
