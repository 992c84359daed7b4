/*
 * Passes an event to an AnalyticsBehavior's name-only or map-taking trackEvent. Empty names are
 * dropped, and any exception the behavior throws is caught so it never reaches the caller.
 */
package com.quasaza.chacha.app.util.statistics;

import android.text.TextUtils;

import java.util.Map;

public final class AnalyticsBehaviorUtil {
    public static void track(StatisticUtils.AnalyticsBehavior analyticsBehavior, String eventName, final Map<String, String> properties) {
        trackWithFlag(analyticsBehavior, false, eventName, properties);
    }

    public static void trackWithFlag(StatisticUtils.AnalyticsBehavior analyticsBehavior, boolean forceAllTrack, String eventName, final Map<String, String> properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            // A true flag, or a null or empty map, picks the name-only call.
            if (forceAllTrack || properties == null || properties.size() == 0) {
                analyticsBehavior.trackEvent(eventName);
            } else {
                analyticsBehavior.trackEvent(eventName, properties);
            }
        }catch (Exception e){
            e.getMessage();
        }
    }
}
