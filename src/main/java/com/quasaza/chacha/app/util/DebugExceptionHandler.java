/*
 * Handles uncaught exceptions by logging the time and printing the stack trace. In debug builds it
 * also writes a crash file through ExceptionWriter under the name AppCrash. handleException always
 * returns false, so the handler that was the default at construction, if one existed, still
 * receives each exception afterwards.
 */
package com.quasaza.chacha.app.util;

import android.content.Context;
import android.util.Log;

import com.quasaza.chacha.BuildConfig;

public class DebugExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    /**
     * This captures the default handler before this object could be installed, so delegating never
     * calls back into itself.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    protected boolean handleException(Thread thread, Throwable ex) {
        if (BuildConfig.DEBUG) {
            ExceptionWriter writer = new ExceptionWriter("AppCrash", ex);
            writer.write(context);
        }
        return false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.i("App", "Uncaught Exception: " + System.currentTimeMillis());
        ex.printStackTrace();

        if (!handleException(thread, ex)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }
}
