package com.quasaza.chacha.app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The screens of one invite or friends flow register here while they live, so that a close button
 * on any of them can finish the whole flow at once. Called on the main thread.
 */
public final class ActivityEventRegistry {
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityEventRegistry() {
    }

    public static void register(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered screen that is not already finishing, and empties the registry.
     */
    public static void closeAll() {
        List<Activity> registered = new ArrayList<>(activities);
        activities.clear();
        for (Iterator<Activity> iterator = registered.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The name some screens give closeAll.
     */
    public static void clearAll() {
        closeAll();
    }
}
