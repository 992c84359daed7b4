package com.telriren.android.reflect.provider;

import com.telriren.android.reflect.ReflectiveInvoker;

/**
 * Reflective reader registered in the fourth slot of the handler registry: it wraps the class
 * found for that slot and calls its methods by name.
 */
public class FourthSlotProvider extends ReflectiveInvoker {

    public FourthSlotProvider(Class clazz) {
        super(clazz);
    }
}
