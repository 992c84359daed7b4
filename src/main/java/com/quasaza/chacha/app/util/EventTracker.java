package com.quasaza.chacha.app.util;

import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.Map;

/**
 * Shorthand for sending an analytics event with a few parameters; the event goes to analytics and
 * the data warehouse as {@link StatisticUtils#track()} sends it.
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventName) {
        StatisticUtils.create(eventName).track();
    }

    public void trackEvent(String eventName, String key, String value) {
        StatisticUtils.create(eventName).addParam(key, value).track();
    }

    public void trackEvent(String eventName, String key1, String value1, String key2, String value2) {
        StatisticUtils.create(eventName).addParam(key1, value1).addParam(key2, value2).track();
    }

    public void trackEvent(String eventName, Map<String, String> params) {
        StatisticUtils.create(eventName).addParams(params).track();
    }

    /** An event carrying a numeric value, sent to analytics. */
    public void trackEventValue(String eventName, double value) {
        AnalyticsUtil.getInstance().logEventWithValue(eventName, value, null);
    }

    // Other names callers use for trackEvent.

    public void track(String eventName) {
        trackEvent(eventName);
    }

    public void track(String eventName, String key, String value) {
        trackEvent(eventName, key, value);
    }

    public void track(String eventName, String key1, String value1, String key2, String value2) {
        trackEvent(eventName, key1, value1, key2, value2);
    }

    public void logEvent(String eventName) {
        trackEvent(eventName);
    }

    public void logEvent(String eventName, String key, String value) {
        trackEvent(eventName, key, value);
    }

    public void logEvent(String eventName, String key1, String value1, String key2, String value2) {
        trackEvent(eventName, key1, value1, key2, value2);
    }
}
