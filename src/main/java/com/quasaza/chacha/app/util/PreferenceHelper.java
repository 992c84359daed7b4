package com.quasaza.chacha.app.util;

/**
 * Flags and counters of the older screens, kept in the app's preferences through
 * {@link SharedPrefUtils}; the keys are shared with it.
 */
public final class PreferenceHelper {

    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    /** A missing key reads as false. */
    public Boolean getBoolean(String key) {
        return SharedPrefUtils.getInstance().getBoolean(key);
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return SharedPrefUtils.getInstance().getBooleanWithDefault(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPrefUtils.getInstance().putBoolean(key, value);
    }

    /** A missing key reads as 0. */
    public int getInt(String key) {
        return SharedPrefUtils.getInstance().getInt(key);
    }

    public void putInt(String key, int value) {
        SharedPrefUtils.getInstance().putInt(key, value);
    }

    public void putLong(String key, long value) {
        SharedPrefUtils.getInstance().putLong(key, value);
    }
}
