/*
 * Shows rewarded and interstitial video ads through the Vungle SDK, as one instance shared across
 * the app. initialize takes the user and does nothing more for VIPs. Otherwise it starts the SDK
 * if needed and fetches the server ad settings; applyAdStateInformation stores them, then
 * loadAllPlacements preloads the placements those settings turn on. Every play goes through playAd
 * and the shared playAdCallback, which records whether the discovery ad rewarded the user and
 * reloads the placement that just ended. Listeners registered as AdStateCallBack are told of
 * changes by refreshAdState, which keeps rescheduling itself on the main thread until the
 * discovery wait runs out. The daily free-match count and the last interstitial time are kept in
 * shared preferences.
 */
package com.quasaza.chacha.app.helper;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppAdStateInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.parameter.ADRewardParameter;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleSettings;
import com.vungle.warren.error.VungleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdsHelper {
    private Logger logger = LoggerFactory.getLogger(AdsHelper.class);

    private int timesPerDay;
    private boolean discoveryOpen;
    private OldUser user;
    private boolean isVip;
    /**
     * Epoch millis when the discovery ad may next play; 0 means no wait is known, which makes
     * getNextPlayRemain and getNextPlayDelay return -1. Being volatile, a write from one thread is
     * seen by readers on other threads.
     */
    private volatile long nextPlayAt;
    /**
     * Free-match counts at which getAdPlacementToPlay picks the reward placement; null or empty
     * also means that placement is never preloaded.
     */
    private List<Integer> rewardAdIndexes;
    private List<Integer> interstitialAdIndexes;
    /**
     * Minimum time between interstitial plays in milliseconds; 0 or less turns the interstitial
     * off entirely.
     */
    private long interstitialGapMillis;
    private List<AdStateCallBack> adStateCallbacks;
    /**
     * Listener for the current playAdWithCallback request; other plays reset it to null first, so
     * their events are not reported to an earlier caller.
     */
    private RvcAdPlayCallback rvcCallback;
    /**
     * While true, getNextPlayRemain and getNextPlayDelay return -1, which hides the discovery
     * countdown and stops the refresh timer until onRemoteAdReward clears it.
     */
    private boolean rewarded;
    private String placementStyle;
    /**
     * Placement ids start empty, so preloadPlacement, loadAd and playAd skip them until server
     * settings arrive.
     */
    private String discoveryPlacementId = "";
    private String freePlacementId = "";
    private String rvcRewardPlacementId = "";
    private String screenPlacementId = "";
    private String state6PlacementId = "";
    /**
     * Free-match count captured at the last sync point; getAdPlacementToPlay picks an ad only when
     * the stored count differs from it.
     */
    private int todayFreeMatches;

    /**
     * Bound to the main looper, so refreshAdState can move onto the main thread and schedule its
     * repeats there.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshAdState();
        }
    };

    /**
     * Pending runs are removed first, so repeated calls leave at most one scheduled refresh.
     * Called off the main thread it only posts itself, so listeners always run on the main thread.
     * Example: with nextPlayAt 30000 ms ahead, listeners fire now and again 30 s later, when the
     * delay is 0 and nothing more is posted.
     */
    private void refreshAdState() {
        handler.removeCallbacks(refreshRunnable);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (AdStateCallBack callBack : adStateCallbacks) {
                callBack.onAdStateChanged();
            }
            int delay = getNextPlayDelay();
            if (delay > 0) {
                handler.postDelayed(refreshRunnable, delay);
            }
        } else {
            handler.post(refreshRunnable);
        }
    }

    private static String vungleAppId = "YOUR_VUNGLE_APP_ID";

    /**
     * Private, so only the lazy holder creates the instance; the one AdConfig built here is passed
     * to every play.
     */
    private AdsHelper() {
        adStateCallbacks = new ArrayList<>();
        adConfig = new AdConfig();
        adConfig.setBackButtonImmediatelyEnabled(false);
        adConfig.setAdOrientation(0);
        adConfig.setMuted(false);
    }

    /**
     * The JVM creates the instance the first time getInstance touches this class, and class
     * initialization makes that happen once.
     */
    private static class AdsHelperLazyHolder {
        private static final AdsHelper instance = new AdsHelper();
    }

    public static AdsHelper getInstance() {
        return AdsHelperLazyHolder.instance;
    }

    /**
     * Shared by every load; only events for the discovery placement refresh listeners or reach
     * handleVungleError, and the others are just logged.
     */
    private final LoadAdCallback loadAdCallback = new LoadAdCallback() {

        @Override
        public void onAdLoad(String id) {
            logger.debug("LoadAdCallback - onAdLoad\n" + "\tPlacement Reference ID = " + id);

            if (!TextUtils.isEmpty(discoveryPlacementId) && discoveryPlacementId.equals(id)) {
                refreshAdState();
            }
        }

        @Override
        public void onError(String id, VungleException exception) {
            logger.error("LoadAdCallback - onError\n" + "\tPlacement Reference ID = " +
                    id + "\n\tError = " + exception.getLocalizedMessage());

            if (!TextUtils.isEmpty(discoveryPlacementId) && discoveryPlacementId.equals(id)) {
                handleVungleError(exception);
            }
        }
    };

    /**
     * Shared by every playAd call; it updates rewarded for the discovery placement and passes
     * start and end on to rvcCallback.
     */
    private final PlayAdCallback playAdCallback = new PlayAdCallback() {

        @Override
        public void onAdStart(String placementRefId) {
            logger.debug("PlayAdCallback - onAdStart\n" + "\tPlacement Reference ID = " + placementRefId);
            if (rvcCallback != null) {
                rvcCallback.onAdStarted();
            }
        }

        @Override
        public void onAdEnd(String placementRefId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            logger.debug("PlayAdCallback - onAdEnd\n" + "\tPlacement Reference ID = " + placementRefId +
                    "\n\tView Completed = " + wasSuccessfulView + "\n\tDownload Clicked = " + wasCallToActionClicked);

            if (!TextUtils.isEmpty(discoveryPlacementId) && discoveryPlacementId.equals(placementRefId)) {
                // A completed view or a click counts as rewarded, which hides the countdown until
                // onRemoteAdReward resets it.
                rewarded = wasSuccessfulView || wasCallToActionClicked;
                refreshAdState();
            }
            // Reloads the placement that just ended so the next play has an ad ready; loadAd does
            // this even if one is already cached.
            loadAd(placementRefId);

            if (rvcCallback != null) {
                rvcCallback.onAdFinished();
                // Reset so this listener gets no events from a later play.
                rvcCallback = null;
            }
        }

        @Override
        public void onError(String placementRefId, VungleException exception) {
            logger.debug("PlayAdCallback - onError\n" + "\tPlacement Reference ID = " + placementRefId +
                    "\n\tError = " + exception.getLocalizedMessage());
            if (!TextUtils.isEmpty(discoveryPlacementId) && discoveryPlacementId.equals(placementRefId)) {
                rewarded = false;
                handleVungleError(exception);
            }
            // The caller is told the ad finished even though it failed, so it can go on without
            // waiting.
            if (rvcCallback != null) {
                rvcCallback.onAdFinished();
            }
        }
    };

    /**
     * On success it sets consent and preloads the placements; any ids still empty at that point
     * are skipped. An exception thrown by Vungle.init itself is recorded to Crashlytics instead of
     * being propagated.
     */
    public void initVungle(Application application) {
        try {
            Vungle.init(vungleAppId, application, new InitCallback() {

                @Override
                public void onSuccess() {
                    logger.debug("InitCallback - onSuccess: " + "version = {}", "6.5.3");
                    Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");

                    loadAllPlacements();
                }

                @Override
                public void onError(VungleException exception) {
                    logger.debug("InitCallback - onError: " + exception.getLocalizedMessage());
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    logger.debug("InitCallback - onAutoCacheAdAvailable\n" + "\tPlacement Reference ID = " + placementId);
                    // An ad the SDK cached on its own can change what listeners should show, so
                    // they are refreshed.
                    refreshAdState();
                }
            }, new VungleSettings.Builder().build());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    private AdConfig adConfig;

    public int getTimesPerDay() {
        return timesPerDay;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    /**
     * For VIP users it returns before starting the SDK or fetching settings, so no placement is
     * loaded for them. Otherwise settings arrive asynchronously, and a null result keeps the
     * earlier settings.
     */
    public void initialize(OldUser user) {
        logger.debug("initialize()：mIsVIP = {}", user.getIsVip());
        this.user = user;
        isVip = user.getIsVip();
        if (isVip) {
            return;
        }
        if (!Vungle.isInitialized()) {
            initVungle(CCApplication.getInstance());
        }

        AppInformationHelper.getInstance().getAppAdStateInformation(new BaseGetObjectCallback<AppAdStateInformation>() {
            @Override
            public void onFetched(AppAdStateInformation appAdStateInformation) {
                logger.debug("getAppAdStateInformation ={}", appAdStateInformation);
                if (appAdStateInformation == null) {
                    return;
                }

                applyAdStateInformation(appAdStateInformation);
                // Preloads again because the placement ids are only known now. If the SDK has not
                // finished starting, preloadPlacement does nothing and the init success callback
                // loads them later with these ids.
                loadAllPlacements();
            }

            @Override
            public void onError(String errorMsg) {
                logger.debug("getAppAdStateInformation error:{}", errorMsg);
            }
        });
    }

    /**
     * Discovery and free placements are always requested; the other three only when the server
     * enabled them through a non-empty index list or a positive gap.
     */
    private void loadAllPlacements() {
        preloadPlacement(discoveryPlacementId);
        preloadPlacement(freePlacementId);
        if (rewardAdIndexes != null && !rewardAdIndexes.isEmpty()) {
            preloadPlacement(rvcRewardPlacementId);
        }
        if (interstitialAdIndexes != null && !interstitialAdIndexes.isEmpty()) {
            preloadPlacement(screenPlacementId);
        }
        if (interstitialGapMillis > 0) {
            preloadPlacement(state6PlacementId);
        }
    }

    private void applyAdStateInformation(AppAdStateInformation appInformation) {
        discoveryOpen = appInformation.isDiscoveryOpen();
        timesPerDay = appInformation.getTimesPerDay();
        // Keeps the later of the server and local times, so a server value never shortens a wait
        // already set, for example by onRemoteAdReward.
        nextPlayAt = Math.max(appInformation.getNextPlayAt(), nextPlayAt);
        rewardAdIndexes = appInformation.getRewardAD_index();
        interstitialAdIndexes = appInformation.getInterstitialAD_index();
        // Seconds to milliseconds: a gap of 300 becomes 300000.
        interstitialGapMillis = appInformation.getInterstitialADGap() * 1000;
        // With no stored time the clock starts now, so the first interstitial waits a full gap;
        // with 0 stored, showInterstitialIfNeeded would play at once.
        if (interstitialGapMillis > 0 &&
                SharedPrefUtils.getInstance().getLong("LAST_INTERSTITIAL_AD_TIME") == 0) {
            SharedPrefUtils.getInstance().putLong("LAST_INTERSTITIAL_AD_TIME", System.currentTimeMillis());
        }
        this.placementStyle = appInformation.getPlacementStyle();
        this.discoveryPlacementId = appInformation.getDiscovery_id();
        this.freePlacementId = appInformation.getGet_gems_free_id();
        this.rvcRewardPlacementId = appInformation.getRvc_state_3_reward_id();
        this.screenPlacementId = appInformation.getRvc_state_3_insert_screen_id();
        this.state6PlacementId = appInformation.getRvc_state_6_id();
    }

    public String getPlacementStyle() {
        return placementStyle;
    }

    public String getScreenPlacementId() {
        return screenPlacementId;
    }

    /**
     * Any SDK exception counts as not playable, so a readiness check never throws to its callers.
     */
    private boolean canPlayAd(String placementId) {
        try {
            return Vungle.isInitialized() && Vungle.canPlayAd(placementId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the reward placement, else the screen placement, for the current free-match count,
     * or null. The count is today's TODAY_FREE_MATCHES_COUNT, or 0 when the last free match was
     * not today, in which case both values are 0 and null is returned. Example: stored count 3,
     * todayFreeMatches 2, rewardAdIndexes [3] and the reward ad cached returns
     * rvcRewardPlacementId. VIP users always get null.
     */
    public String getAdPlacementToPlay() {
        String placementToShow = null;
        int index = 0;
        if (!isVip) {
            if (!TimeUtil.isNotToday(SharedPrefUtils.getInstance().getLong("LAST_FREE_MATCH_AT"))) {
                index = SharedPrefUtils.getInstance().getInt("TODAY_FREE_MATCHES_COUNT");
            } else {
                todayFreeMatches = 0;
            }
            if (todayFreeMatches != index) {
                if (canPlayAd(rvcRewardPlacementId) &&
                        rewardAdIndexes != null && rewardAdIndexes.contains(index)) {
                    placementToShow = rvcRewardPlacementId;
                } else if (canPlayAd(screenPlacementId) &&
                        interstitialAdIndexes != null && interstitialAdIndexes.contains(index)) {
                    placementToShow = screenPlacementId;
                }
            }
        }
        logger.debug("needPlayRvcADOrNot:index = {},return = {}", index, placementToShow);
        return placementToShow;
    }

    /**
     * Syncs the captured count with storage, so getAdPlacementToPlay returns null until the count
     * changes again.
     */
    public void refreshTodayFreeMatches() {
        todayFreeMatches = SharedPrefUtils.getInstance().getInt("TODAY_FREE_MATCHES_COUNT");
    }

    /**
     * Plays the interstitial when more than the gap has passed since the stored last play time and
     * an ad is cached. Example: gap 300000 and last play 600000 ms ago gives a play.
     */
    public void showInterstitialIfNeeded() {
        if (isVip) return;
        rvcCallback = null;
        boolean need = interstitialGapMillis > 0 &&
                System.currentTimeMillis() > interstitialGapMillis + SharedPrefUtils.getInstance().getLong("LAST_INTERSTITIAL_AD_TIME");
        if (need && canPlayAd(state6PlacementId)) {
            // The time is stored before playing, so the next interstitial waits a full gap even if
            // this play fails.
            SharedPrefUtils.getInstance().putLong("LAST_INTERSTITIAL_AD_TIME", System.currentTimeMillis());
            playAd(state6PlacementId);
        }
    }

    /**
     * Plays the discovery or free placement only when it is cached and its wait is exactly 0. A
     * remain of -1 blocks the play; that happens for VIPs, with discovery closed, with no
     * nextPlayAt or once rewarded, and getNextPlayRemain checks discoveryOpen for the free
     * placement too. Returns true once the play is requested.
     */
    public boolean tryPlayFreeMatchAd(boolean forDiscovery) {
        if (forDiscovery) {
            // Syncing the captured count here makes getAdPlacementToPlay return null until the
            // stored count changes.
            todayFreeMatches = SharedPrefUtils.getInstance().getInt("TODAY_FREE_MATCHES_COUNT");
        }
        String placementId = forDiscovery ? discoveryPlacementId : freePlacementId;
        if (!TextUtils.isEmpty(placementId) &&
                canPlayAd(placementId) && getNextPlayRemain(forDiscovery) == 0) {
            rvcCallback = null;
            if (user != null) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", String.valueOf(user.getUid()));
                map.put("pos", "free");
                String token = new GsonBuilder().create().toJson(map);
                // The token is a JSON object with uid and pos; playAd sets these fields again with
                // the placement's own name when user is not null.
                Vungle.setIncentivizedFields(token, "", "", "", "");
            }
            playAd(placementId);
            // Set when the play is requested, not when it ends, so the countdown disappears at
            // once; for discovery, onAdEnd or onError later sets the final value.
            rewarded = true;
            return true;
        }
        return false;
    }

    /**
     * Ignores a null message. Otherwise it clears rewarded and replaces nextPlayAt outright,
     * which, unlike applyAdStateInformation, can move it earlier, then refreshes listeners and the
     * countdown.
     */
    public void onRemoteAdReward(ADRewardParameter param) {
        logger.debug("onReceiveRemoteMsg :{}", param);
        if (param == null) {
            return;
        }
        rewarded = false;
        nextPlayAt = param.getNextPlayAt();
        refreshAdState();
    }

    /**
     * Milliseconds until the placement may play, clamped at 0, or -1 when no countdown applies.
     * Example: nextPlayAt 5000 ms ahead returns 5000, and a past nextPlayAt returns 0.
     */
    public int getNextPlayRemain(boolean forDiscovery) {
        int remain = -1;
        String placementId = forDiscovery? discoveryPlacementId: freePlacementId;
        if (!isVip && discoveryOpen && nextPlayAt != 0 && canPlayAd(placementId)
                && !rewarded) {
            remain = Math.max((int) (nextPlayAt - System.currentTimeMillis()), 0);
        }
        logger.debug("getNextPlayRemain():nextPlayRemain = {},placement_id = {}", remain, placementId);
        return remain;
    }

    /**
     * Only sets the flag and calls listeners directly on the caller's thread; it loads nothing and
     * does not reschedule the refresh.
     */
    public void onVipStateChanged(boolean isOpen) {
        logger.debug("onVipStateChang()：mIsVIP = {}", isOpen);
        isVip = isOpen;
        for (AdStateCallBack callBack : adStateCallbacks) {
            callBack.onAdStateChanged();
        }
    }

    /**
     * If no ad is cached, onAdFinished is run on the UI thread without onAdStarted, so a caller
     * can always wait for onAdFinished. rvcCallback is kept only when a play is requested.
     */
    public void playAdWithCallback(String placementId, RvcAdPlayCallback callback) {
        rvcCallback = null;
        if (canPlayAd(placementId)) {
            playAd(placementId);
            rvcCallback = callback;
        } else {
            ActivityUtil.runOnUiThread(callback::onAdFinished);
        }
    }

    /**
     * Same conditions as getNextPlayRemain without the cache check, so the refresh timer keeps
     * counting while the ad is still loading.
     */
    private int getNextPlayDelay() {
        return !isVip && discoveryOpen && nextPlayAt != 0 && !rewarded
                ? Math.max((int) (nextPlayAt - System.currentTimeMillis()), 0)
                : -1;
    }

    public void removeAdStateCallBack(AdStateCallBack callBack) {
        adStateCallbacks.remove(callBack);
    }

    /**
     * Duplicates are ignored, so each listener is called once per change.
     */
    public void addAdStateCallBack(AdStateCallBack callBack) {
        logger.debug("addAdReadyCallBack:{}", callBack);
        if (!adStateCallbacks.contains(callBack)) {
            adStateCallbacks.add(callBack);
        }
    }

    /**
     * Adds one to today's free-match count in shared preferences, starting again from 0 on the
     * first match of a new day, and stores the time. Example: last match yesterday with count 5
     * stores 1.
     */
    public void recordFreeMatch() {
        int todayRequestCount;
        if (TimeUtil.isNotToday(SharedPrefUtils.getInstance().getLong("LAST_FREE_MATCH_AT"))) {
            todayRequestCount = 0;
        } else {
            todayRequestCount = SharedPrefUtils.getInstance().getInt("TODAY_FREE_MATCHES_COUNT");
        }
        SharedPrefUtils.getInstance().putInt("TODAY_FREE_MATCHES_COUNT", todayRequestCount + 1);
        SharedPrefUtils.getInstance().putLong("LAST_FREE_MATCH_AT", System.currentTimeMillis());
    }

    /**
     * Resets the countdown state so getNextPlayRemain returns -1 until settings or a remote reward
     * set it again; placement ids, indexes and listeners are kept.
     */
    public void onExit() {
        logger.debug("exit()");
        discoveryOpen = false;
        timesPerDay = 0;
        nextPlayAt = 0;
    }

    private void loadAd(String placementId) {
        if (Vungle.isInitialized() && !TextUtils.isEmpty(placementId)) {
            Vungle.loadAd(placementId, loadAdCallback);
        }
    }

    /**
     * Skips placements that already have an ad cached, unlike loadAd.
     */
    private void preloadPlacement(String placementId) {
        if (Vungle.isInitialized() && !TextUtils.isEmpty(placementId) && !Vungle.canPlayAd(placementId)) {
            Vungle.loadAd(placementId, loadAdCallback);
        }
    }

    /**
     * The uid and placement name are passed to Vungle as incentivized fields before playing, and
     * the same name is logged as the AD_ENTER source to both analytics tools; an unknown id gives
     * a null name.
     */
    private void playAd(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        String pos = getPlacementName(placementId);
        if (user != null) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", String.valueOf(user.getUid()));
            map.put("pos", pos);
            String token = new GsonBuilder().create().toJson(map);
            Vungle.setIncentivizedFields(token, "", "", "", "");
            logger.debug("setIncentivizedFields(): tokenJson = {}", token);
        }
        Vungle.playAd(placementId, adConfig, playAdCallback);
        AnalyticsUtil.getInstance().logEvent("AD_ENTER", "source", pos);
        DwhAnalyticUtil.getInstance().logEvent("AD_ENTER", "source", pos);
    }

    /**
     * Builds an id-to-name map on each call; when two ids are equal, such as two empty ones, the
     * later put wins, and an id not in the map gives null.
     */
    private String getPlacementName(String placementId) {
        Map<String, String> map = new HashMap<>();
        map.put(discoveryPlacementId, "discovery_placement");
        map.put(freePlacementId, "free_placement");
        map.put(rvcRewardPlacementId, "rvc_placement");
        map.put(screenPlacementId, "screen_placement");
        map.put(state6PlacementId, "state6_placement");
        return map.get(placementId);
    }

    /**
     * Runs SDK initialization again only for exception code 9; other codes are just logged, and a
     * throwable that is not a VungleException fails the cast and is logged.
     */
    private void handleVungleError(Throwable e) {
        try {
            VungleException vungleException = (VungleException) e;
            logger.debug(vungleException.getExceptionCode() + "");
            if (vungleException.getExceptionCode() == 9) {
                initVungle(CCApplication.getInstance());
            }
        } catch (ClassCastException e1) {
            logger.debug(e1.getMessage());
        }
    }

    /**
     * Called from refreshAdState on the main thread, and from onVipStateChanged on the caller's
     * thread, so listeners can re-read availability and countdowns.
     */
    public interface AdStateCallBack {
        void onAdStateChanged();
    }

    /**
     * onAdFinished comes after the ad ends or fails, or right away when no ad could be played.
     */
    public interface RvcAdPlayCallback {
        void onAdStarted();
        void onAdFinished();
    }
}
