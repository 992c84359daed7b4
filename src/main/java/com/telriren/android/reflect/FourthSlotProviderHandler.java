package com.telriren.android.reflect;

import com.telriren.android.shell.inter.InvokeHandler;
import com.telriren.android.reflect.provider.FourthSlotProvider;
import com.telriren.android.reflect.provider.ResultItem;

/**
 * Handler for creating {@link FourthSlotProvider} instances.
 */
class FourthSlotProviderHandler implements InvokeHandler {
    final Class wrappedClass;

    FourthSlotProviderHandler(Class clazz) {
        this.wrappedClass = clazz;
    }

    @Override
    public Object invoke() {
        return createHandler();
    }

    public ResultItem createHandler() {
        return new FourthSlotProvider(wrappedClass);
    }
}
