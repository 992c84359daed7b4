package com.telriren.android.reflect.provider;

import com.telriren.android.reflect.ReflectiveInvoker;

/**
 * Reflective reader registered in the sixth slot of the handler registry: it wraps the class
 * found for that slot and calls its methods by name.
 */
public class SixthSlotProvider extends ReflectiveInvoker {

    public SixthSlotProvider(Class clazz) {
        super(clazz);
    }
}
