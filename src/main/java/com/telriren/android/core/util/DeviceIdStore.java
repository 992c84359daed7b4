package com.telriren.android.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.core.collect.StoredId;
import com.telriren.android.core.impl.DeviceIdentityStore;
import com.telriren.android.core.impl.ProviderHub;
import com.telriren.android.core.util2.PreferenceStore;

import org.json.JSONObject;

/**
 * The device id the agent hands to its callers: the id the config server gave (kept in memory and,
 * with the time it came, in the shell's preferences), the last answer given (read back when the
 * agent can't ask the server), and the answer built from an id.
 */
public class DeviceIdStore {

    private static final String KEY_ID = "device_key";
    private static final String KEY_ID_TIME = "device_key_time";
    private static final String KEY_ANSWER = "device_answer";

    /** the id in use, as the server gave it or as read back from storage */
    private static volatile String current;

    private DeviceIdStore() {
    }

    /** Whether an id is in use. */
    public static boolean isAvailable() {
        return !TextUtils.isEmpty(current);
    }

    /** The id in use, or null. */
    public static String load() {
        return current;
    }

    /** Takes the id into use; the device identity store keeps it too, so a refresh writes it out. */
    public static void setCurrent(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        current = id;
        DeviceIdentityStore.getInstance().setId(id);
    }

    /** The answer for an id: the id and whether the server confirmed it (flag 1); "" for no id. */
    public static String format(String id, int flag) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        try {
            JSONObject answer = new JSONObject();
            answer.put("id", id);
            answer.put("remote", flag == 1);
            return answer.toString();
        } catch (Exception e) {
            return id;
        }
    }

    /** The answer for an id the device made itself, not confirmed by the server. */
    public static String wrap(String id) {
        return format(id, 0);
    }

    /** Keeps the last answer given to the callers. */
    public static void save(Context context, String answer) {
        if (context == null || TextUtils.isEmpty(answer)) {
            return;
        }
        PreferenceStore.putString2(context, StoredTokenManager.appendSignedToken(KEY_ANSWER), answer);
    }

    /** The last answer given, or "" when there is none. */
    public static String loadCached(Context context) {
        if (context == null) {
            return "";
        }
        return PreferenceStore.getString4(context, StoredTokenManager.appendSignedToken(KEY_ANSWER), "");
    }

    /** An answer made without the server: the stored server id if there is one, else the device's own id. */
    public static String loadLocal(Context context) {
        StoredId stored = read(context);
        if (stored != null) {
            return format(stored.getValue(), 0);
        }
        return wrap(ProviderHub.getInstance().defaultId());
    }

    /** Stores the id the server gave, with the time it came. */
    public static void saveKey(Context context, String id, long time) {
        if (context == null || TextUtils.isEmpty(id)) {
            return;
        }
        PreferenceStore.putString2(context, StoredTokenManager.appendSignedToken(KEY_ID), id);
        PreferenceStore.putString2(context, StoredTokenManager.appendSignedToken(KEY_ID_TIME), String.valueOf(time));
    }

    /** Whether a server id is stored. */
    public static boolean exists(Context context) {
        return context != null
                && !TextUtils.isEmpty(PreferenceStore.getString4(context, StoredTokenManager.appendSignedToken(KEY_ID), ""));
    }

    /** The stored server id with its time, or null when none is stored. */
    public static StoredId read(Context context) {
        if (!exists(context)) {
            return null;
        }
        String id = PreferenceStore.getString4(context, StoredTokenManager.appendSignedToken(KEY_ID), "");
        long time = 0L;
        try {
            time = Long.parseLong(PreferenceStore.getString4(context,
                    StoredTokenManager.appendSignedToken(KEY_ID_TIME), "0"));
        } catch (NumberFormatException ignored) {
        }
        return new StoredId(id, time);
    }
}
