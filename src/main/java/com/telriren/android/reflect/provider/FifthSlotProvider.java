package com.telriren.android.reflect.provider;

import com.telriren.android.reflect.ReflectiveInvoker;

/**
 * Reflective reader registered in the fifth slot of the handler registry: it wraps the class
 * found for that slot and calls its methods by name.
 */
public class FifthSlotProvider extends ReflectiveInvoker {

    public FifthSlotProvider(Class clazz) {
        super(clazz);
    }
}
