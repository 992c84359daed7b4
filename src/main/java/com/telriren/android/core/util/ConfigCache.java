package com.telriren.android.core.util;

import android.content.Context;

import com.telriren.android.core.util2.PreferenceStore;

/**
 * When the config was last fetched for a partner, the heartbeat (minutes) and the lifetime (hours)
 * the server set: the config is fresh while the heartbeat has not passed since the fetch.
 */
public class ConfigCache {

    private static String key(String name, String partnerCode) {
        return name + "_" + (partnerCode == null ? "" : partnerCode);
    }

    public static void saveTimestamp(Context context, String partnerCode, long time, int heartbeatMinutes) {
        PreferenceStore.putString2(context, key("cfg_time", partnerCode), String.valueOf(time));
        PreferenceStore.putInt2(context, key("cfg_heartbeat", partnerCode), heartbeatMinutes);
    }

    public static void saveTtl(Context context, String partnerCode, int hours) {
        PreferenceStore.putInt2(context, key("cfg_ttl", partnerCode), hours);
    }

    public static boolean isFresh(Context context, String partnerCode) {
        if (context == null) {
            return false;
        }
        int heartbeat = PreferenceStore.getInt2(context, key("cfg_heartbeat", partnerCode), 0);
        if (heartbeat <= 0) {
            return false;
        }
        long time;
        try {
            time = Long.parseLong(PreferenceStore.getString4(context, key("cfg_time", partnerCode), "0"));
        } catch (NumberFormatException e) {
            return false;
        }
        long age = System.currentTimeMillis() - time;
        return age >= 0 && age < heartbeat * 60000L;
    }
}
