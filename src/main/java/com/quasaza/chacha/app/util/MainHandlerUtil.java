/*
 * Shares one Handler bound to the main looper, created when the class loads, for posting work to
 * the main thread. runOnMainThread runs the action at once when the caller is already on the main
 * thread and posts it otherwise. getInstance returns the same handler.
 */
package com.quasaza.chacha.app.util;

import android.os.Handler;
import android.os.Looper;

@Deprecated
public class MainHandlerUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isMainThread(){
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void post(Runnable action) {
        mainHandler.post(action);
    }

    public static void postDelayed(Runnable action, long delayMillis) {
        mainHandler.postDelayed(action, delayMillis);
    }

    public static void runOnMainThread(Runnable action) {
        if (isMainThread()) {
            action.run();
        } else {
            post(action);
        }
    }

    // Another name callers use for getMainHandler.

    public static Handler getInstance() {
        return mainHandler;
    }
}
