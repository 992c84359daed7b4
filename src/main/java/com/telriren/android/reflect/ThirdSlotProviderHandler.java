package com.telriren.android.reflect;

import com.telriren.android.shell.inter.InvokeHandler;
import com.telriren.android.reflect.provider.ResultItem;
import com.telriren.android.reflect.provider.ThirdSlotProvider;

/**
 * Handler for creating {@link ThirdSlotProvider} instances.
 */
class ThirdSlotProviderHandler implements InvokeHandler {
    final Class wrappedClass;

    ThirdSlotProviderHandler(Class clazz) {
        this.wrappedClass = clazz;
    }

    @Override
    public Object invoke() {
        return createHandler();
    }

    public ResultItem createHandler() {
        return new ThirdSlotProvider(wrappedClass);
    }
}
