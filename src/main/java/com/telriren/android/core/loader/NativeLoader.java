package com.telriren.android.core.loader;

import android.content.Context;
import android.text.TextUtils;

/**
 * Loads the shell's native library: the first name given, else the second; throws when neither loads.
 */
public class NativeLoader {

    public static void load(Context context, String name, String fallbackName) {
        try {
            System.loadLibrary(name);
        } catch (Throwable t) {
            if (TextUtils.isEmpty(fallbackName)) {
                throw t;
            }
            System.loadLibrary(fallbackName);
        }
    }
}
