package com.telriren.android.reflect;

import com.telriren.android.reflect.provider.ResultItem;

import java.lang.reflect.Method;

/**
 * Abstract wrapper that discovers and caches methods of a target class, allowing
 * dynamic method invocation by name.
 */
public abstract class ReflectiveInvoker implements ResultItem {

    protected String typeName;
    protected String methodName;
    protected Class targetClass;
    protected Method[] methods;

    public ReflectiveInvoker(Class clazz) {
        if (clazz == null) {
            throw new NullPointerException(decodeString("", 4));
        }
        this.targetClass = clazz;
        this.methods = targetClass.getDeclaredMethods();
    }

    protected Object invokeDeclared(String methodName, Class[] paramTypes, Object... args) {
        try {
            Method method = targetClass.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(targetClass, args);
        } catch (Throwable ignore) {
            return null;
        }
    }

    @Override
    public void initialize() {
        invokeByName(decodeString("", 44));
    }

    /** Drops the cached method list; it is read again on the next call. */
    @Override
    public void cleanup() {
        methods = null;
    }

    public Object invokeByName(String methodName, Object... args) {
        try {
            Method method = findMethod(methodName);
            method.setAccessible(true);
            return method.invoke(targetClass, args);
        } catch (Throwable ignore) {
            return null;
        }
    }

    // Turns character pairs into bytes, then undoes a chained XOR keyed by the given value.
    private static String decodeString(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] buffer = new byte[length];

            for (int i = 0; i < length; i++) {
                buffer[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x30);
            buffer[0] ^= 0x14;
            for (int i = 1; i < buffer.length; i++) {
                buffer[i] ^= buffer[i - 1] ^ mask;
            }

            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private Method findMethod(String methodName) {
        if (methods == null) {
            methods = targetClass.getDeclaredMethods();
        }
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }
}
