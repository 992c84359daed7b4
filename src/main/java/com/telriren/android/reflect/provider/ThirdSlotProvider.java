package com.telriren.android.reflect.provider;

import com.telriren.android.reflect.ReflectiveInvoker;

/**
 * Reflective reader registered in the third slot of the handler registry: it wraps the class
 * found for that slot and calls its methods by name.
 */
public class ThirdSlotProvider extends ReflectiveInvoker {

    public ThirdSlotProvider(Class clazz) {
        super(clazz);
    }
}
