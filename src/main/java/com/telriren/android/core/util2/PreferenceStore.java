package com.telriren.android.core.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceStore {

    private static String prefsName = decode("", 91);

    public static final String PREFS_STRING_1 = decode("", 78);

    public static final String PREFS_STRING_2 = decode("", 101);

    public static void putString2(Context context, String key, String val) {
        final SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().putString(key, val).apply();
    }

    public static String getString4(Context context, String key, String defVal) {
        final SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getString(key, defVal);
    }

    public static String getStringFrom(Context context, String preferencesName, String key, String defVal) {
        final SharedPreferences sp = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return sp.getString(key, defVal);
    }

    public static void putInt2(Context context, String key, int val) {
        final SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().putInt(key, val).apply();
    }

    public static int getInt2(Context context, String key, int defVal) {
        SharedPreferences sf = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sf.getInt(key, defVal);
    }

    public static void remove2(Context context, String key) {
        final SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
    }

    public static void setPrefsName(String prefsName) {
        if (TextUtils.isEmpty(prefsName)) {
            return;
        }
        PreferenceStore.prefsName = prefsName;
    }

    // Decodes a hex string whose bytes are chained with XOR against the key.
    private static String decode(String origin, int customKey) {
        try {
            int n = origin.length() / 2;
            char[] chars = origin.toCharArray();
            byte[] out = new byte[n];
            for (int i = 0; i < n; i++) {
                int c0 = "".indexOf(chars[i * 2]);
                int c1 = "".indexOf(chars[i * 2 + 1]);
                out[i] = (byte) (c0 << 4 | c1);
            }
            int index = customKey ^ 0x43;
            out[0] ^= 101;
            for (int i = 1; i < n; i++) {
                out[i] ^= index;
                out[i] ^= out[i - 1];
            }
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
