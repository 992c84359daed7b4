package com.telriren.android.common.util;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (the platform's hidden SystemProperties class).
 */
public class PropertyUtils {

    private static Method getMethod;

    /** The property's value, or "" when it is unset or cannot be read. */
    public static String get(String key) {
        try {
            if (getMethod == null) {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                getMethod = clazz.getMethod("get", String.class, String.class);
            }
            Object value = getMethod.invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (Throwable t) {
            return "";
        }
    }
}
