package com.telriren.android.reflect;

import com.telriren.android.shell.inter.InvokeHandler;
import com.telriren.android.reflect.provider.FirstSlotProvider;
import com.telriren.android.reflect.provider.ResultItem;

/**
 * Handler for creating {@link FirstSlotProvider} instances.
 */
class FirstSlotProviderHandler implements InvokeHandler {
    final Class wrappedClass;

    FirstSlotProviderHandler(Class clazz) {
        this.wrappedClass = clazz;
    }

    @Override
    public Object invoke() {
        return createHandler();
    }

    public ResultItem createHandler() {
        return new FirstSlotProvider(wrappedClass);
    }
}
