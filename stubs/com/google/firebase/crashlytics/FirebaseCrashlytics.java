// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): no crash service here; reports go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal recorded (user " + userId + ", keys " + customKeys + ")", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setCustomKey(String key, boolean value) {
        customKeys.put(key, String.valueOf(value));
    }

    public synchronized void setCustomKey(String key, int value) {
        customKeys.put(key, String.valueOf(value));
    }

    public synchronized void setCustomKey(String key, long value) {
        customKeys.put(key, String.valueOf(value));
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
