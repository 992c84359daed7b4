package com.telriren.android.reflect.provider;

import com.telriren.android.reflect.ReflectiveInvoker;

/**
 * Reflective reader registered in the first slot of the handler registry: it wraps the class
 * found for that slot and calls its methods by name.
 */
public class FirstSlotProvider extends ReflectiveInvoker {

    public FirstSlotProvider(Class clazz) {
        super(clazz);
    }
}
