package com.telriren.android.reflect;

import com.telriren.android.shell.inter.InvokeHandler;
import com.telriren.android.reflect.DeviceInfoProvider;
import com.telriren.android.reflect.provider.ResultItem;

/**
 * Handler for creating {@link DeviceInfoProvider} instances.
 */
class DeviceInfoProviderHandler implements InvokeHandler {
    final Class wrappedClass;

    DeviceInfoProviderHandler(Class clazz) {
        this.wrappedClass = clazz;
    }

    @Override
    public Object invoke() {
        return createHandler();
    }

    public ResultItem createHandler() {
        return new DeviceInfoProvider(wrappedClass);
    }
}
