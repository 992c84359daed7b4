package com.quasaza.chacha.app.util.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quasaza.chacha.app.CCApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground, when one of its screens resumes, and
 * when its last screen leaves the foreground. It counts started activities of the application.
 */
public class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        /** The first activity started: the app came to the foreground. */
        void onAppForeground();

        /** An activity of the app resumed. */
        void onActivityResumed();

        /** The last started activity stopped: the app went to the background. */
        void onAppBackground();
    }

    private static volatile AppLifecycleMonitor instance;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;
    private boolean started;

    public static AppLifecycleMonitor getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleMonitor.class) {
                if (instance == null) {
                    instance = new AppLifecycleMonitor();
                }
            }
        }
        return instance;
    }

    /** Registers with the application once; later calls do nothing. */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        CCApplication.getInstance().registerActivityLifecycleCallbacks(this);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            for (Listener listener : listeners) {
                listener.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (Listener listener : listeners) {
            listener.onActivityResumed();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
            if (startedCount == 0) {
                for (Listener listener : listeners) {
                    listener.onAppBackground();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
