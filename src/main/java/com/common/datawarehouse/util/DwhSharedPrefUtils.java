package com.common.datawarehouse.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the data-warehouse module, kept in their own file. {@link #setup(Context)} is
 * called from DwhConfig.init before any read or write.
 */
public class DwhSharedPrefUtils {

    private static final String PREF_NAME = "dwh_shared_pref";
    private static DwhSharedPrefUtils instance;
    private final SharedPreferences preferences;

    private DwhSharedPrefUtils(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void setup(Context context) {
        if (instance == null) {
            instance = new DwhSharedPrefUtils(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
    }

    public static DwhSharedPrefUtils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DwhSharedPrefUtils.setup was not called");
        }
        return instance;
    }

    /** A missing key reads as "". */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
