package com.quasaza.chacha.app.util.statistics;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only the two track overloads do anything here, and they run the interface's default
 * implementations. Both trackEvent overloads have empty bodies and do nothing.
 */
public class AmplitudeAnalyticUtil implements StatisticUtils.AnalyticsBehavior {
    private static final Logger logger = LoggerFactory.getLogger(AmplitudeAnalyticUtil.class);

    @Override
    public void track(String eventName, Map eventProperties) {
        StatisticUtils.AnalyticsBehavior.super.track(eventName, eventProperties);
    }

    @Override
    public void track(boolean enabled, String eventName, Map eventProperties) {
        StatisticUtils.AnalyticsBehavior.super.track(enabled, eventName, eventProperties);
    }

    @Override
    public void trackEvent(String eventName) {
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> eventProperties) {
    }
}
