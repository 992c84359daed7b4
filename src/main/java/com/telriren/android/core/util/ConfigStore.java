package com.telriren.android.core.util;

import android.content.Context;

import com.telriren.android.core.util2.PreferenceStore;

import org.json.JSONObject;

/**
 * The last config object the server sent, kept in memory and in the shell's preferences.
 */
public class ConfigStore {

    private static final String KEY = "cfg_object";
    private static final ConfigStore INSTANCE = new ConfigStore();
    private volatile JSONObject config;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void save(Context context, JSONObject object) {
        config = object;
        if (context != null && object != null) {
            PreferenceStore.putString2(context, KEY, object.toString());
        }
    }

    public JSONObject get(Context context) {
        if (config == null && context != null) {
            try {
                String s = PreferenceStore.getString4(context, KEY, "");
                if (!s.isEmpty()) {
                    config = new JSONObject(s);
                }
            } catch (Exception ignored) {
            }
        }
        return config;
    }
}
