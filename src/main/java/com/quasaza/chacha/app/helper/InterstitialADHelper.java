/*
 * Keeps one preloaded interstitial ad and decides, from server answers, when an ad should run in
 * two scenes: general and match. The query methods count calls per user in shared preferences. On
 * every N-th call (N comes from AdMaxConfig) they ask the server whether an ad is due; a valid
 * answer stores the ad type and an enabled flag in memory and in per-user preferences. The check
 * methods later consume that flag: type 1 shows the interstitial if it is ready, types 2 to 4 hand
 * off to RewardAdHelper, and the flag is cleared. The interstitial is created lazily from
 * AdMaxConfig and the current activity, and the listener reloads it after a close or a video
 * error.
 */
package com.quasaza.chacha.app.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.request.QueryInterstitialAdRequest;
import com.quasaza.chacha.app.data.request.ShowInterstitialAdRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.QueryInterstitialAdResponse;
import com.quasaza.chacha.app.event.InterstitialAdEndEvent;
import com.quasaza.chacha.app.modules.ads.AdsPlatformManager;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InterstitialADHelper {
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Created at most once by createAd and then reused. It stays null while the config has no
     * interstitial id or there is no usable activity, so every use checks for null first.
     */
    private ATInterstitial interstitialAd;

    /**
     * These Boolean flags are null until first read. isCommonAdEnabled and isMatchAdEnabled then
     * fill them from per-user preferences, which are written whenever the flags change.
     */
    private Boolean commonEnabled; // 综合场景是否有广告
    private Boolean matchEnabled; // 匹配场景是否有广告

    /**
     * A value of 0 means nothing is held in memory; getCommonAdType and getMatchAdType then fall
     * back to the last type stored in preferences.
     */
    private int commonAdType; // 综合场景广告类型
    private int matchAdType; // 匹配场景广告类型
    /**
     * Reset to 0 on a successful load and incremented on each load failure; only the listener
     * touches it.
     */
    private int failCount; // 本地加载广告的失败次数
    /**
     * Set by the check methods just before showing, so the listener's reports carry the scene.
     * createAd also reads it when it sets the local extras.
     */
    private String currentScene; // 当前展示广告的场景

    /**
     * initAd starts the first load only while this is true; it is cleared on the first initAd call
     * that finds interstitials enabled.
     */
    private boolean firstInit = true;
    /**
     * Set by loadAd and cleared only by the loaded and load-failed callbacks, so calling loadAd
     * again while a load is pending does nothing.
     */
    private boolean loading = false;

    /**
     * One listener shared by the single ad instance. Both a close and a video error call loadAd,
     * so a fresh ad can be ready by the next check.
     */
    private ATInterstitialListener adListener = new ATInterstitialListener() {

        // Recorded when the ad shows and sent with the click and close reports; it is 0 until the
        // first show.
        private long showTimestamp; // 广告展示的时间戳

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            // The end event is posted before reloading and reporting, so subscribers learn at once
            // that the ad is gone.
            logger.debug("onAdHidden:{}", atAdInfo);
            // 事件
            EventBus.getDefault().post(new InterstitialAdEndEvent());
            // Starts loading the next ad so that isAdReady can return true at the next scene
            // check.
            loadAd();
            // 上报
            AdsPlatformManager.getInstance().reportAdClick(atAdInfo, currentScene, "int", "close", showTimestamp);
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

        }

        // video error
        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            // A video error is reported through reportAdShowResult with no ad info, and a new load
            // is started.
            logger.debug("onAdDisplayFailed, error:{}", adError);
            // 加载一下广告
            loadAd();
            // 上报
            AdsPlatformManager.getInstance().reportAdShowResult(null, currentScene, "int", adError);
        }
        // shown
        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            logger.debug("onAdDisplayed:{}", atAdInfo);
            // 记录时间戳
            showTimestamp = TimeUtil.currentTimeMillis();
            // 上报
            AdsPlatformManager.getInstance().reportAdShow(atAdInfo, currentScene, "int");
        }
        // loaded
        @Override
        public void onInterstitialAdLoaded() {
            // A successful load clears the failure count and releases the loading guard.
            logger.debug("onAdLoaded:{}");
            failCount = 0;
            loading = false;
        }
        // fail
        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            // Clearing loading lets the next loadAd call try again; this callback itself starts no
            // new load.
            logger.debug("onAdLoadFailed, error:{}", adError);
            loading = false;
            failCount ++;
            int retryCount = failCount;

            // 上报
            AdsPlatformManager.getInstance().reportAdShowResult(null, currentScene, "int", adError);
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            // Clicks are reported with the "enter_link" action and the time of the last show.
            logger.debug("onAdClicked:{}", atAdInfo);
            // 上报
            AdsPlatformManager.getInstance().reportAdClick(atAdInfo, currentScene, "int", "enter_link", showTimestamp);
        }
    };

    private static class SpKey {
    }

    /**
     * 查询广告请求
     * @param isMatch 是否为匹配场景
     */
    private void queryAd(boolean isMatch, String queryType) {
        // The request carries the user token, "match" or "general" as scene type, the caller's
        // query type, and the current interstitial and reward eCPM values from AdMaxConfigHelper.
        QueryInterstitialAdRequest request = new QueryInterstitialAdRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setSceneType(isMatch ? "match" : "general");
        request.setQueryType(queryType);
        QueryInterstitialAdRequest.QueryEcpm queryEcpm = new QueryInterstitialAdRequest.QueryEcpm();
        queryEcpm.setInterstitial(AdMaxConfigHelper.getInstance().getInterstitialEcpm());
        queryEcpm.setReward(AdMaxConfigHelper.getInstance().getRewardTypeEcpm());
        request.setQueryEcpm(queryEcpm);

        // Runs asynchronously. The result only changes the stored flags and types, which the check
        // methods read later.
        ApiEndpointClient.getApiService().queryInterstitialAd(request).enqueue(new Callback<HttpResponse<QueryInterstitialAdResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<QueryInterstitialAdResponse>> call, Response<HttpResponse<QueryInterstitialAdResponse>> response) {
                // This default also covers a completed but unsuccessful HTTP response, not only a
                // timeout. It also stays in place when the query is valid but none of the four
                // type checks match.
                String adAnswer = "request_time_out";
                if (HttpRequestUtil.isSuccessful(response)) {
                    QueryInterstitialAdResponse data = response.body().getData();
                    if (data.isValidAdQuery()) {
                        // The first matching flag picks the reported label, in this order:
                        // interstitial, free-coins reward, notice, unlimited reward (reported as
                        // an empty string).
                        if (data.isRequestInterstitialAd()) {
                            adAnswer = "int";
                        } else if (data.isRequestFreeCoinsRewardAd()) {
                            adAnswer = "freecoins_int_rv";
                        } else if (data.isNoticeAd()) {
                            adAnswer = "rv_ad_notice";
                        } else if (data.isRequestUnlimitRewardAd()) {
                            adAnswer = "";
                        }

                        // The type and the enabled flag go to preferences as well as memory, so a
                        // pending ad survives a restart until a check method consumes it.
                        if (isMatch) {
                            SharedPrefUtils.getInstance().putIntForUser("LAST_QUERY_MATCH_AD_TYPE_", data.getAdQueryType());
                            matchAdType = data.getAdQueryType();
                            matchEnabled = true;
                            SharedPrefUtils.getInstance().putBooleanForUser("ENABLE_MATCH_INTERSTITIAL_AD_", true);
                        } else {
                            SharedPrefUtils.getInstance().putIntForUser("LAST_QUERY_COMMON_AD_TYPE_", data.getAdQueryType());
                            commonAdType = data.getAdQueryType();
                            commonEnabled = true;
                            SharedPrefUtils.getInstance().putBooleanForUser("ENABLE_COMMON_INTERSTITIAL_AD_", true);
                        }
                    } else {
                        // An invalid query stores nothing, so any flag already set is left
                        // unchanged.
                        adAnswer = "no_ads";
                    }
                }

                // 上报results
                reportQueryResult(queryType, adAnswer);
            }

            @Override
            public void onFailure(Call<HttpResponse<QueryInterstitialAdResponse>> call, Throwable t) {
                // A network failure is reported with the same label as a failed response.
                reportQueryResult(queryType, "request_time_out");
            }
        });
    }

    /**
     * 设置透传的参数
     */
    private void setupLocalExtra(String placeMentId) {
        // setupLocalExtra receives currentScene as the placement id. When createAd runs from
        // initAd before any scene has been set, this returns and no extras are attached.
        if (TextUtils.isEmpty(placeMentId)) {
            return;
        }

        long currentUid = CurrentUserHelper.getInstance().getCurrentUid();
        // Extras are attached only for a logged-in user with a positive uid.
        if (currentUid <= 0) {
            return;
        }

        // The custom data is turned into a JSON string and passed as user_custom_data next to the
        // numeric user_id.
        Map<String, String> customData = new HashMap<>();
        customData.put("placementId", placeMentId);
        customData.put("version", "9.13.0");

        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("user_id", currentUid);
        localExtras.put("user_custom_data", GsonConverter.toJson(customData));

        interstitialAd.setLocalExtra(localExtras);
    }


    /**
     * 上报查询广告结果
     */
    private void reportQueryResult(String queryType, String results) {
        StatisticUtils.create("request_ads_ask_answer")
                .addParam("request_ask_page", queryType)
                .addParam("ask_answer", results)
                .track();
    }

    /**
     * Only notifies the server that the ad was shown. The callers start the actual display through
     * ActivityUtil.showMaxInterstitialAd right after.
     */
    private void showAdWithType(String scene, int adType, boolean isMatchScene) {
        // 调用接口
        callShowAdApi(adType, isMatchScene, null);
    }

    private boolean isCommonAdEnabled() {
        if (commonEnabled == null) {
            commonEnabled = SharedPrefUtils.getInstance().getBooleanForUser("ENABLE_COMMON_INTERSTITIAL_AD_");
        }
        return commonEnabled;
    }

    private boolean isMatchAdEnabled() {
        if (matchEnabled == null) {
            matchEnabled = SharedPrefUtils.getInstance().getBooleanForUser("ENABLE_MATCH_INTERSTITIAL_AD_");
        }
        return matchEnabled;
    }

    private void loadAd() {
        // loading must be set before createAd and load so that a re-entrant call during this work
        // returns early.
        if (loading) {
            return;
        }
        loading = true;

        // Does nothing once the instance exists, so it only matters for the first load or after an
        // earlier creation attempt failed.
        createAd();

        if (interstitialAd != null) {
            interstitialAd.load();
        }
    }

    private void createAd() {
        // Creation happens once; later changes to the ad id in the config do not recreate the
        // instance.
        if (interstitialAd == null) {
            AdMaxConfig adMaxConfig = AdMaxConfigHelper.getInstance().getAdMaxConfig();
            if (adMaxConfig == null || adMaxConfig.getInterstitialAD() == null) {
                return;
            }
            String adUnitId = adMaxConfig.getInterstitialAD().getInterstitialAdId();
            Activity activity = CCApplication.getInstance().getCurrentActivity();
            // A non-empty ad id and a usable current activity are both needed. Otherwise the field
            // stays null and the next createAd call tries again.
            if (!TextUtils.isEmpty(adUnitId) && !ActivityUtil.isActivityUnavailable(activity)) {

                interstitialAd = new ATInterstitial(activity, adUnitId);

                setupLocalExtra(currentScene);

                interstitialAd.setAdListener(adListener);
                // Each paid impression is forwarded to analytics as an ad impression.
                interstitialAd.setAdRevenueListener(new ATAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                        AnalyticsUtil.getInstance().logAdImpression(atAdInfo);
                    }
                });
            }
        }
    }

    public static class ShowADScene {
    }

    /**
     * A lazy-holder singleton: the instance is built on first access, when the class initialiser
     * runs.
     */
    public static InterstitialADHelper getInstance() {
        return LazyHolder.instance;
    }

    private static class LazyHolder {
        private static final InterstitialADHelper instance = new InterstitialADHelper();
    }

    public ATInterstitial getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * Does nothing without a config or when interstitials are disabled. Otherwise it creates the
     * ad and, on the first such call only, starts a load unless one is already ready.
     */
    public void initAd() {
        AdMaxConfig adMaxConfig = AdMaxConfigHelper.getInstance().getAdMaxConfig();

        if (adMaxConfig == null) {
            return;
        }

        if (adMaxConfig.enableInterstitialAD()) {
            // 预热
            createAd();

            // 如果是第一次初始化则执行
            if (firstInit) {
                logger.debug("initAd:{}", firstInit);
                if (interstitialAd != null && !interstitialAd.isAdReady()) {
                    // 加载广告
                    loadAd();
                }
            }

            // Cleared even if the ad could not be created; after this, loads come only from the
            // listener callbacks.
            firstInit = false;
        }
    }

    public void queryConversionAd() {
        queryCommonScene("conv");
    }

    public void queryCommonAd(String location) {
        queryCommonScene(location);
    }

    /**
     * Throttles server queries for the general scene. No query is sent while an earlier answer is
     * still waiting to be shown.
     */
    public void queryCommonScene(String scene) {
        AdMaxConfig adMaxConfig = AdMaxConfigHelper.getInstance().getAdMaxConfig();
        if (adMaxConfig == null) {
            return;
        }

        // 如果已有待展示的广告 不再查询
        if (isCommonAdEnabled()) {
            return;
        }

        int generalQueryInterval = adMaxConfig.getGeneralQueryInterval();

        // An interval of 0 turns querying off and also avoids the modulo by zero below.
        if (generalQueryInterval == 0) {
            return;
        }

        // A per-user counter stored in preferences. With an interval of 3, calls 1 and 2 store 1
        // and 2; call 3 gives 3 % 3 == 0, so the query is sent and the counter goes back to 0.
        int count = SharedPrefUtils.getInstance().getIntForUser("GENERAL_QUERY_COUNT_");
        count += 1;
        SharedPrefUtils.getInstance().putIntForUser("GENERAL_QUERY_COUNT_", count);

        logger.debug("广告场景 通用 当前次数：{},配置次数：{}", count, generalQueryInterval);

        if (count % generalQueryInterval == 0) {
            // 请求API
            queryAd(false, scene);
            // 重置查询次数为0
            SharedPrefUtils.getInstance().putIntForUser("GENERAL_QUERY_COUNT_", 0);
        }
    }

    /**
     * The same throttling as queryCommonScene, but with the match counter, the match interval and
     * the fixed query type "match_6_status".
     */
    public void queryMatchAd() {
        AdMaxConfig adMaxConfig = AdMaxConfigHelper.getInstance().getAdMaxConfig();
        if (adMaxConfig == null) {
            return;
        }

        // 如果已有待展示的广告 不再查询
        if (isMatchAdEnabled()) {
            return;
        }

        int matchQueryInterval = adMaxConfig.getMatchQueryInterval();

        if (matchQueryInterval == 0) {
            return;
        }

        int count = SharedPrefUtils.getInstance().getIntForUser("MATCH_QUERY_COUNT_");
        count += 1;
        logger.debug("广告场景 匹配 当前次数：{},配置次数：{}", count, matchQueryInterval);
        SharedPrefUtils.getInstance().putIntForUser("MATCH_QUERY_COUNT_", count);

        if (count % matchQueryInterval == 0) {
            queryAd(true, "match_6_status");

            // 重置查询次数为0
            SharedPrefUtils.getInstance().putIntForUser("MATCH_QUERY_COUNT_", 0);
        }
    }

    public void queryScene(String scene) {
        // 通用
        queryCommonScene(scene);
    }

    public void queryProfileAd() {
        // 通用
        queryCommonScene("profile");
    }

    /**
     * 调用展示接口
     */
    public void callShowAdApi(int adType, boolean isMatchScene, Boolean isRequestRewardAd) {
        // watchRvAd is set only when the caller passes a non-null value. The response is ignored.
        ShowInterstitialAdRequest request = new ShowInterstitialAdRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setAdQueryType(adType);
        request.setSceneType(isMatchScene ? "match" : "general");

        if (isRequestRewardAd != null) {
            request.setWatchRvAd(isRequestRewardAd);
        }

        logger.debug("callShowAdApi:{}", request);

        ApiEndpointClient.getApiService().showInterstitialAd(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    /**
     * 检查并展示综合场景广告
     * @param scene 场景
     */
    public void checkCommonSceneShow(String scene) {
        // The enabled flag is consumed whenever it was set, even when nothing is shown. For
        // example, with type 1 and no ready ad, or with an unknown type, the flag is still
        // cleared.
        boolean toShow = false;

        if (isCommonAdEnabled()) {
            // currentScene is set before the show starts, so the listener's show, click and close
            // reports use this scene.
            this.currentScene = scene;
            toShow = true;
            // type = 1: 插屏广告
            if (getCommonAdType() == 1) {
                if (isAdReady()) {
                    // The server is told about the show before the display is started.
                    showAdWithType(scene, getCommonAdType(), false);

                    ActivityUtil.showMaxInterstitialAd(scene);
                }
            } else if (getCommonAdType() == 2) {  // type = 2: 激励广告
                RewardAdHelper.getInstance().requestRewardAdWithPresenter(scene, null, false);
            } else if (getCommonAdType() == 3) { // type = 3: 激励广告
                RewardAdHelper.getInstance().requestRewardAd(scene, true, null, false);
            } else if (getCommonAdType() == 4) { // type = 4: 广告提示
                RewardAdHelper.getInstance().showNoticeAdDialog(scene, null);
            }
        }

        logger.debug("checkCommonSceneShow :{}, result:{}", scene, toShow);

        if (toShow) {
            // 重置
            commonEnabled = false;
            SharedPrefUtils.getInstance().putBooleanForUser("ENABLE_COMMON_INTERSTITIAL_AD_", false);
        }
    }

    /**
     * Returns true when a pending match ad was consumed. This follows the same rules as
     * checkCommonSceneShow, but only type 2 receives the presenter.
     */
    public boolean checkMatchSceneShow(String scene, DiscoverContract.Presenter presenter) {
        boolean toShow = false;

        if (isMatchAdEnabled()) {
            this.currentScene = scene;
            toShow = true;

            // type = 1: 插屏广告
            if (getMatchAdType() == 1) {
                if (isAdReady()) {
                    showAdWithType(scene, getMatchAdType(), true);

                    ActivityUtil.showMaxInterstitialAd(scene);
                }
            } else if (getMatchAdType() == 2) { // type = 2: 激励广告
                RewardAdHelper.getInstance().requestRewardAdWithPresenter(scene, presenter, true);
            } else if (getMatchAdType() == 3) { // type = 3: 激励广告
                RewardAdHelper.getInstance().requestRewardAd(scene, true, null, true);
            } else if (getMatchAdType() == 4) { // type = 4: 广告提示
                RewardAdHelper.getInstance().showNoticeAdDialog(scene, null);
            }
        }

        logger.debug("checkMatchSceneShow :{}, result:{}", scene, toShow);

        if (toShow) {
            // 重置
            matchEnabled = false;
            SharedPrefUtils.getInstance().putBooleanForUser("ENABLE_MATCH_INTERSTITIAL_AD_", false);
        }

        return toShow;
    }

    public int getCommonAdType() {
        // Falls back to the last type stored in preferences while the in-memory value is 0, for
        // example after a restart.
        return commonAdType == 0 ? SharedPrefUtils.getInstance().getIntForUser("LAST_QUERY_COMMON_AD_TYPE_") : commonAdType;
    }

    public int getMatchAdType() {
        return matchAdType == 0 ? SharedPrefUtils.getInstance().getIntForUser("LAST_QUERY_MATCH_AD_TYPE_") : matchAdType;
    }

    private boolean isAdReady() {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            return true;
        }
        return false;
    }
}
