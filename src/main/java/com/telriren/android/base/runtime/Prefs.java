package com.telriren.android.base.runtime;

import android.content.Context;

import com.telriren.android.core.util2.PreferenceStore;

/**
 * The shell's stored values (its preference file).
 */
public class Prefs {

    public static void put(Context context, String key, String value) {
        PreferenceStore.putString2(context, key, value);
    }
}
