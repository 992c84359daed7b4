package com.telriren.android.core.util;

import android.content.Context;
import android.provider.Settings;

import com.telriren.android.shell.inter.InvokeHandler;

/**
 * Runs the collectors' deferred platform queries. Each query is named by a slot (the kind of call it
 * makes); a query that fails answers null and its slot keeps the failure count.
 */
public final class RuntimeHelper {

    /** slots of the package-info queries the probes make */
    public static final String[] keys = {"probe.package.0", "probe.package.1"};
    /** slots of the signature queries of the remote service clients */
    public static final String[] providers = {"service.signature.0", "service.signature.1"};
    /** slots of the shell's package queries */
    public static final String[] handlerNames = {"shell.package.0", "shell.package.1"};

    private static final java.util.Map<String, Integer> failures = new java.util.concurrent.ConcurrentHashMap<>();

    private RuntimeHelper() {
    }

    public static Object invoke(String slot, InvokeHandler handler) {
        if (handler == null) {
            return null;
        }
        try {
            return handler.invoke();
        } catch (Throwable e) {
            if (slot != null) {
                Integer count = failures.get(slot);
                failures.put(slot, count == null ? 1 : count + 1);
            }
            return null;
        }
    }

    public static Object invokeWithHandler(String slot, InvokeHandler handler) {
        return invoke(slot, handler);
    }

    public static int failureCount(String slot) {
        Integer count = failures.get(slot);
        return count == null ? 0 : count;
    }

    /** a string setting of the device: the secure table first, then the global one; null when unset */
    public static String queryString(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        String value = Settings.Secure.getString(context.getContentResolver(), name);
        if (value == null) {
            value = Settings.Global.getString(context.getContentResolver(), name);
        }
        return value;
    }
}
