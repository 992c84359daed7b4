/*
 * Runs the ad SDK for the whole app from one shared instance: it checks EU traffic and consent,
 * initializes the SDK for the signed-in user, and loads a splash ad once both the SDK is
 * initialized and an ad config has arrived, whichever comes last. Splash outcomes reach observers
 * through adConfigLiveData, which carries the config when a splash is ready and null when there is
 * none to show. After a splash loads, fails, or is disabled, interstitial and rewarded ads are
 * preloaded. Consent from the Google UMP form or the SDK's own dialog sets the SDK's GDPR upload
 * level, and ad shows, clicks and splash outcomes are sent as statistics events.
 */
package com.quasaza.chacha.app.modules.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.api.ATGDPRConsentDismissListener;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.NetTrafficeCallback;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdsPlatformManager {
    /**
     * The one shared instance, created lazily by getInstance.
     */
    private static AdsPlatformManager instance;
    Logger logger = LoggerFactory.getLogger(getClass());


    /**
     * Set true by initSdk and cleared by reset; loadSplashAd does nothing until it is true, and
     * initSdk does nothing while it stays true.
     */
    private boolean initialized = false;
    // 广告配置
    private AdMaxConfig adMaxConfig;
    private ATSplashAd splashAd;
    /**
     * Splash outcome for observers: the current config when a splash is ready, null when it timed
     * out, failed, was dismissed, or splash is disabled. Written with postValue, so SDK callbacks
     * off the main thread can update it.
     */
    private MutableLiveData<AdMaxConfig> adConfigLiveData = new MutableLiveData<>();

    /**
     * Start type last passed to prepareSplash; the splash listener tags its reports with whatever
     * value was set before the ad event.
     */
    private String startType;
    /**
     * True after the last splash load ended in onNoAdError; set back to false when a splash loads
     * or shows.
     */
    private boolean splashFailed;

    /**
     * Cache for checkEuTraffic: once euChecked is true, later calls answer from isEu without
     * asking the SDK. A failed check also sets euChecked, leaving isEu false; reset does not clear
     * either field.
     */
    private boolean euChecked = false;
    private boolean isEu = false;
    private boolean adSettingEnabled = false;


    private AdsPlatformManager() {}

    /**
     * The outer null test skips locking after the first call; the inner test keeps two threads
     * that both saw null from each creating an instance.
     */
    public static AdsPlatformManager getInstance() {
        if (instance == null) {
            synchronized (AdsPlatformManager.class) {
                if (instance == null) {
                    instance = new AdsPlatformManager();
                }
            }
        }
        return instance;
    }

    /**
     * Called when a splash is ready at once, has loaded or failed, or splash is disabled.
     */
    private void preloadOtherAds() {
        InterstitialADHelper.getInstance().initAd();
        RewardAdHelper.getInstance().initRewardAd();
    }

    /**
     * Returns true only when a splash is already loaded, and then stamps the current time under a
     * per-user key, e.g. uid 42 writes LAST_WARM_AD_TIME_42. Returns false before loadSplashAd has
     * created the ad. On a hot start with no ready ad it starts a load so a later call may find
     * one; a cold start does not.
     */
    public boolean prepareSplash(String startType) {
        this.startType = startType;
        if (splashAd == null) return false;
        if (splashAd.isAdReady()) {
            SharedPrefUtils.getInstance().putLong("LAST_WARM_AD_TIME_" + CurrentUserHelper.getInstance().getCurrentUid(), TimeUtil.currentTimeMillis());
            return true;
        }
        // 热启动时如果没准备好，主动load一次
        if ("hot_start".equals(startType)) {
            splashAd.loadAd();
        }
        return false;
    }


    public boolean isSplashFailed() {
        return splashFailed;
    }

    /**
     * Clears the init flag and splash ad so the next initSdk and loadSplashAd build them again;
     * the stored adMaxConfig and the EU cache are kept.
     */
    public void reset() {
        this.initialized = false;
        splashAd = null;
        AdMaxConfigHelper.getInstance().reset();
    }

    // GDPR 等级未确定时弹出 TopOn 的同意对话框
    public void showGdprConsentIfNeeded(Activity activity, BaseGetObjectCallback<Boolean> callback) {
        if (activity == null || ActivityUtil.isActivityDestroyed(activity)) return;
        // The GDPR level check runs on a background executor, so the callback fires on that thread
        // or from the dialog's dismiss listener.
        ThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only level 2 opens the dialog, and the callback gets true once it is dismissed;
                // any other level gets false at once.
                if (ATSDK.getGDPRDataLevel(activity) == 2) {
                    // Checked again because the activity may have been destroyed while the task
                    // waited in the executor.
                    if (ActivityUtil.isActivityDestroyed(activity)) return;
                    ATSDK.showGDPRConsentDialog(activity, new ATGDPRConsentDismissListener() {
                        @Override
                        public void onDismiss(ConsentDismissInfo consentDismissInfo) {
                            callback.onFetched(true);
                        }
                    });
                } else {
                    callback.onFetched(false);
                }
            }
        });

    }

    // 收集谷歌同意信息后展示隐私选项表单
    /**
     * The user's ad-personalisation choice from the account settings, passed to the ad SDK as its
     * GDPR data level.
     */
    public void setAdConsent(boolean consent) {
        ATSDK.setGDPRUploadDataLevel(CCApplication.getInstance(), consent ? ATSDK.PERSONALIZED : ATSDK.NONPERSONALIZED);
    }

    /**
     * Whether the user's ad settings (the privacy options of ads) are offered, as the ad config
     * of the user says.
     */
    public void setAdSettingEnabled(boolean enabled) {
        adSettingEnabled = enabled;
    }

    public boolean isAdSettingEnabled() {
        return adSettingEnabled;
    }

    public void showPrivacyOptionsForm(Activity activity, BaseGetObjectCallback<Boolean> callback) {
        if (activity == null || ActivityUtil.isActivityDestroyed(activity)) return;
        logger.debug("showPrivacyOptionsForm getGDPRDataLevel={}", ATSDK.getGDPRDataLevel(activity));
        // Two steps in order: gatherConsent must complete without error before the privacy options
        // form is shown; an error at either step stops the flow and passes its message to a
        // non-null callback.
        GoogleMobileAdsConsentManager googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.Companion.getInstance(activity);
        googleMobileAdsConsentManager.gatherConsent(
                activity,
                new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
                    @Override
                    public void onComplete(@Nullable FormError consentError) {
                        logger.debug("gatherConsent");
                        if (consentError != null) {
                            // Consent gathering failed.
                            if (callback != null) {
                                callback.onError(consentError.getMessage());
                            }

                            return;
                        }

                        // Consent has been gathered.
                        googleMobileAdsConsentManager.showPrivacyOptionsForm(
                                activity,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(@androidx.annotation.Nullable FormError formError) {
                                        logger.debug("showPrivacyOptionsForm");
                                        if (formError != null) {
                                            logger.debug("showPrivacyOptionsForm code = {} m = {}", formError.getErrorCode(), formError.getMessage());
                                            if (callback != null) {
                                                callback.onError(formError.getMessage());
                                            }
                                        } else {
                                            // Success reports false to the callback, then applies
                                            // the newly stored consent to the ad SDK.
                                            if (callback != null) {
                                                callback.onFetched(false);
                                            }

                                            setGdprUploadLevel(activity);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Applies the UMP result to the ad SDK only when the consent status is OBTAINED; any other
     * status leaves the current level as it is.
     */
    final void setGdprUploadLevel(Activity activity) {
        if (activity == null || ActivityUtil.isActivityDestroyed(activity)) return;
        GoogleMobileAdsConsentManager googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.Companion.getInstance(activity);
        ConsentInformation consentInformation = googleMobileAdsConsentManager.getConsentInformation();
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // IAB TCF purpose consents: one 0/1 character per purpose, the first being purpose 1.
            // Denied means that character is 0, so 0111 gives level 1 and 1111 gives level 0; a
            // missing key yields the default, whose first character is '-', so it counts as
            // consent.
            String IABTCF_PurposeConsents = defaultSharedPreferences.getString("IABTCF_PurposeConsents", "-1");
            boolean denied = String.valueOf(IABTCF_PurposeConsents.charAt(0)).equals("0");

            int gdpr = denied ? 1 : 0;
            logger.debug("setGDPRUploadDataLevel = {}", gdpr);
            if (gdpr != 0) {
                if (BuildConfig.DEBUG) {
                    logger.debug("拒绝收集用户信息");
                }
                //用户拒绝收集用户信息
                ATSDK.setGDPRUploadDataLevel(activity, 1);
            } else {
                if (BuildConfig.DEBUG) {
                    logger.debug("同意收集用户信息");
                }
                //用户同意收集用户信息
                ATSDK.setGDPRUploadDataLevel(activity, 0);
            }
        }
    }

    /**
     * Runs only when IS_DEBUG_BUILD is set: turns on SDK network logging, asks the SDK for its
     * test-mode device info, and runs its integration check.
     */
    private void setupDebugTools(Context context) {
        if (!BuildConfig.IS_DEBUG_BUILD) return;
        ATSDK.setNetworkLogDebug(true);

        ATSDK.testModeDeviceInfo(context, (testAdvertisingId) ->
                this.handleAdvertisingId(context, testAdvertisingId));

        ATSDK.integrationChecking(context);
    }

    /**
     * The id handed in by the SDK is only logged; the test network is keyed by the device
     * advertising id fetched here, and only when that fetch returns a non-empty id. Fetch errors
     * are ignored.
     */
    private void handleAdvertisingId(Context context, String aid) {
        logger.debug("anythink_sdk :{}", aid);
        DeviceUtil.fetchAdvertisingId(new BaseGetObjectCallback<String>() {
            @Override
            public void onFetched(String s) {
                // Moved to the executor so the preference read and SDK call run off the fetch
                // callback.
                ThreadExecutor.execute(() -> {
                    if (!TextUtils.isEmpty(s)) {
                        setAdTestNetwork(context, s);
                    }
                });
            }

            @Override
            public void onError(String reason) {

            }
        });
    }

    final void setAdTestNetwork(Context context, String advertisingId) {
        // An exact, case-sensitive match against one of five names registers this device as a
        // debugger device for that network; an empty or unknown value only logs and sets nothing.
        String platformTest = SharedPrefUtils.getInstance().getString("ads_test_network", "");
        if (!TextUtils.isEmpty(platformTest)) {
            logger.debug("设置竞价广告测试模式 谷歌广告id:{},广告平台:{}", advertisingId, platformTest);
        } else {
            logger.debug("设置页面中未选择 竞价广告测试模式");
        }

        // 参数为广告平台的 network firm id
        if (platformTest.equals("Vungle")) {
            ATDebuggerConfig config = new ATDebuggerConfig.Builder(13).build();
            ATSDK.setDebuggerConfig(context, advertisingId ,config);
        } else if (platformTest.equals("Pangle")) {
            ATDebuggerConfig config = new ATDebuggerConfig.Builder(50).build();
            ATSDK.setDebuggerConfig(context, advertisingId ,config);
        } else if (platformTest.equals("Mintegral")) {
            // The only one of the five configs that also sets an interstitial option.
            ATDebuggerConfig config = new ATDebuggerConfig.Builder(6).setInterstitial(2).build();
            ATSDK.setDebuggerConfig(context, advertisingId ,config);
        } else if (platformTest.equals("TopOn")) {
            ATDebuggerConfig config = new ATDebuggerConfig.Builder(66).build();
            ATSDK.setDebuggerConfig(context, advertisingId ,config);
        } else if (platformTest.equals("ironSource")) {
            ATDebuggerConfig config = new ATDebuggerConfig.Builder(11).build();
            ATSDK.setDebuggerConfig(context, advertisingId ,config);
        }
    }

    /**
     * Builds one AD_PREPARE event: start_type and ad_source both carry cold_start or hot_start,
     * since is added only for a non-empty last, and revenue, network and placement only when ad
     * info is given.
     */
    private void sendSplashResult(boolean show, boolean coldStart, String last, @Nullable ATAdInfo code) {
        Map<String, String> param = new HashMap<>();
        param.put("result", show ? "show" : "unshow");
        param.put("start_type", coldStart ? "cold_start" : "hot_start");
        param.put("ad_source", coldStart ? "cold_start" : "hot_start");
        param.put("ad_type", "splash");
        if (!TextUtils.isEmpty(last)) {
            param.put("since", last);
        }
        if (code != null) {
            param.put("ad_revenue", String.valueOf(code.getPublisherRevenue()));
            param.put("ad_platform", code.getNetworkName());
            param.put("adUnitId", code.getPlacementId());
        }
        StatisticUtils.create("AD_PREPARE")
                .addParams(param)
                .send();
    }

    private void reportSplashShow(String startType, ATAdInfo code) {
        // Passes an empty last, so splash show events never carry since.
        sendSplashResult(true, "cold_start".equals(startType), "", code);
    }

    private void loadSplashAd() {
        // Needs both a config and an initialized SDK; initSdk and the config callback each call
        // this, so the splash starts on whichever of the two finishes second.
        if (adMaxConfig == null || !initialized) return;
        if (adMaxConfig.enableSplashAd()) {
            // The splash ad is built only once; later calls while it exists do nothing, and
            // reloads come from the listener.
            if (splashAd == null) {
                splashAd = new ATSplashAd(CCApplication.getInstance(), adMaxConfig.getSplashAd().getSplashAdId(), splashAdListener);
                splashAd.setAdRevenueListener(new ATAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                        AnalyticsUtil.getInstance().logAdImpression(atAdInfo);
                    }
                });
                Map<String, Object> localParams = new HashMap<>();
                splashAd.setLocalExtra(localParams);

                // A ready ad posts the config at once; otherwise the listener posts when loadAd
                // finishes.
                if (splashAd.isAdReady()) {
                    adConfigLiveData.postValue(adMaxConfig);
                    preloadOtherAds();
                } else {
                    splashAd.loadAd();
                }
            }
        } else {
            // With splash disabled, the other ads are preloaded and null is posted, so observers
            // see no splash.
            preloadOtherAds();
            adConfigLiveData.postValue(null);
        }
    }

    private ATSplashAdListener splashAdListener = new ATSplashAdListener() {
        // Time of the latest splash show, 0 until the first show, so a click or close before any
        // show is reported without a duration.
        private long lastShowTime;
        @Override
        public void onAdLoaded(boolean isTimeout) {
            logger.debug("onAdLoaded:{}", isTimeout);
            splashFailed = false;
            // A load that only finished after its timeout posts null instead of the config, yet
            // the other ads are still preloaded.
            if (!isTimeout) {
                adConfigLiveData.postValue(adMaxConfig);
            } else {
                adConfigLiveData.postValue(null);
            }
            preloadOtherAds();
        }

        @Override
        public void onAdShow(ATAdInfo atAdInfo) {
            logger.debug("onAdShow:{}", atAdInfo);
            splashFailed = false;
            reportAdShow(atAdInfo, startType, "splash");
            lastShowTime = TimeUtil.currentTimeMillis();

            reportSplashShow(startType, atAdInfo);

            // Starts loading the next splash right after this one shows, so a later prepareSplash
            // can find one ready.
            if (splashAd != null) {
                splashAd.loadAd();
            }
        }

        @Override
        public void onAdClick(ATAdInfo atAdInfo) {
            logger.debug("onAdClick:{}", atAdInfo);

            reportAdClick(atAdInfo, startType, "splash", "enter_link", lastShowTime);
        }

        @Override
        public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
            logger.debug("onAdDismiss:{}", atAdInfo);
            // Posts null, starts loading the next splash, then reports the close, which sends both
            // AD_CLICK and AD_END.
            adConfigLiveData.postValue(null);
            if (splashAd != null) {
                splashAd.loadAd();
            }

            reportAdClick(atAdInfo, startType, "splash", "close", lastShowTime);
        }

        @Override
        public void onNoAdError(AdError adError) {
            logger.debug("onNoAdError, error:{}", adError);
            splashFailed = true;
            adConfigLiveData.postValue(null);
            preloadOtherAds();
            // No ad info exists here, so the AD_SHOW event carries only source, type and the
            // failure code and message.
            reportAdShowResult(null, startType, "splash", adError);
        }

        @Override
        public void onAdLoadTimeout() {
            logger.debug("onAdLoadTimeout");
            // Unlike onAdLoaded and onNoAdError, a timeout does not preload the other ads.
            adConfigLiveData.postValue(null);
        }
    };

    /**
     * Common fields for ad events; revenue, network and placement id are added only when ad info
     * is given.
     */
    private Map<String, String> buildAdParams(@Nullable ATAdInfo code, String source, String type) {
        Map<String, String> param = new HashMap<>();
        param.put("ad_source", source);
        param.put("ad_type", type);
        if (code != null) {
            param.put("ad_revenue", String.valueOf(code.getPublisherRevenue()));
            param.put("ad_platform", code.getNetworkName());
            param.put("adUnitId", code.getPlacementId());
        }
        return param;
    }

    public void reportAdClick(@Nullable ATAdInfo code, String source, String type, String action, long lastShowTime) {
        Map<String, String> param = buildAdParams(code, source, type);
        param.put("ad_action", action);
        // Duration is milliseconds since the last show: shown at 1000 and clicked at 4500 gives
        // 3500; with no show yet (0) it is left out.
        if (lastShowTime > 0) {
            long duration = TimeUtil.currentTimeMillis() - lastShowTime;
            param.put("duration", String.valueOf(duration));
        }

        StatisticUtils.create("AD_CLICK")
                .addParams(param)
                .send();

        // A close is sent twice, as AD_CLICK and as AD_END, with the same fields.
        if ("close".equals(action)) {
            StatisticUtils.create("AD_END")
                    .addParams(param)
                    .send();
        }
    }

    public void recordSplashNotShown(String last) {
        reportSplashUnshow(true, last);
    }

    public void recordSplashShown(String last) {
        reportSplashUnshow(false, last);
    }

    public void setIgnored(boolean ignore) {

    }

    public void reportSplashUnshow(boolean cold, String last) {
        // Sends an unshow AD_PREPARE event; cold picks the cold_start or hot_start tag.
        sendSplashResult(false, cold, last, null);
    }

    public void reportAdShow(ATAdInfo code, String source, String type) {
        reportAdShowResult(code, source, type, null);
    }

    public void reportAdShowResult(@Nullable ATAdInfo code, String source, String type, @Nullable AdError adError) {
        Map<String, String> param = buildAdParams(code, source, type);

        // With an error, the failure code and full error text are added; without one this is a
        // plain show event.
        if (adError != null) {
            param.put("failed_reason_code", String.valueOf(adError.getCode()));
            param.put("failed_reason_msg", adError.getFullErrorInfo());
        }

        StatisticUtils.create("AD_SHOW")
                .addParams(param)
                .send();
    }

    public void checkEuTraffic(Context context, BaseGetObjectCallback<Boolean> cb) {
        // Answers from the cache after the first result; calls made while the first check is still
        // pending each ask the SDK again.
        if (euChecked) {
            cb.onFetched(isEu);
            return;
        }
        ATSDK.checkIsEuTraffic(context, new NetTrafficeCallback() {
            @Override
            public void onErrorCallback(String s) {
                // An SDK error is cached as well, so isEu stays false and later calls answer false
                // without retrying.
                euChecked = true;
                cb.onFetched(false);
            }

            @Override
            public void onResultCallback(boolean euTraffic) {
                euChecked = true;
                isEu = euTraffic;
                logger.debug("checkIsEuTraffic isEU={}", euTraffic);
                cb.onFetched(euTraffic);
            }
        });
    }

    public ATSplashAd getSplashAd() {
        return splashAd;
    }

    public MutableLiveData<AdMaxConfig> getAdConfigLiveData() {
        return adConfigLiveData;
    }

    public void initWithGdprCheck(Context context) {
        checkEuTraffic(context, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean isEu) {
                // Consent is needed only for EU traffic whose GDPR level is still 2; then this
                // method returns without calling initSdk.
                boolean needConsent = false;
                if (isEu) {
                    if (ATSDK.getGDPRDataLevel(context) == 2) {
                        needConsent = true;
                    }
                }
                logger.debug("init sdk isEU={}, GDPRLevel={}", isEu, ATSDK.getGDPRDataLevel(context));
                if (!needConsent) {
                    /// 非欧盟地区或已确定GDPR等级时直接初始化
                    initSdk(context);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // 请求失败时直接初始化
                initSdk(context);
            }
        });
    }

    public void initSdk(Context context) {
        // Requires a signed-in user (uid above 0) and runs once until reset; the uid goes to the
        // SDK as user_id before init.
        long currentUid = CurrentUserHelper.getInstance().getCurrentUid();
        if (currentUid <= 0) return;
        if (initialized) return;

        Map<String, Object> customMap = new HashMap<>();
        customMap.put("user_id", currentUid);
        ATSDK.initCustomMap(customMap);

        ATSDK.init(context, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        setupDebugTools(context);

        // Set before loadSplashAd because that method returns early while the flag is false.
        initialized = true;
        loadSplashAd();
    }

    public void loadAdConfig(OldUser oldUser) {
        // On success the config is stored and the splash load is tried; on failure nothing is
        // stored or posted, so no splash starts from this call.
        AdMaxConfigHelper.getInstance()
                .setUser(oldUser)
                .loadConfig(false, new BaseGetObjectCallback<AdMaxConfig>() {
                    @Override
                    public void onFetched(AdMaxConfig config) {
                        adMaxConfig = config;
                        loadSplashAd();
                    }

                    @Override
                    public void onError(String errorMsg) {}
                });
    }

    public boolean isInitialized(String trackSource) {
        return initialized;
    }
}
