/*
 * Holds one application context for the library, set once and read through synchronized accessors.
 */
package com.telriren.mobrisk.helper;

import android.content.Context;

public class ContextHolder {

    private static Context context;

    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized void setContext(Context context) {
        // A null argument and any later call are ignored, so the first non-null context wins.
        if (context != null && ContextHolder.context == null) {
            ContextHolder.context = context.getApplicationContext();
        }
    }


}
