/*
 * Every event entry point ends in trackEvent(String, Map), which writes the event name and its
 * parameter map to the debug log. The varargs, JSON and numeric variants differ only in how they
 * build that map. One eagerly built instance is shared by all callers. User properties sit in one
 * map that only the two synchronized setters touch, so concurrent updates run one at a time.
 */
package com.quasaza.chacha.app.util.statistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The product-analytics channel. No analytics SDK is linked for it, so events are written to the
 * log and user properties are kept in memory (counters add up, values replace). Event parameters
 * given as key, value pairs become a map; a trailing key without a value is dropped.
 */
public class AmplitudeAnalyticUtil implements StatisticUtils.AnalyticsBehavior {
    private static final Logger logger = LoggerFactory.getLogger(AmplitudeAnalyticUtil.class);
    /**
     * Created when the class loads; getInstance always hands out this same object, so every caller
     * shares one user-property map.
     */
    private static final AmplitudeAnalyticUtil INSTANCE = new AmplitudeAnalyticUtil();

    /**
     * Holds Strings from setUserProperty and Doubles from incrementUserProperty side by side. A
     * key first set as a String and later incremented restarts from 0.
     */
    private final Map<String, Object> userProperties = new HashMap<>();

    public static AmplitudeAnalyticUtil getInstance() {
        return INSTANCE;
    }

    @Override
    public void track(String eventName, Map eventProperties) {
        trackEvent(eventName, eventProperties);
    }

    @Override
    public void track(boolean enabled, String eventName, Map eventProperties) {
        // When disabled the event is dropped entirely, with nothing logged.
        if (enabled) {
            trackEvent(eventName, eventProperties);
        }
    }

    @Override
    public void trackEvent(String eventName) {
        // An empty LinkedHashMap rather than null, so the log line shows {} for events without
        // parameters.
        trackEvent(eventName, new LinkedHashMap<>());
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> eventProperties) {
        // Debug level, so events vanish whenever debug logging is off for this logger.
        logger.debug("event {} {}", eventName, eventProperties);
    }

    /**
     * This and the four varargs methods below are interchangeable: each builds its map with
     * toParams and logs under the given name.
     */
    public void logEvent(String eventName, Object... keyValues) {
        trackEvent(eventName, toParams(keyValues));
    }

    public void trackEventWithParams(String eventName, Object... keyValues) {
        trackEvent(eventName, toParams(keyValues));
    }

    public void trackEventWithTwoParams(String eventName, Object... keyValues) {
        trackEvent(eventName, toParams(keyValues));
    }

    public void trackEventWithPairs(String eventName, Object... keyValues) {
        trackEvent(eventName, toParams(keyValues));
    }

    public void trackPurchaseEvent(String eventName, Object... keyValues) {
        trackEvent(eventName, toParams(keyValues));
    }

    public void logEventWithProperties(String eventName, JSONObject properties) {
        Map<String, String> params = new LinkedHashMap<>();
        if (properties != null) {
            // optString turns each value into text, so nested objects and arrays arrive as their
            // JSON string form.
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, properties.optString(key));
            }
        }
        trackEvent(eventName, params);
    }

    /**
     * An event carrying one number, such as a purchase value.
     */
    public void logValueEvent(String eventName, double value) {
        Map<String, String> params = new LinkedHashMap<>();
        // String.valueOf(double) always shows a decimal part, so 5 is logged as "5.0" and 9.99 as
        // "9.99".
        params.put("value", String.valueOf(value));
        trackEvent(eventName, params);
    }

    public void logEvent(String eventName, double value) {
        logValueEvent(eventName, value);
    }

    public void trackValue(String eventName, double value) {
        logValueEvent(eventName, value);
    }

    public void logRevenue(String productId, double price) {
        Map<String, String> params = new LinkedHashMap<>();
        // A null productId is stored as a null value, which LinkedHashMap accepts.
        params.put("product_id", productId);
        params.put("price", String.valueOf(price));
        trackEvent("revenue", params);
    }

    public synchronized void setUserProperty(String key, String value) {
        userProperties.put(key, value);
        logger.debug("user property {} = {}", key, value);
    }

    /**
     * Adds to a numeric user property; one not set yet, or not a number, starts from 0.
     */
    public synchronized void incrementUserProperty(String key, double amount) {
        Object current = userProperties.get(key);
        // Only a Double counts as a number. Example: with the key absent, adding 2.5 stores 2.5,
        // then adding 1 stores 3.5.
        double base = current instanceof Double ? (Double) current : 0;
        userProperties.put(key, base + amount);
        logger.debug("user property {} += {}", key, amount);
    }

    private static Map<String, String> toParams(Object... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        // Steps in pairs while a value remains. For ("a", 1, "b"): i=0 stores a=1, then 3 < 3
        // fails, so "b" is never read. A repeated key keeps its first position but takes the later
        // value, and a null key becomes "null".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        return params;
    }
}
