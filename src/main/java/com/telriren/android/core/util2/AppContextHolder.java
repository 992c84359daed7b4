package com.telriren.android.core.util2;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

public class AppContextHolder {

    private static Context sContext;

    public static synchronized Context getContext() {
        return sContext;
    }

    public static synchronized void init(Context context) {
        if (context != null && sContext == null) {
            sContext = context.getApplicationContext();
        }
    }

    public static synchronized Context getApplicationContextSafe() {
        try {
            Class<?> targetClass = Class.forName(decode("", 6));
            Method instanceMethod = targetClass.getMethod(decode("", 124));
            Object instance = instanceMethod.invoke(null);
            Method accessorMethod = targetClass.getMethod(decode("", 44));
            Object result = accessorMethod.invoke(instance);
            if (result != null) {
                Application application = (Application) result;
                return application.getApplicationContext();
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    // Decodes a hex string whose bytes are chained with XOR against the key.
    private static String decode(String origin, int customKey) {
        try {
            int n = origin.length() / 2;
            char[] chars = origin.toCharArray();
            byte[] out = new byte[n];
            for (int i = 0; i < n; i++) {
                int c0 = "".indexOf(chars[i * 2]);
                int c1 = "".indexOf(chars[i * 2 + 1]);
                out[i] = (byte) (c0 << 4 | c1);
            }
            int index = customKey ^ 0x40;
            out[0] ^= 100;
            for (int i = 1; i < n; i++) {
                out[i] ^= index;
                out[i] ^= out[i - 1];
            }
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
