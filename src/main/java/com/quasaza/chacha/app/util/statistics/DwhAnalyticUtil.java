/*
 * Builds data-warehouse events and also forwards each one to RangersAppLogUtil. Every public
 * logging method, whatever its name or parameter shape, ends in the private trackEvent. trackEvent
 * stamps timestamps, serializes the attribute map to JSON, attaches the current user, the session
 * and a loop id, then hands the event to DwhEventHelper. The loop id comes from a static counter
 * shared by all callers. The map-plus-param variants write their extra keys into the caller's own
 * map before tracking it. setUserProperty is separate: it routes two special property keys onto
 * the current DwhConfig user instead of producing an event.
 */
package com.quasaza.chacha.app.util.statistics;

import com.common.datawarehouse.DwhConfig;
import com.common.datawarehouse.callback.BaseSetObjectCallback;
import com.common.datawarehouse.data.DwhEvent;
import com.common.datawarehouse.helper.DwhEventHelper;
import com.common.datawarehouse.util.DwhGsonConverter;
import com.common.datawarehouse.util.DwhTimeUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 数仓埋点工具类，兼容了日志转DWH需要调用Dwh特殊方法的情况，和RangersAppLogUtil进行配合
 */
public class DwhAnalyticUtil {

    /**
     * Shared by every thread. It starts at 1 and is read and incremented only inside trackEvent's
     * class-level lock. The loop id is this value modulo 500, so the first event gets 1, the 499th
     * gets 499, the 500th gets 0 and the 501st gets 1 again.
     */
    private static int eventSequence = 1;

    /**
     * Returns the single instance held by LazyHolder. The JVM initializes the nested class on the
     * first call here, so the instance is built once and lazily without explicit locking.
     */
    public static DwhAnalyticUtil getInstance() {
        return DwhAnalyticUtil.LazyHolder.instance;
    }

    private static class LazyHolder {
        private static final DwhAnalyticUtil instance = new DwhAnalyticUtil();
    }

    //Dwh特殊处理的参数统一使用这个方法来设置
    public void setUserProperty(String key, String val) {
        // Only the keys "HOLLA_pay" and "match_user_tag" change anything, each by setting a field
        // on the current DwhConfig user. Every other key falls into the empty default and is
        // ignored.
        switch (key) {
            case "HOLLA_pay":
                DwhConfig.getCurrentDwhUser().setHasPaid(val);
                break;
            case "match_user_tag":
                DwhConfig.getCurrentDwhUser().setMatchUserTag(val);
                break;
            default:
        }
    }

    /**
     * With no parameters, the event gets no attributes, and null is also what RangersAppLogUtil
     * receives as its map.
     */
    public void logEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public void logEvent(String eventName, Map<String, String> paramsMap) {
        trackEvent(eventName, paramsMap);
    }

    public void logEventWith1Param(String eventName, String key1, String value1) {
        // The map is a fresh HashMap, so if two keys are equal in the multi-param variants the
        // later put wins. For example, key1 = key2 = "a" with values "x" and "y" yields the single
        // attribute a = "y".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(key1, value1);
        trackEvent(eventName, paramsMap);
    }

    public void logEventWith2Params(String eventName, String key1, String value1, String key2, String value2) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(key1, value1);
        paramsMap.put(key2, value2);
        trackEvent(eventName, paramsMap);
    }

    public void logEventWith3Params(String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(key1, value1);
        paramsMap.put(key2, value2);
        paramsMap.put(key3, value3);
        trackEvent(eventName, paramsMap);
    }

    public void logEventWith4Params(String eventName, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(key1, value1);
        paramsMap.put(key2, value2);
        paramsMap.put(key3, value3);
        paramsMap.put(key4, value4);
        trackEvent(eventName, paramsMap);
    }

    public void logEventWithMap(String eventName, Map<String, String> paramsMap) {
        trackEvent(eventName, paramsMap);
    }

    /**
     * Writes into the caller's map rather than a copy, so paramsMap must be non-null and mutable.
     * The caller will see the added key afterwards. An existing value under the same key is
     * replaced.
     */
    public void logEventWithMapAndParam(String eventName, Map<String, String> paramsMap, String key, String value) {
        paramsMap.put(key, value);
        logEventWithMap(eventName, paramsMap);
    }

    /**
     * The second pair is written after the first, so if key1 equals key2, value2 is what gets
     * tracked.
     */
    public void logEventWithMapAndParams(String eventName, Map<String, String> paramsMap, String key1, String value1, String key2, String value2) {
        paramsMap.put(key1, value1);
        paramsMap.put(key2, value2);
        logEventWithMap(eventName, paramsMap);
    }


    /**
     * Assembles one DwhEvent and dispatches it to two sinks: DwhEventHelper, when it exists, and
     * RangersAppLogUtil unconditionally. Both receive the same event name, and the attribute map
     * object is passed on to Rangers unchanged.
     */
    private void trackEvent(String eventName, Map<String, String> attrsMap) {
        DwhEvent event = new DwhEvent();
        event.setAt(DwhTimeUtil.getNanoTimeMillis());
        // Local time is the current wall-clock milliseconds shifted by DwhConfig's local offset,
        // kept next to the nano-based "at" value set just above.
        event.setLocalAt(DwhTimeUtil.getCurrentTimeMillis() + DwhConfig.getLocalOffset());
        event.setEventName(eventName);

        // A null map leaves attributes unset, while an empty map is still serialized through
        // DwhGsonConverter.
        if (attrsMap != null) {
            event.setAttributes(DwhGsonConverter.toJson(attrsMap));
        }

        // The common user property is attached only when a current DWH user exists, so events
        // logged before one is set carry no user string.
        if (DwhConfig.getCurrentDwhUser() != null) {
            event.setCommonProperty(DwhConfig.getDwhUserString());
        }
        event.setSessionId(DwhConfig.getSessionId());
        // Reading and incrementing under the class lock keeps two concurrent events from taking
        // the same sequence value.
        synchronized (DwhAnalyticUtil.class) {
            event.setLoopId(eventSequence % 500);
            eventSequence++;
        }
        event.setStoreTimeOffset(DwhConfig.getNanoOffset());

        // If DwhEventHelper has no instance, the warehouse event is dropped and a
        // NullPointerException is recorded in Crashlytics instead. The Rangers call below still
        // runs.
        if (DwhEventHelper.getInstance() != null) {
            DwhEventHelper.getInstance().setEvent(event, new BaseSetObjectCallback.SimpleCallback<>());
        } else {
            // Any exception thrown by Crashlytics itself is swallowed, so trackEvent does not
            // throw from this branch.
            try {
                FirebaseCrashlytics.getInstance().recordException(new NullPointerException("DwhEventHelper is null"));
            } catch (Exception ignore) {
            }
        }


        // This runs whether or not the warehouse write happened, so the Rangers side sees every
        // event logged through this class.
        RangersAppLogUtil.getInstance().trackEvent(eventName, attrsMap);
    }
    // Other names callers use for the methods above; each calls the one with the same parameters.

    public void event(String eventName, String key, String value) {
        logEventWith1Param(eventName, key, value);
    }

    public void onEvent(String eventName, String key, String value) {
        logEventWith1Param(eventName, key, value);
    }

    public void logEventWithOneParam(String eventName, String key, String value) {
        logEventWith1Param(eventName, key, value);
    }

    public void logEventWithParam(String eventName, String key, String value) {
        logEventWith1Param(eventName, key, value);
    }

    public void logEventWithParams(String eventName, String key1, String value1, String key2, String value2) {
        logEventWith2Params(eventName, key1, value1, key2, value2);
    }

    public void logEventTwoParams(String eventName, String key1, String value1, String key2, String value2) {
        logEventWith2Params(eventName, key1, value1, key2, value2);
    }

    public void logEventWithTwoParams(String eventName, String key1, String value1, String key2, String value2) {
        logEventWith2Params(eventName, key1, value1, key2, value2);
    }

    public void trackEventWithTwoParams(String eventName, String key1, String value1, String key2, String value2) {
        logEventWith2Params(eventName, key1, value1, key2, value2);
    }

    public void trackEventWithParams(String eventName, String key1, String value1, String key2, String value2) {
        logEventWith2Params(eventName, key1, value1, key2, value2);
    }

    public void logEventWithParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        logEventWith3Params(eventName, key1, value1, key2, value2, key3, value3);
    }

    public void logEventThreeParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        logEventWith3Params(eventName, key1, value1, key2, value2, key3, value3);
    }

    public void logEventWithThreeParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        logEventWith3Params(eventName, key1, value1, key2, value2, key3, value3);
    }

    public void trackEventWithThreeParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        logEventWith3Params(eventName, key1, value1, key2, value2, key3, value3);
    }

    public void logEventFourParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4) {
        logEventWith4Params(eventName, key1, value1, key2, value2, key3, value3, key4, value4);
    }

    public void logEventWithFourParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4) {
        logEventWith4Params(eventName, key1, value1, key2, value2, key3, value3, key4, value4);
    }

    public void trackEventWithFourParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4) {
        logEventWith4Params(eventName, key1, value1, key2, value2, key3, value3, key4, value4);
    }

    public void logEventMap(String eventName, Map<String, String> params) {
        logEventWithMap(eventName, params);
    }

    public void logEventParams(String eventName, Map<String, String> params) {
        logEventWithMap(eventName, params);
    }

    public void trackEventWithMap(String eventName, Map<String, String> params) {
        logEventWithMap(eventName, params);
    }

    public void logEventWithParams(String eventName, Map<String, String> params) {
        logEventWithMap(eventName, params);
    }

    /**
     * Like every alias that takes a map and extra keys, this puts the extras into the caller's map
     * in place.
     */
    public void logEventWithExtra(String eventName, Map<String, String> params, String key, String value) {
        logEventWithMapAndParam(eventName, params, key, value);
    }

    public void logEventWithParam(String eventName, Map<String, String> params, String key, String value) {
        logEventWithMapAndParam(eventName, params, key, value);
    }

    public void trackEventWithMapAndParam(String eventName, Map<String, String> params, String key, String value) {
        logEventWithMapAndParam(eventName, params, key, value);
    }

    public void logEventWithExtraParam(String eventName, Map<String, String> params, String key, String value) {
        logEventWithMapAndParam(eventName, params, key, value);
    }

    public void logEventWithExtras(String eventName, Map<String, String> params, String key1, String value1, String key2, String value2) {
        logEventWithMapAndParams(eventName, params, key1, value1, key2, value2);
    }

    public void logEventWithParams(String eventName, Map<String, String> params, String key1, String value1, String key2, String value2) {
        logEventWithMapAndParams(eventName, params, key1, value1, key2, value2);
    }
}
