package com.telriren.android.core.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by the agent on the application once: follows how many of the app's activities are
 * started, so the agent can tell whether the app is in the foreground.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static volatile int startedCount;

    /** Whether one of the app's activities is started. */
    public static boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (LifecycleCallbacks.class) {
            startedCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (LifecycleCallbacks.class) {
            if (startedCount > 0) {
                startedCount--;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
