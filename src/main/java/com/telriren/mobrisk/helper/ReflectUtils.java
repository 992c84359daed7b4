/*
 * Invokes methods through reflection in two ways. One uses the exact name and parameter types and
 * walks up superclasses; the other uses the first declared method of one class whose name matches.
 * Each marks the method accessible before calling it. Failures yield null, except
 * IllegalArgumentException and IllegalStateException, which rethrowIfIllegal throws again.
 */
package com.telriren.mobrisk.helper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {

    // Invokes a declared method, searching superclasses when it is not found.
    public static Object invokeDeclared(Class clazz, Object obj, String methodName, Class[] argsTypes, Object[] argsValues) {
        try {
            Method method;

            method = clazz.getDeclaredMethod(methodName, argsTypes);
            method.setAccessible(true);
            Object result = method.invoke(obj, argsValues);
            return result;

        } catch (Throwable ex) {
            // Only a missing method moves the search to the superclass; past Object the superclass
            // is null, and the result is null.
            if (ex instanceof NoSuchMethodException) {
                Class supper = clazz.getSuperclass();
                return supper == null ? null : invokeDeclared(supper, obj, methodName, argsTypes, argsValues);
            }
            ReflectUtils.rethrowIfIllegal(ex);
        }

        return null;
    }

    public static Object invokeByName(Class clazz, Object obj, String methodName, Object... argsValues) {

        try {
            // Only the class's own declared methods are searched, not inherited ones, and the
            // first name match is used whatever its parameters. If the arguments don't fit, invoke
            // throws IllegalArgumentException, which is rethrown.
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equals(methodName)) {
                    method.setAccessible(true);
                    return method.invoke(obj, argsValues);
                }
            }
        } catch (Throwable ex) {
            ReflectUtils.rethrowIfIllegal(ex);
        }

        return null;
    }


    public static Object invokeDeclaredByClassName(String clazzName, Object obj, String methodName, Class[] argsTypes, Object[] argsValues) {

        try {
            // A class that cannot be loaded leads to null, since ClassNotFoundException is not
            // rethrown.
            Class clazz = Class.forName(clazzName);
            return invokeDeclared(clazz, obj, methodName, argsTypes, argsValues);
        } catch (Throwable ex) {
            ReflectUtils.rethrowIfIllegal(ex);
        }

        return null;
    }

    public static Object invokeByClassName(String clazzName, Object obj, String methodName, Object... argsValues) {

        try {
            Class clazz = Class.forName(clazzName);
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equals(methodName)) {
                    method.setAccessible(true);
                    return method.invoke(obj, argsValues);
                }
            }
        } catch (Throwable ex) {
            ReflectUtils.rethrowIfIllegal(ex);
        }

        return null;
    }

    // Rethrows IllegalArgumentException and IllegalStateException, also when wrapped by the invoked method.
    public static void rethrowIfIllegal(Throwable ex) {
        // Exceptions thrown inside the invoked method arrive wrapped; only an
        // IllegalArgumentException or IllegalStateException target is rethrown, and any other
        // target is dropped.
        if (ex instanceof InvocationTargetException) {
            Throwable target = ((InvocationTargetException) ex).getTargetException();
            if (target instanceof IllegalArgumentException) {
                // The new exception keeps only the message, not the original stack trace or cause.
                throw new IllegalArgumentException(target.getMessage());
            } else if (target instanceof IllegalStateException) {
                throw new IllegalStateException(target.getMessage());
            }
            return;
        }
        if (ex instanceof IllegalArgumentException) {
            throw new IllegalArgumentException(ex.getMessage());
        }
        if (ex instanceof IllegalStateException) {
            throw new IllegalStateException(ex.getMessage());
        }
    }
}
