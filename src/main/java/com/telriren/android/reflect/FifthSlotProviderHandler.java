package com.telriren.android.reflect;

import com.telriren.android.shell.inter.InvokeHandler;
import com.telriren.android.reflect.provider.FifthSlotProvider;
import com.telriren.android.reflect.provider.ResultItem;

/**
 * Handler for creating {@link FifthSlotProvider} instances.
 */
class FifthSlotProviderHandler implements InvokeHandler {
    final Class wrappedClass;

    FifthSlotProviderHandler(Class clazz) {
        this.wrappedClass = clazz;
    }

    @Override
    public Object invoke() {
        return createHandler();
    }

    public ResultItem createHandler() {
        return new FifthSlotProvider(wrappedClass);
    }
}
