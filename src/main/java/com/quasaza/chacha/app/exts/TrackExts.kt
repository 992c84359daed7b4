package com.quasaza.chacha.app.exts

import com.quasaza.chacha.app.util.statistics.AnalyticsUtil
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil

/**
 * Logs this event name to both analytics sinks, with parameters given as key, value, key,
 * value... A trailing key without a value is dropped.
 */
fun String.trackEvent(vararg keyValues: String) {
    trackEvent(toParams(keyValues))
}

/** Logs this event name with the given parameters to both analytics sinks. */
fun String.trackEvent(params: Map<String, String>) {
    AnalyticsUtil.getInstance().logEvent(this, HashMap(params))
    DwhAnalyticUtil.getInstance().logEvent(this, HashMap(params))
}

/** The same as eventName.trackEvent(keyValues). */
@JvmName("trackNamedEvent")
fun trackEvent(eventName: String, vararg keyValues: String) {
    eventName.trackEvent(toParams(keyValues))
}

/** The same as trackEvent: a screen reports that it was entered or acted on. */
fun reportEvent(eventName: String, vararg keyValues: String) {
    eventName.trackEvent(toParams(keyValues))
}

/** The same as trackEvent: logs a screen's click or spend event to both analytics sinks. */
fun logEvent(eventName: String, vararg keyValues: String) {
    eventName.trackEvent(toParams(keyValues))
}

private fun toParams(keyValues: Array<out String>): Map<String, String> {
    val params = LinkedHashMap<String, String>()
    var i = 0
    while (i + 1 < keyValues.size) {
        params[keyValues[i]] = keyValues[i + 1]
        i += 2
    }
    return params
}
