package com.telriren.android.base.runtime;

import android.content.Context;

import com.telriren.android.core.util2.AppContextHolder;

/**
 * The application context the shell was started with.
 */
public class AppContext {

    public static Context get() {
        Context context = AppContextHolder.getContext();
        return context != null ? context : AppContextHolder.getApplicationContextSafe();
    }
}
