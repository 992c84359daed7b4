/*
 * Builds one analytics event per instance and fans it out. create holds an event name and a string
 * parameter map, the add methods fill that map, and track sends the event to AnalyticsUtil and
 * then to the DWH through DwhAnalyticUtilProxy. trackAppsFlyer instead targets AppsFlyerUtil
 * alone. A static cache holds events named by server responses: cacheAnalyticsEvents fills or
 * clears it, and the sendCachedEvents methods snapshot it, empty it and track each entry once.
 */
package com.quasaza.chacha.app.util.statistics;

import android.text.TextUtils;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.data.UserPicture;
import com.quasaza.chacha.app.data.response.AnalyticsEventResponse;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.exts.StringUtilsKt;
import com.quasaza.chacha.app.helper.DwhAnalyticHelp;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;

public final class StatisticUtils {
    private static final Logger logger = LoggerFactory.getLogger(StatisticUtils.class);
    /**
     * Fixed at creation; every track call on this instance reports under this name.
     */
    private String eventName;
    /**
     * Repeated keys overwrite earlier values. The same map is handed to each behavior, so tracking
     * twice sends whatever has been added so far.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Maps event name to properties. It stays null until the first successful response that
     * carries events.
     */
    private static Map<String, Map<String, Object>> cachedEvents;

    public interface Predicate {
    }

    public interface AnalyticsBehavior {
        /** By default an event goes to trackEvent, whatever forceAllTrack says. */
        default void track(boolean forceAllTrack, String event, Map<String, String> properties) {
            trackEvent(event, properties);
        }

        void trackEvent(String eventName);

        default void track(String eventName, Map<String, String> properties) {
            trackEvent(eventName, properties);
        }

        void trackEvent(String eventName, Map<String, String> properties);

    }

    /**
     * Returns null when there is no cache or it is empty. For a name missing from a non-empty
     * cache, the null from get is what toStringMap receives.
     */
    public static Map<String, String> getCachedParams(String eventName) {
        if (cachedEvents != null && !cachedEvents.isEmpty()) {
            return StringUtilsKt.toStringMap(cachedEvents.get(eventName));
        }
        return null;
    }

    /**
     * Every call returns a new builder with empty params, so builders never share parameters.
     */
    public static StatisticUtils create(String eventName) {
        return new StatisticUtils(eventName);
    }

    // Other names callers use for create.

    public static StatisticUtils event(String eventName) {
        return create(eventName);
    }

    public static StatisticUtils newEvent(String eventName) {
        return create(eventName);
    }

    public static StatisticUtils createEvent(String eventName) {
        return create(eventName);
    }

    public static StatisticUtils createWithPageName(String eventName) {
        return create(eventName);
    }

    /** Sends the event with one parameter to analytics and the DWH. */
    public static void trackEvent(String eventName, String key, String value) {
        create(eventName).addParam(key, value).track();
    }

    /** Sends the event with the parameters to analytics and the DWH. */
    public static void trackEvent(String eventName, Map<String, String> params) {
        create(eventName).addParams(params).track();
    }

    /** The user's properties changed: analytics and the DWH user take the new values. */
    public static void updateUser(OldUser oldUser) {
        // A null user is ignored, and neither target is touched.
        if (oldUser == null) {
            return;
        }
        AnalyticsUtil.getInstance().setUserProperties(oldUser);
        DwhAnalyticHelp.getInstance().createDwhUser(oldUser, false);
    }

    /**
     * Another name for updateUser.
     */
    public static void updateUserInfo(OldUser oldUser) {
        updateUser(oldUser);
    }

    /** Same as {@link #cacheAnalyticsEvents(Response)}. */
    public static <T extends BaseResponse> void trackResponse(Response<HttpResponse<T>> response) {
        cacheAnalyticsEvents(response);
    }

    /**
     * Another name for cacheAnalyticsEvents.
     */
    public static <T extends BaseResponse> void recordResponse(Response<HttpResponse<T>> response) {
        cacheAnalyticsEvents(response);
    }

    /** Same as {@link #sendCachedEvents()}. */
    public static void onRequestFinished() {
        sendCachedEvents();
    }

    /**
     * Sends the cached events; it does not flush any SDK.
     */
    public static void flush() {
        sendCachedEvents();
    }

    private StatisticUtils(String eventName) {
        this.eventName = eventName;
    }

    /**
     * A null behavior is skipped. Otherwise the live params map is passed through the behavior's
     * two-argument track.
     */
    private void trackWith(AnalyticsBehavior analyticsBehavior) {
        if (analyticsBehavior == null) {
            return;
        }
        analyticsBehavior.track(eventName, params);
    }

    /**
     * Like trackWith, but passes forceAllTrack so the behavior can choose between a name-only and
     * a map-taking call.
     */
    private void trackWithFlag(boolean forceAllTrack, AnalyticsBehavior analyticsBehavior) {
        if (analyticsBehavior == null) {
            return;
        }
        analyticsBehavior.track(forceAllTrack, eventName, params);
    }

    /**
     * Only writes the name and params to the debug log; nothing is sent.
     */
    public StatisticUtils logTrace() {
        logger.debug("trace:{},params ={}", eventName, params);
        return this;
    }

    /**
     * A later value for the same key replaces the earlier one.
     */
    public StatisticUtils addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    // Other names callers use for addParam.

    public StatisticUtils put(String key, String value) {
        return addParam(key, value);
    }

    public StatisticUtils putParam(String key, String value) {
        return addParam(key, value);
    }

    public StatisticUtils param(String key, String value) {
        return addParam(key, value);
    }

    public StatisticUtils putAll(Map<String, String> map) {
        return addParams(map);
    }

    public StatisticUtils putParams(Map<String, String> map) {
        return addParams(map);
    }

    public StatisticUtils withParams(Map<String, String> map) {
        return addParams(map);
    }

    /**
     * A null map is ignored; entries overwrite existing keys.
     */
    public StatisticUtils addParams(Map<String, String> map) {
        if (map != null){
            params.putAll(map);
        }
        return this;
    }

    /**
     * Sends to AppsFlyerUtil only, with forceAllTrack false.
     */
    public StatisticUtils trackAppsFlyerOnly() {
        return trackAppsFlyer(false);
    }

    public StatisticUtils trackAppsFlyer(boolean forceAllTrack) {
        trackWithFlag(forceAllTrack, AppsFlyerUtil.getInstance());
        return this;
    }

    /**
     * Analytics is sent before the DWH. Returning this lets callers add more params and track
     * again.
     */
    public StatisticUtils track() {
        return trackAnalytics().trackDwh();
    }

    // Other names callers use for track.

    public StatisticUtils send() {
        return track();
    }

    public StatisticUtils log() {
        return track();
    }

    public StatisticUtils report() {
        return track();
    }

    public StatisticUtils logEvent() {
        return track();
    }

    /**
     * Goes through DwhAnalyticUtilProxy, so an empty params map becomes the name-only DWH call.
     */
    public StatisticUtils trackDwh() {
        trackWith(DwhAnalyticUtilProxy.INSTANCE);
        return this;
    }

    public StatisticUtils trackAnalytics() {
        trackWith(AnalyticsUtil.getInstance());
        return this;
    }


    /**
     * Takes the cached events and empties the cache under its lock; no cache gives an empty map.
     */
    private static Map<String, Map<String, Object>> takeCachedEvents() {
        Map<String, Map<String, Object>> events = cachedEvents;
        if (events == null || events.isEmpty()) {
            return Collections.emptyMap();
        }
        synchronized (events) {
            // The loops iterate this copy, so a refill by cacheAnalyticsEvents during tracking
            // cannot change what is being sent.
            Map<String, Map<String, Object>> snapshot = new HashMap<>(events);
            events.clear();
            return snapshot;
        }
    }

    /**
     * Each cached event is sent once through track; the cache is emptied when the events are taken.
     */
    public static void sendCachedEvents() {
        for (Map.Entry<String, Map<String, Object>> entry : takeCachedEvents().entrySet()) {
            create(entry.getKey())
                    .addParams(StringUtilsKt.toStringMap(entry.getValue()))
                    .track();
        }
    }

    /**
     * The extra pair goes only to the cached entry whose name matches. For example, with cache
     * {A:{x:1}, B:{}} and ("B","k","v"), A is sent with x=1 and B with k=v. If no entry matches,
     * or eventName is null, no extra is added.
     */
    public static void sendCachedEventsWithExtra(String eventName, String extraKey, String extraValue) {
        for (Map.Entry<String, Map<String, Object>> entry : takeCachedEvents().entrySet()) {
            StatisticUtils statisticUtils = create(entry.getKey())
                    .addParams(StringUtilsKt.toStringMap(entry.getValue()));
            if (entry.getKey().equals(eventName)) {
                statisticUtils.addParam(extraKey, extraValue);
            }
            statisticUtils.track();
        }
    }

    /**
     * Like sendCachedEventsWithExtra, but it merges a whole map. Because it is added after the
     * cached values, the caller's values win on equal keys.
     */
    public static void sendCachedEventsWithParams(String eventName, Map<String, String> params) {
        for (Map.Entry<String, Map<String, Object>> entry : takeCachedEvents().entrySet()) {
            StatisticUtils statisticUtils = create(entry.getKey())
                    .addParams(StringUtilsKt.toStringMap(entry.getValue()));
            if (entry.getKey().equals(eventName)) {
                statisticUtils.addParams(params);
            }
            statisticUtils.track();
        }
    }

    /**
     * oldUser is dereferenced without a check, so it must be non-null. Firebase gets the uid as
     * its user ID, and analytics and the DWH user are updated for every login. Inside the branch
     * below, result always evaluates to "new", because the branch already requires
     * isNewRegistration.
     */
    public static void trackSignupLogin(OldUser oldUser, int loginType) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(CCApplication.getInstance());
        analytics.setUserId(String.valueOf(oldUser.getUid()));

        AnalyticsUtil.getInstance().setUserProperties(oldUser);
        DwhAnalyticHelp.getInstance().createDwhUser(oldUser, true);

        //新用户登录事件只发送到AppsFlyer
        if (oldUser.isNewRegistration()) {
            StatisticUtils statisticUtils = StatisticUtils.create("SIGNUP_LOGIN")
                    .addParam("method", EventParamUtil.getPlatformName(loginType))
                    .addParam("HOLLA_tp", "Play Store")
                    .addParam("result", oldUser.isNewRegistration() ? "new" : "old");
            // Debug builds tag the event with the uid so test installs can be told apart.
            if (BuildConfig.DEBUG) {
                statisticUtils.addParam("AppsFlyer", "AppsFlyer_test_" + oldUser.getUid());
            }
            statisticUtils.trackAppsFlyerOnly();
        }
    }

    /**
     * A null user sends nothing. Each "true"/"false" flag reports whether a profile part is
     * filled; the photo flag needs both avatar and mini avatar, and age is always "true". List
     * values go out in List.toString form, e.g. question ids 3 and 7 give "[3, 7]" and no
     * questions give "[]".
     */
    public static void trackRefineProfileSave(OldUser oldUser) {
        if (oldUser == null) {
            return;
        }
        Type type = new TypeToken<List<UserPicture>>() {
        }.getType();
        // The picture list is parsed from JSON with Gson; a null result is reported as
        // photo_number "0".
        List<UserPicture> photos = GsonConverter.fromJson(oldUser.getPictureList(), type);

        String avatar = TextUtils.isEmpty(oldUser.getAvatar()) || TextUtils.isEmpty(oldUser.getMiniAvatar()) ? "false" : "true";
        String gender = TextUtils.isEmpty(oldUser.getGender()) ? "false" : "true";
        String nickName = TextUtils.isEmpty(oldUser.getFirstName()) ? "false" : "true";
        String hobby = oldUser.getProfileTags() == null || oldUser.getProfileTags().isEmpty() ? "false" : "true";
        String qa = oldUser.getProfileQuestions() == null || oldUser.getProfileQuestions().isEmpty() ? "false" : "true";
        String aboutMe = TextUtils.isEmpty(oldUser.getIntroduction()) ? "false" : "true";
        String photoNumber = photos == null ? "0" : String.valueOf(photos.size());
        String hobbyTags = oldUser.getProfileTags() == null ? "" : oldUser.getProfileTags().toString();
        List<Integer> questionIds = new ArrayList<>();
        if (oldUser.getProfileQuestions() != null && !oldUser.getProfileQuestions().isEmpty()) {
            for (ProfileQuestion profileQuestion : oldUser.getProfileQuestions()) {
                questionIds.add(profileQuestion.getId());
            }
        }
        int languageCount = oldUser.getSpokenLanguages() == null ? 0 : oldUser.getSpokenLanguages().size();
        int zodiac = oldUser.getZodiac();

        StatisticUtils.create("REFINE_PROFILE_SAVE")
                .addParam("photo", avatar)
                .addParam("age", "true")
                .addParam("gender", gender)
                .addParam("nickname", nickName)
                .addParam("hobby", hobby)
                .addParam("question", qa)
                .addParam("about_me", aboutMe)
                .addParam("photo_number", photoNumber)
                .addParam("hobby_tags", hobbyTags)
                .addParam("question_id", questionIds.toString())
                .addParam("language", String.valueOf(languageCount))
                .addParam("sign", String.valueOf(zodiac))
                .track();
    }

    /**
     * A successful response with events replaces the cache wholesale. Duplicate names keep the
     * last properties, and a successful response without events leaves the cache unchanged. Any
     * unsuccessful response clears the cache, so stale events are not sent later.
     */
    public static <T extends BaseResponse> void cacheAnalyticsEvents(Response<HttpResponse<T>> response) {
        if (HttpRequestUtil.isSuccessful(response)) {
            List<AnalyticsEventResponse> events = response.body().getAnalyticsResponse().getEvents();
            if (events != null && !events.isEmpty()) {
                if (cachedEvents == null) {
                    cachedEvents = Collections.synchronizedMap(new HashMap<>());
                } else {
                    cachedEvents.clear();
                }
                for (AnalyticsEventResponse item : events) {
                    cachedEvents.put(item.getName(), item.getProperties());
                }
            }
        } else {
            if (cachedEvents != null) {
                cachedEvents.clear();
            }
        }
    }

    /**
     * Enum singleton that adapts DwhAnalyticUtil to AnalyticsBehavior. Both track overrides go
     * through AnalyticsBehaviorUtil, so empty names are dropped, and null or empty maps use
     * logEvent. Exceptions thrown by DwhAnalyticUtil are swallowed.
     */
    private static enum DwhAnalyticUtilProxy implements AnalyticsBehavior {
        INSTANCE;

        @Override
        public void track(boolean forceAllTrack, String event, final Map<String, String> properties) {
            AnalyticsBehaviorUtil.trackWithFlag(this, forceAllTrack, event, properties);
        }

        @Override
        public void trackEvent(String eventName) {
            DwhAnalyticUtil.getInstance().logEvent(eventName);
        }

        @Override
        public void track(String eventName, Map<String, String> properties) {
            AnalyticsBehaviorUtil.track(this, eventName, properties);
        }

        @Override
        public void trackEvent(String eventName, Map<String, String> properties) {
            // Reached only with a non-empty map when forceAllTrack is false.
            DwhAnalyticUtil.getInstance().logEventWithMap(eventName, properties);
        }
    }
}
