package com.quasaza.chacha.app.helper;

import android.text.TextUtils;

/**
 * Formats the short description of a matched user ("24, Brazil") and holds the delay after which
 * the smile button comes back on the match screen.
 */
public class MatchDescriptionFormatter {
    /**
     * The smile button returns this long after the user sent a smile.
     */
    private static final long SMILE_SHOW_DELAY_MS = 3000L;

    private static class LazyHolder {
        private static final MatchDescriptionFormatter INSTANCE = new MatchDescriptionFormatter();
    }

    public static MatchDescriptionFormatter getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The age and the country, each left out when unknown (age 0 or less, empty country).
     */
    public String format(int age, String country) {
        boolean hasAge = age > 0;
        boolean hasCountry = !TextUtils.isEmpty(country);
        if (hasAge && hasCountry) {
            return age + ", " + country;
        }
        if (hasAge) {
            return String.valueOf(age);
        }
        return hasCountry ? country : "";
    }

    public long getSmileShowDelay() {
        return SMILE_SHOW_DELAY_MS;
    }
}
