/*
 * Sends app events and user properties to Firebase Analytics through one lazily created instance.
 * The event builders turn their arguments into a Bundle and end in logEvent(String, Bundle), which
 * filters the bundle before sending it. Ad impressions go straight to Firebase instead. User
 * properties go through setUserProperty, which also saves a copy in the local log database. Many
 * public methods are other names for the same few builders, and the AnalyticsBehavior methods
 * route through AnalyticsBehaviorUtil or those builders.
 */
package com.quasaza.chacha.app.util.statistics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalyticsUtil implements StatisticUtils.AnalyticsBehavior {
    private static final Logger logger = LoggerFactory.getLogger(AnalyticsUtil.class);
    /**
     * Created on the first getInstance call and then reused for the rest of the process.
     */
    private static AnalyticsUtil instance;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Filled asynchronously by the task started in the constructor. It is null until that task
     * succeeds, and it stays null if the task fails.
     */
    private String appInstanceId;

    /**
     * Starts the instance id request at construction, so that getAppInstanceId can later return
     * the value without waiting.
     */
    private AnalyticsUtil() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(CCApplication.getInstance());
        firebaseAnalytics.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    appInstanceId = task.getResult();
                }
            }
        });
    }
    public static AnalyticsUtil getInstance() {
        if (instance == null) {
            instance = new AnalyticsUtil();
        }
        return instance;
    }


    /**
     * 仅记录事件名称
     * @param eventName 事件名称
     */
    public void logEventName(String eventName) {
        // Passing a null key and value makes logEventWithParam send an empty bundle.
        logEventWithParam(eventName, null, null);
    }

    /**
     * 打点
     * @param eventName 事件名称
     * @param bundle 可变参数bundle
     */
    public void logEvent(String eventName, Bundle bundle) {
        logger.debug("analy event:name = {},bundle = {}", eventName, bundle);
        // The bundle that is sent is whatever Interceptor.filterPayBundle returns for this event.
        firebaseAnalytics.logEvent(eventName, Interceptor.filterPayBundle(eventName, bundle));
    }

    /**
     * 只带一个参数的打点
     * @param eventName 事件名称
     * @param key 自定义参数的key
     * @param value 自定义参数的value
     */
    public void logEventWithParam(String eventName, String key, String value) {
        Bundle bundle = new Bundle();
        // If either the key or the value is null, the event is still sent, with an empty bundle.
        if (key != null && value != null) {
            bundle.putString(key, value);
        }
        logEvent(eventName, bundle);
    }
    /**
     * 带两个参数的打点
     * @param eventName 事件名称
     * @param key1 自定义参数1的key
     * @param value1 自定义参数1的value
     * @param key2 自定义参数2的key
     * @param value2 自定义参数2的value
     */
    public void logEventWithTwoParams(String eventName, String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        // All or nothing: a single null among the keys or values drops every parameter, yet the
        // event is still logged. For example, a null key2 sends the event with no parameters at
        // all.
        if (key1 != null && value1 != null && key2 != null && value2 != null) {
            bundle.putString(key1, value1);
            bundle.putString(key2, value2);
        }
        logEvent(eventName, bundle);
    }

    /**
     * 带三个参数的打点
     * @param eventName 事件名称
     * @param key1 自定义参数1的key
     * @param value1 自定义参数1的value
     * @param key2 自定义参数2的key
     * @param value2 自定义参数2的value
     * @param key3 自定义参数3的key
     * @param value3 自定义参数3的value
     */
    public void logEventWithThreeParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        Bundle bundle = new Bundle();
        // Same rule as the two-pair version: one null means no parameters are sent.
        if (key1 != null && value1 != null && key2 != null && value2 != null && key3 != null && value3 != null) {
            bundle.putString(key1, value1);
            bundle.putString(key2, value2);
            bundle.putString(key3, value3);
        }
        logEvent(eventName, bundle);
    }

    /**
     * 带四个参数的打点
     * @param eventName 事件名称
     * @param key1 自定义参数1的key
     * @param value1 自定义参数1的value
     * @param key2 自定义参数2的key
     * @param value2 自定义参数2的value
     * @param key3 自定义参数3的key
     * @param value3 自定义参数3的value
     * @param key4 自定义参数4的key
     * @param value4 自定义参数4的value
     */
    public void logEventWithFourParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4) {
        Bundle bundle = new Bundle();
        // Same rule again: all four pairs are sent, or none of them.
        if (key1 != null && value1 != null && key2 != null && value2 != null && key3 != null && value3 != null && key4 != null && value4 != null) {
            bundle.putString(key1, value1);
            bundle.putString(key2, value2);
            bundle.putString(key3, value3);
            bundle.putString(key4, value4);
        }
        logEvent(eventName, bundle);
    }

    /**
     * 根据map不定参数打点
     * @param eventName 事件名称
     * @param paramMap key-value类型的参数map
     */
    public void logEventWithMap(String eventName, Map<String, String> paramMap) {
        // Converting the map is left to EventParamUtil.toBundle.
        Bundle bundle = EventParamUtil.toBundle(paramMap);
        logEvent(eventName, bundle);
    }

    /**
     * An overload of logEvent that takes a map instead of a Bundle.
     */
    public void logEvent(String eventName, Map<String, String> paramMap) {
        logEventWithMap(eventName, paramMap);
    }

    public void logEvent(String eventName) {
        logEventName(eventName);
    }

    /**
     * 已有param map基础上扩展另外一个参数
     * @param eventName 事件
     * @param param 已存在map
     * @param extraKey 额外的key
     * @param extraValue 额外的value
     */
    public void logEventWithExtraParam(String eventName, Map<String, String> param, String extraKey, String extraValue) {
        // Writes the extra pair into the caller's own map, so the caller sees it afterwards and
        // any existing value under that key is replaced. A map that does not support put throws
        // here.
        param.put(extraKey, extraValue);
        Bundle bundle = EventParamUtil.toBundle(param);
        logEvent(eventName, bundle);
    }

    /**
     * 已有param map基础上扩展另外两个参数
     * @param eventName 事件
     * @param param 已存在map
     * @param extraKey1 额外1的key
     * @param extraValue1 额外1的value
     * @param extraKey2 额外2的key
     * @param extraValue2 额外2的value
     */
    public void logEventWithExtraParams(String eventName, Map<String, String> param, String extraKey1, String extraValue1, String extraKey2, String extraValue2) {
        // Same in-place write as the single-pair version. If both keys are equal, the second value
        // wins.
        param.put(extraKey1, extraValue1);
        param.put(extraKey2, extraValue2);
        Bundle bundle = EventParamUtil.toBundle(param);
        logEvent(eventName, bundle);
    }

    /**
     * 获取分析工具上本机的唯一id
     * @return 本机在分析工具上的唯一id
     */
    public String getAppInstanceId() {
        // May return null early in the process, before the instance id task has completed.
        return appInstanceId;
    }

    /**
     * 将广告展示收益以 ad_impression 事件上报
     */
    public void logAdImpression(ATAdInfo adInfo){
        if (adInfo != null) {
            // Impressions with network firm id 2 that are not header-bidding sources are not
            // reported.
            if (adInfo.getNetworkFirmId() == 2 && adInfo.isHeaderBiddingAdsource() == 0) {
                return;
            }
            Bundle bundle = new Bundle();
            // The platform name is fixed. The other fields come from the ad info, and the revenue
            // is sent as a double together with its currency.
            bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "TopOn");
            bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, adInfo.getNetworkName());
            bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, adInfo.getFormat());
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adInfo.getNetworkPlacementId());
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, adInfo.getPublisherRevenue());
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, adInfo.getCurrency());
            // Sent directly, so it skips logEvent and its interceptor filter.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle);
        }
    }

    /**
     * Each value is turned into text with String.valueOf, so a null value becomes the string
     * "null". An exception on one entry stops the loop, is only logged, and leaves the remaining
     * entries unset.
     */
    public void setCommonProperties(HashMap<String, Object> commonProperties) {
        if (commonProperties == null || commonProperties.isEmpty()) {
            return;
        }
        try {
            for (Map.Entry<String, Object> next : commonProperties.entrySet()) {
                setUserProperty(next.getKey(), String.valueOf(next.getValue()));
            }
        } catch (Exception e) {
            logger.debug("setCommonProperties error", e);
        }
    }

    public void setUserProperty(String key, String value) {
        firebaseAnalytics.setUserProperty(key, value);
        // Every property that is set is also saved to the local log database with the current
        // time.
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "FB Event user property", "key ="+key+",value="+value, 1));
    }

    /**
     * 手动传入user对象来设置所有的user property
     */
    public void setUserProperties(OldUser user) {
        // Each property goes through setUserProperty, so each one also produces its own local log
        // entry.
        getInstance().setUserProperty("HOLLA_age", String.valueOf(user.getAge()));
        getInstance().setUserProperty("HOLLA_gender", EventParamUtil.getUserGender(user));
        getInstance().setUserProperty("HOLLA_country", user.getCountry());
        getInstance().setUserProperty("HOLLA_region", user.getRegion());
        getInstance().setUserProperty("HOLLA_city", user.getCity());
        getInstance().setUserProperty("HOLLA_language", DeviceUtil.getAppLanguage());
        getInstance().setUserProperty("HOLLA_ban", EventParamUtil.getBanStatus(user));
        getInstance().setUserProperty("HOLLA_mail", user.getEmail());
        getInstance().setUserProperty("HOLLA_phone", user.getPhoneNumber());
        getInstance().setUserProperty("HOLLA_fbid", user.getFacebookId());
        getInstance().setUserProperty("HOLLA_operation", user.getOperation());
        getInstance().setUserProperty("HOLLA_signup", String.valueOf(user.getCreateTimeStamp()));
        getInstance().setUserProperty("HOLLA_time_zone", String.valueOf(TimeUtil.getTimeZoneOffset()));
        getInstance().setUserProperty("HOLLA_VIP", String.valueOf(user.getIsVip()));
        getInstance().setUserProperty("HOLLA_VCP", String.valueOf(user.getIsVcp()));
        getInstance().setUserProperty("HOLLA_ban_status", String.valueOf(user.getBanStatus()));
        getInstance().setUserProperty("HOLLA_tp", "Play Store");
        getInstance().setUserProperty("shumei_device_id", String.valueOf(DeviceUtil.getShumeiDeviceId()));
        getInstance().setUserProperty("age_verified", user.getAgeVerified());
        // This property is set only when the user is suspicious, so a later non-suspicious user
        // does not clear an earlier true.
        if (user.isSuspicious()) {
            getInstance().setUserProperty("user_suspicous", String.valueOf(true));
        }
    }

    public void logVcpStatus(VCPStatusInfo status) {
        // Writes the same property key that setUserProperties fills from the user, so whichever
        // call runs last decides the value.
        getInstance().setUserProperty("HOLLA_VCP", String.valueOf(status.isVcpEnabled()));
    }
    public void logVipStatus(VIPStatusInfo status) {
        // Shares its key with setUserProperties in the same way, and updateVipStatus calls this
        // method.
        getInstance().setUserProperty("HOLLA_VIP", String.valueOf(status.isVipUser()));
    }

    @Override
    public void track(String eventName, Map eventParams) {
        // How the parameters of these interface calls are handled is decided in
        // AnalyticsBehaviorUtil.
        AnalyticsBehaviorUtil.track(this, eventName, eventParams);
    }

    @Override
    public void trackEvent(String event) {
        logEventName(event);
    }

    @Override
    public void track(boolean flag, String eventName, Map eventParams) {
        AnalyticsBehaviorUtil.trackWithFlag(this, flag, eventName, eventParams);
    }

    @Override
    public void trackEvent(String event, Map<String, String> params) {
        logEventWithMap(event, params);
    }
    public void setUser(OldUser user) {
        setUserProperties(user);
    }

    public void updateHiPlusStatus(HiPlusStatusInfo status) {
        // Stored as the text "true" or "false".
        getInstance().setUserProperty("HOLLA_HI_PLUS", String.valueOf(status.isVip()));
    }

    public void updateVipStatus(VIPStatusInfo status) {
        logVipStatus(status);
    }

    /** Sends the value as the event's "value" parameter, next to the given ones. */
    public void logEventWithValue(String eventName, double value, Bundle params) {
        // Copies params so the caller's bundle is not changed, then sets value, which replaces any
        // value already present in it.
        Bundle bundle = params == null ? new Bundle() : new Bundle(params);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
        logEvent(eventName, bundle);
    }

    /** A purchase of the given value in the given currency. */
    public void logPurchase(double value, String currency) {
        Bundle bundle = new Bundle();
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        // Uses Firebase's standard purchase event, which goes through the interceptor filter like
        // any other event.
        logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    /** Parameters added to every later event. */
    public void setDefaultEventParameters(Bundle params) {
        // Passed straight to Firebase and not recorded in the local log.
        firebaseAnalytics.setDefaultEventParameters(params);
    }

    // Other names callers use for the methods above; each calls the one with the same parameters.

    public void event(String eventName, String key, String value) {
        logEventWithParam(eventName, key, value);
    }

    public void onEvent(String eventName, String key, String value) {
        logEventWithParam(eventName, key, value);
    }

    public void logEventWithOneParam(String eventName, String key, String value) {
        logEventWithParam(eventName, key, value);
    }

    /**
     * The several overloads named logEventWithParams are picked by their argument list: two pairs,
     * three pairs, a map, or a map plus two pairs.
     */
    public void logEventWithParams(String eventName, String key1, String value1, String key2, String value2) {
        logEventWithTwoParams(eventName, key1, value1, key2, value2);
    }

    public void logEventTwoParams(String eventName, String key1, String value1, String key2, String value2) {
        logEventWithTwoParams(eventName, key1, value1, key2, value2);
    }

    public void trackEventWithTwoParams(String eventName, String key1, String value1, String key2, String value2) {
        logEventWithTwoParams(eventName, key1, value1, key2, value2);
    }

    public void trackEventWithParams(String eventName, String key1, String value1, String key2, String value2) {
        logEventWithTwoParams(eventName, key1, value1, key2, value2);
    }

    public void logEventWithParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        logEventWithThreeParams(eventName, key1, value1, key2, value2, key3, value3);
    }

    public void logEventThreeParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        logEventWithThreeParams(eventName, key1, value1, key2, value2, key3, value3);
    }

    public void trackEventWithThreeParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        logEventWithThreeParams(eventName, key1, value1, key2, value2, key3, value3);
    }

    public void logEventFourParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4) {
        logEventWithFourParams(eventName, key1, value1, key2, value2, key3, value3, key4, value4);
    }

    public void trackEventWithFourParams(String eventName, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4) {
        logEventWithFourParams(eventName, key1, value1, key2, value2, key3, value3, key4, value4);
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

    public void logEventWithExtra(String eventName, Map<String, String> params, String key, String value) {
        logEventWithExtraParam(eventName, params, key, value);
    }

    /**
     * Unlike the three-string logEventWithParam, this overload takes a map and adds the pair to it
     * in place.
     */
    public void logEventWithParam(String eventName, Map<String, String> params, String key, String value) {
        logEventWithExtraParam(eventName, params, key, value);
    }

    public void trackEventWithMapAndParam(String eventName, Map<String, String> params, String key, String value) {
        logEventWithExtraParam(eventName, params, key, value);
    }

    public void logEventWithExtras(String eventName, Map<String, String> params, String key1, String value1, String key2, String value2) {
        logEventWithExtraParams(eventName, params, key1, value1, key2, value2);
    }

    public void logEventWithParams(String eventName, Map<String, String> params, String key1, String value1, String key2, String value2) {
        logEventWithExtraParams(eventName, params, key1, value1, key2, value2);
    }
}
