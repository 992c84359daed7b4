/*
 * Process-wide singleton that decides when rewarded ads may play and drives whichever ad engine
 * the server's ad state selects. initialize stores the user and, for users without vip or vcp,
 * calls fetchAdState, whose result goes through updateAdState to set the open flag, timing,
 * placements and a fresh IAdEngine before an optional preload. Engine events come back through the
 * Listener methods, and refreshAdState re-notifies the registered AdStateCallBack listeners on the
 * main thread until the next play time passes. Daily free-match counts live in SharedPrefUtils and
 * are matched against the rvc interval list to decide when an rvc ad is due.
 */
package com.quasaza.chacha.app.modules.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppAdStateInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.parameter.ADRewardParameter;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdsHelper implements IAdEngine.Listener {
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Copied from the user in initialize; either this or vcp being true suppresses the countdown,
     * AD_SHOW checks and all event reporting.
     */
    private boolean vip;
    private boolean vcp;
    private boolean adOpen;
    private int timesPerDay;
    private List<Integer> rvcAdInterval;
    private AppAdStateInformation adStateInfo;
    private OldUser oldUser;
    /**
     * Empty until the first state update; tryPlayFreeAd and playAd do nothing for an empty id.
     */
    private String freePlacementId = "";
    private String rvcPlacementId = "";
    private int freeMatchCount;
    /**
     * Absolute epoch time in milliseconds when the free ad may next play; 0 means unknown.
     * updateAdState only moves it later, and resetAdState puts it back to 0.
     */
    private volatile long nextPlayAt; //mill sec
    /**
     * Main-looper handler used to move refreshAdState onto the UI thread and to schedule its
     * delayed re-run.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when the free ad plays and cleared only by onRemoteRewardReceived; while true, both
     * countdown methods return -1.
     */
    private boolean adPlayed;
    /**
     * Callback of the rvc ad in progress; it is cleared before each play so a caller from an
     * earlier ad is not notified for a new one.
     */
    private RvcAdPlayCallback playCallback;
    /**
     * Listeners notified by refreshAdState; addAdReadyCallback skips duplicates.
     */
    private List<AdStateCallBack> adStateCallbacks = new ArrayList<>();
    /**
     * Null until the first updateAdState, which replaces it on every call; isPlacementReady
     * returns false while it is null.
     */
    private IAdEngine adEngine;
    /**
     * One shared Runnable, so removeCallbacks in refreshAdState can cancel any pending run before
     * another is posted.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshAdState();
        }
    };

    /**
     * Removing pending runs first keeps at most one refresh scheduled. On the main thread it
     * notifies every listener and, when computeNextPlayDelay is positive, re-posts itself for that
     * many milliseconds so listeners hear again when the wait ends. Off the main thread it only
     * posts itself. Example: nextPlayAt 5000 ms ahead gives one more run about 5 s later, which
     * computes 0 and stops.
     */
    private void refreshAdState() {
        handler.removeCallbacks(refreshRunnable);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (AdStateCallBack callBack : adStateCallbacks) {
                callBack.onAdStateChanged();
            }
            int remain = computeNextPlayDelay();
            if (remain > 0) {
                handler.postDelayed(refreshRunnable, remain);
            }
        } else {
            handler.post(refreshRunnable);
        }
    }

    private void loadAdPlacement(String placement) {
        adEngine.loadAd(placement);
    }

    private void preloadAds() {
        preloadPlacement(freePlacementId);
        if (rvcAdInterval != null && !rvcAdInterval.isEmpty()) {
            preloadPlacement(rvcPlacementId);
        }
    }

    private void preloadPlacement(String placementId) {
        adEngine.preloadAd(placementId);
    }

    public static AdsHelper getInstance() {
        return AdsHelperLazyHolder.instance;
    }

    /**
     * Returns -1 when no countdown applies (vip or vcp, ads closed, unknown time, or ad already
     * played), otherwise the milliseconds left until nextPlayAt, clamped at 0; a nextPlayAt 3000
     * ms in the past gives 0.
     */
    private int computeNextPlayDelay() {
        if (vip || vcp) {
            return -1;
        }
        if (!adOpen) {
            return -1;
        }
        if (nextPlayAt == 0) {
            return -1;
        }
        if (!adPlayed) {
            return Math.max((int) (nextPlayAt - System.currentTimeMillis()), 0);
        } else {
            return -1;
        }
    }

    /**
     * Maps a placement id back to its source label and returns null for an unknown id. If both ids
     * are equal, the rvc label wins because it is put last.
     */
    private String getSourceByPlacement(String placement) {
        HashMap<String, String> map = new HashMap<>();
        map.put(freePlacementId, "free_placement");
        map.put(rvcPlacementId, "rvc_placement");
        return map.get(placement);
    }

    /**
     * Hands the engine the source label and the user's uid, or an empty string before initialize,
     * then logs AD_ENTER for the placement.
     */
    private void playAd(String placement) {
        if (TextUtils.isEmpty(placement)) {
            return;
        }
        String source = getSourceByPlacement(placement);
        adEngine.playAd(placement, source, oldUser != null ? String.valueOf(oldUser.getUid()) : "");
        reportAdEvent(placement, "AD_ENTER");
    }

    /**
     * nextPlayAt keeps the larger of the server value and the current one, so a refetch cannot
     * bring the free ad forward; for example, a local 2000 and a server 1000 keep 2000.
     */
    private void updateAdState(AppAdStateInformation adState) {
        adStateInfo = adState;
        adOpen = adStateInfo.isAdOpen();
        timesPerDay = adStateInfo.getTimesPerDay();
        nextPlayAt = Math.max(adStateInfo.getNextPlayAt(), nextPlayAt);
        rvcAdInterval = adStateInfo.getRvcAdInterval();
        freePlacementId = adStateInfo.getGet_gems_free_id();
        rvcPlacementId = adStateInfo.getRvc_state_3_reward_id();
        // A new engine is built on every update. Any type other than vungle or admob gets an engine that
        // does nothing and reports no placement ready, so no ad can play.
        switch (adStateInfo.getAdType()) {
            case vungle:
                adEngine = new VungleEngie(this);
                break;
            case admob:
                adEngine = new AdmobEngie(this);
                break;
            default:
                adEngine = new IAdEngine() {
                    @Override
                    public void loadAd(String placement) {
                        logger.debug("empty ad engineer");
                    }

                    @Override
                    public void playAd(String placement, String source, String uid) {
                        logger.debug("empty ad engineer");
                    }

                    @Override
                    public void preloadAd(String placement) {
                        logger.debug("empty ad engineer");
                    }

                    @Override
                    public String getPlatformName() {
                        return "empty";
                    }

                    @Override
                    public boolean isPlacementReady(String placement) {
                        logger.debug("empty ad engineer");
                        return false;
                    }
                };
                break;
        }
        logger.debug("initAppConfigure: engine = {}", adEngine.getPlatformName());
    }

    private boolean isPlacementReady(String placementId) {
        if (adEngine == null) {
            return false;
        }
        return adEngine.isPlacementReady(placementId);
    }

    /**
     * Takes a snapshot of today's stored count; needPlayRvcAd compares this snapshot with the live
     * stored count to detect a free match recorded since.
     */
    public void loadFreeMatchCount() {
        freeMatchCount = SharedPrefUtils.getInstance().getInt("TODAY_FREE_MATCHES_COUNT");
    }

    /**
     * Plays only when the free id is set, the engine reports it ready and getNextPlayRemain is
     * exactly 0. Both -1 (no countdown) and a positive wait refuse. The getNextPlayRemain call
     * also logs AD_SHOW when it yields 0. A free ad keeps no rvc callback, and adPlayed stays true
     * until a remote reward arrives.
     */
    public boolean tryPlayFreeAd() {
        String placement = freePlacementId;
        if (!TextUtils.isEmpty(placement) && isPlacementReady(placement) && getNextPlayRemain() == 0) {
            playCallback = null;
            playAd(placement);
            adPlayed = true;
            return true;
        }
        return false;
    }

    /**
     * A non-null reward clears adPlayed so the countdown becomes reportable again, then refreshes
     * the listeners, posting to the main thread if needed.
     */
    public void onRemoteRewardReceived(ADRewardParameter parameter) {
        logger.debug("onReceiveRemoteMsg :{}", parameter);
        if (parameter == null) {
            return;
        }
        adPlayed = false;
        refreshAdState();
    }

    /**
     * When the placement is not ready, the caller still gets onPlaySuccess on the UI thread and
     * can go on without an ad. Otherwise the callback is kept until onAdEnded or onAdError.
     */
    public void playRvcAd(String placement, RvcAdPlayCallback callback) {
        playCallback = null;
        if (isPlacementReady(placement)) {
            playAd(placement);
            playCallback = callback;
        } else {
            ThreadExecutor.runOnUiThread(callback::onPlaySuccess);
        }
    }

    /**
     * A null result or an error leaves the current state as it is and never calls the caller's
     * callback. On success the state is applied before the caller is notified, and preloading runs
     * last, against the engine just built.
     */
    public void fetchAdState(boolean needPreload, boolean needRefresh, BaseGetObjectCallback<AppAdStateInformation> callback) {
        AccountInfoHelper.getInstance().getAppAdStateInformation(needRefresh, new BaseGetObjectCallback<AppAdStateInformation>() {
            @Override
            public void onFetched(AppAdStateInformation information) {
                logger.debug("getAppAdStateInformation ={}", information);
                if (information == null) {
                    return;
                }
                updateAdState(information);
                if (callback != null) {
                    callback.onFetched(information);
                }
                if (needPreload) {
                    preloadAds();
                }
            }

            @Override
            public void onError(String msg) {
                logger.debug("getAppAdStateInformation error:{}", msg);
            }
        });
    }

    public void removeAdReadyCallback(AdStateCallBack callback) {
        adStateCallbacks.remove(callback);
    }

    /**
     * Tracks an event only for users without vip or vcp, only for a non-empty placement, and only
     * when the stored state is open and has an ad type. The source is null for a placement that
     * matches neither id.
     */
    public void reportAdEvent(String placement, String adEvent) {
        if (vip || vcp) {
            return;
        }
        if (TextUtils.isEmpty(placement)) {
            return;
        }
        if (adStateInfo != null && adStateInfo.isAdOpen() && adStateInfo.getAdType() != null) {
            String source = getSourceByPlacement(placement);
            StatisticUtils.event(adEvent)
                    .addParam("source", source)
                    .addParam("platform", adStateInfo.getAdType().name())
                    .addParam("experiment", adStateInfo.getAdPlan())
                    .addParam("group", adStateInfo.getUserGroup())
                    .track();
        }
    }

    /**
     * Runs once the engine has finished initializing; the Vungle engine skips preload calls made
     * before its SDK is initialized.
     */
    @Override
    public void onEngineReady() {
        preloadAds();
    }

    @Override
    public void onAdLoaded(String placement) {
    }

    @Override
    public void onAdError(String placement) {
        if (playCallback != null) {
            playCallback.onPlaySuccess();
        }
    }

    /**
     * Reloads the ended placement so it is ready again, then notifies the rvc callback and drops
     * it so it fires once.
     */
    @Override
    public void onAdEnded(String placement, boolean finish) {
        loadAdPlacement(placement);
        if (playCallback != null) {
            playCallback.onPlaySuccess();
            playCallback = null;
        }
    }

    @Override
    public void onAdStarted() {
        logger.debug("onAdStarted: callback = {}", playCallback);
    }

    public void addAdReadyCallback(AdStateCallBack adStateCallBack) {
        logger.debug("addAdReadyCallBack:{}", adStateCallBack);
        if (!adStateCallbacks.contains(adStateCallBack)) {
            adStateCallbacks.add(adStateCallBack);
        }
    }

    /**
     * Group B state is refetched from the server without preloading; other groups and a missing
     * state do nothing.
     */
    public void refreshIfGroupB() {
        if (adStateInfo != null && adStateInfo.isGroupB()) {
            fetchAdState(false, true, null);
        }
    }

    /**
     * The stored daily count restarts at 0 when the last free match was not today, then is
     * incremented and stamped with now. A stored 3 from yesterday becomes 1; a stored 3 from today
     * becomes 4.
     */
    public void recordFreeMatch() {
        int freeTime = TimeUtil.isNotToday(SharedPrefUtils.getInstance().getLong("LAST_FREE_MATCH_AT")) ?
                0 : SharedPrefUtils.getInstance().getInt("TODAY_FREE_MATCHES_COUNT");
        SharedPrefUtils.getInstance().putInt("TODAY_FREE_MATCHES_COUNT", ++freeTime);
        SharedPrefUtils.getInstance().putLong("LAST_FREE_MATCH_AT", System.currentTimeMillis());
    }

    /**
     * Clears timing so both countdown methods return -1 until the next fetch; placements, the
     * engine and adPlayed are kept.
     */
    public void resetAdState() {
        logger.debug("exit()");
        adOpen = false;
        timesPerDay = 0;
        nextPlayAt = 0;
    }

    /**
     * Returns -1 when no countdown applies, including when the free placement is not ready,
     * otherwise the milliseconds left until nextPlayAt, clamped at 0. A result of 0 also logs
     * AD_SHOW, so every call made at 0 reports once more.
     */
    public int getNextPlayRemain() {
        int nextPlayRemain = -1;
        String placementId = freePlacementId;
        if (!vip && !vcp && adOpen && nextPlayAt != 0 &&
                isPlacementReady(placementId) && !adPlayed) {
            nextPlayRemain = Math.max((int) (nextPlayAt - System.currentTimeMillis()), 0);
        }
        if (nextPlayRemain == 0) {
            reportAdEvent(placementId, "AD_SHOW");
        }
        logger.debug("getNextPlayRemain():nextPlayRemain = {},placement_id = {}", nextPlayRemain, placementId);
        return nextPlayRemain;
    }

    public int getTimesPerDay() {
        return timesPerDay;
    }

    /**
     * user must be non-null. Users with vip or vcp skip the fetch, so this call builds no engine.
     */
    public void initialize(OldUser user) {
        logger.debug("initialize()：mIsVIP = {}", user.getIsVip());
        oldUser = user;
        vip = user.getIsVip();
        vcp = user.getIsVcp();
        if (!vip && !vcp) {
            fetchAdState(true, true, null);
        }
    }

    public boolean isInGroupA() {
        return adStateInfo != null && adStateInfo.isGroupA();
    }

    public boolean isInGroupB() {
        return adStateInfo != null && adStateInfo.isGroupB();
    }

    public boolean isAdPlayed() {
        return adPlayed;
    }

    /**
     * Returns the rvc placement id when an rvc ad is due, else null. Today's count comes from
     * storage when the last free match was today; otherwise it stays 0 and the snapshot is reset.
     * Group A needs a free match since the snapshot, rewards below the daily cap and a count
     * listed in rvcAdInterval (intervals [3,6] with count 3 qualify). Group B needs rewards below
     * the cap and a count above getAdStartTimes. AD_SHOW is logged only when an id is chosen,
     * because reportAdEvent ignores an empty placement.
     */
    public String needPlayRvcAd() {
        String rvcPlacement = null;
        int freeFreeMatchTime = 0;
        if (!vip && !vcp && adStateInfo != null && adStateInfo.isAdOpen()) {
            if (!TimeUtil.isNotToday(SharedPrefUtils.getInstance().getLong("LAST_FREE_MATCH_AT"))) {
                freeFreeMatchTime = SharedPrefUtils.getInstance().getInt("TODAY_FREE_MATCHES_COUNT");
            } else {
                freeMatchCount = 0;
            }
            if (isPlacementReady(rvcPlacementId)) {
                if (freeMatchCount != freeFreeMatchTime && adStateInfo.isGroupA()
                        && adStateInfo.getCurrentRewardTimes() < adStateInfo.getTimesPerDay()
                        && rvcAdInterval != null && rvcAdInterval.contains(freeFreeMatchTime)) {
                    rvcPlacement = rvcPlacementId;
                }
                if (adStateInfo.isGroupB() &&
                        adStateInfo.getCurrentRewardTimes() < adStateInfo.getTimesPerDay()
                        && freeFreeMatchTime > adStateInfo.getAdStartTimes()) {
                    rvcPlacement = rvcPlacementId;
                }
            }
            reportAdEvent(rvcPlacement, "AD_SHOW");
        }
        logger.debug("needPlayRvcADOrNot:index = {},return = {}", freeFreeMatchTime, rvcPlacement);
        return rvcPlacement;
    }

    public interface RvcAdPlayCallback {
        void onPlaySuccess();

        void onPlayFailed();
    }

    public interface AdStateCallBack {
        void onAdStateChanged();
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, under the JVM's
     * class-initialization locking.
     */
    private static class AdsHelperLazyHolder {
        private static final AdsHelper instance = new AdsHelper();
    }

}
