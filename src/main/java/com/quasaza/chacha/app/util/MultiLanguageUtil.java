package com.quasaza.chacha.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's display language. The user's choice is stored under DEFAULT_LANGUAGE (a language code
 * such as "es"); an empty value, or the system's own language, means the app follows the system.
 */
public final class MultiLanguageUtil {
    private static final String KEY_LANGUAGE = "DEFAULT_LANGUAGE";

    private MultiLanguageUtil() {
    }

    /**
     * Reads the stored choice straight from the preferences file, because attachBaseContext runs
     * before the application instance SharedPrefUtils relies on is ready.
     */
    private static String getStoredLanguage(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString(KEY_LANGUAGE, "");
    }

    public static boolean isFollowSystemLanguage(Context context) {
        String stored = getStoredLanguage(context);
        return TextUtils.isEmpty(stored) || stored.equals(DeviceUtil.getSystemLanguage());
    }

    /**
     * The base context of the application, set to the stored language unless the app follows the
     * system.
     */
    public static Context wrapContext(Context base) {
        if (base == null || isFollowSystemLanguage(base)) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(getStoredLanguage(base), ""));
        return base.createConfigurationContext(configuration);
    }

    /**
     * Applies locale to the resources of context; with persist the locale's language also becomes
     * the stored choice.
     */
    public static void changeLanguage(Context context, Locale locale, boolean persist) {
        if (context == null || locale == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (persist) {
            SharedPrefUtils.getInstance().putString(KEY_LANGUAGE, locale.getLanguage());
        }
    }

    /**
     * Stores language as the user's choice. Returns true when it differs from the language in use,
     * i.e. the app must restart to show it.
     */
    public static boolean updateLanguage(String language) {
        String current = SharedPrefUtils.getInstance().getStringWithDefault(KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(current)) {
            current = DeviceUtil.getSystemLanguage();
        }
        SharedPrefUtils.getInstance().putString(KEY_LANGUAGE, language == null ? "" : language);
        return !TextUtils.equals(current, language);
    }
}
