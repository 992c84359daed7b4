package com.telriren.android.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.core.util2.PreferenceStore;

/**
 * The account's standing with the config server: the app key in use and the last status the server
 * gave it. A status other than VALID stops collection; a suspension is kept across restarts.
 */
public class AuthManager {

    public enum Status { VALID, REJECTED, SUSPENDED, INVALID, DENIED }

    private static final String KEY_APP_KEY = "auth_app_key";
    private static final String KEY_STATUS = "auth_status";
    private static final AuthManager INSTANCE = new AuthManager();

    private volatile Status status = Status.VALID;
    private volatile String appKey;

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void setAppKey(Context context, String key) {
        appKey = key;
        if (context != null && key != null) {
            PreferenceStore.putString2(context, KEY_APP_KEY, key);
        }
    }

    /** The stored status for this app key; a status saved for another key does not count. */
    public Status checkStatus(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return Status.INVALID;
        }
        if (context != null) {
            String storedKey = PreferenceStore.getString4(context, KEY_APP_KEY, "");
            String stored = PreferenceStore.getString4(context, KEY_STATUS, "");
            if (key.equals(storedKey) && Status.SUSPENDED.name().equals(stored)) {
                return Status.SUSPENDED;
            }
        }
        return status == Status.SUSPENDED ? Status.SUSPENDED : Status.VALID;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public void saveStatus(Context context) {
        if (context != null) {
            PreferenceStore.putString2(context, KEY_STATUS, status.name());
        }
    }

    /** Forgets the stored status once the server answered again. */
    public void refresh(Context context) {
        if (context != null && status == Status.VALID) {
            PreferenceStore.remove2(context, KEY_STATUS);
        }
    }

    /** Drops what is stored for a key that is not valid. */
    public void reset(Context context) {
        if (context != null && status != Status.SUSPENDED) {
            PreferenceStore.remove2(context, KEY_STATUS);
        }
    }

    /** Whether the server stopped this account (no retry then). */
    public boolean isStopped() {
        return status != Status.VALID;
    }
}
