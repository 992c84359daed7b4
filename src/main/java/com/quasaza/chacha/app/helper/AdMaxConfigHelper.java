/*
 * Keeps one process-wide copy of the ad configuration from the server, caches it per user in
 * shared preferences, and publishes it through a LiveData that observers watch. loadConfig is the
 * entry point: it hands back the in-memory or cached copy first, then fetchConfig replaces it from
 * the API, sends experiment groups to analytics, and posts Handler callbacks that republish the
 * config when protection periods end. Three CountDownTimers (free coins, notice, unlimited) tick
 * each second for their listener lists and call their start method again on finish. setUser must
 * come before any load, since the load and fetch methods return without a callback while user is
 * null; reset clears config, user and timers.
 */
package com.quasaza.chacha.app.helper;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.AdMaxConfigRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.event.FreeCoinsCompleteTimeUpEvent;
import com.quasaza.chacha.app.modules.ads.AdsPlatformManager;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdMaxConfigHelper {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Sent with every request; it stays true until the first full fetch succeeds and is not
     * restored by reset.
     */
    private boolean coldStart = true;
    private MutableLiveData<AdMaxConfig> liveData = new MutableLiveData<>();
    /**
     * Package-private so the merge callbacks in this package can read it and replace its sections;
     * null until a load delivers a config and again after reset.
     */
    AdMaxConfig adMaxConfig;
    /**
     * Supplies the request token; while null, loadConfig, fetchConfig and fetchConfigFields all
     * return without calling back.
     */
    private volatile OldUser user;
    private CountDownTimer freeCoinsTimer;
    private CountDownTimer noticeTimer;
    private CountDownTimer unlimitTimer;

    /**
     * Each list is created as a CopyOnWriteArrayList on its first add and is null before that,
     * hence the isEmpty checks; iteration works on a snapshot, so a listener may remove itself
     * from inside a callback.
     */
    private List<FreeCoinsTimeListener> freeCoinsListeners;
    private List<NoticeTimeListener> noticeListeners;
    private List<UnlimitTimeListener> unlimitListeners;

    // Republishes the config once the free coins protection period is over
    private Runnable freeCoinsRunnable = () -> {
        if (adMaxConfig != null) {
            liveData.postValue(adMaxConfig);
        }
    };

    // Refreshes the free coins reward ad when its reward window ends
    private Runnable freeCoinsRewardAdRunnable = () -> {
        // Only a successful refetch posts the event; on error nothing is posted and no new refresh
        // is scheduled.
        fetchFreeCoinsRewardAd(new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean result) {
                EventBus.getDefault().post(new FreeCoinsCompleteTimeUpEvent());
            }

            @Override
            public void onError(String error) {

            }
        });
    };
    /**
     * Republishes the config once the unlimited protection period is over, so observers re-read
     * the enabled flags.
     */
    private Runnable unlimitRunnable = () -> {
        if (adMaxConfig != null) {
            liveData.postValue(adMaxConfig);
        }
    };

    /**
     * Republishes the config once the notice protection period is over.
     */
    private Runnable noticeRunnable = () -> {
        if (adMaxConfig != null) {
            liveData.postValue(adMaxConfig);
        }
    };

    /**
     * The no-argument constructor binds to the Looper of the thread that first creates the
     * singleton, and every delayed runnable runs there.
     */
    private Handler handler = new Handler();

    /**
     * The holder class is initialised by the JVM on the first call, which creates exactly one
     * instance without explicit locking.
     */
    public static AdMaxConfigHelper getInstance() {
        return AdMaxConfigHelper.LazyHolder.instance;
    }

    /**
     * Asks the API for one named section only and hands the raw result to the listener; merging it
     * into adMaxConfig is the listener's job. Needs both a loaded config and a user, otherwise it
     * returns without calling the listener. An unsuccessful response or null data both report "api
     * no data".
     */
    private void fetchConfigFields(String field, @Nullable BaseGetObjectCallback<AdMaxConfig> listener) {
        if (adMaxConfig == null || user == null) {
            return;
        }
        AdMaxConfigRequest adMaxConfigRequest = new AdMaxConfigRequest();
        adMaxConfigRequest.setToken(user.getToken());
        adMaxConfigRequest.setColdStart(coldStart);
        List<String> fields = new ArrayList<>();
        fields.add(field);
        String[] f = new String[fields.size()];
        fields.toArray(f);
        adMaxConfigRequest.setFields(f);
        ApiEndpointClient.getApiService().getAdMaxConfig(adMaxConfigRequest).enqueue(new Callback<HttpResponse<AdMaxConfig>>() {
            @Override
            public void onResponse(Call<HttpResponse<AdMaxConfig>> call, Response<HttpResponse<AdMaxConfig>> response) {
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    AdMaxConfig data = response.body().getData();
                    if (data != null) {
                        if (listener != null) {
                            listener.onFetched(data);
                        }
                        return;
                    }
                }
                if (listener != null)
                    listener.onError("api no data");
            }

            @Override
            public void onFailure(Call<HttpResponse<AdMaxConfig>> call, Throwable t) {
                if (listener != null)
                    listener.onError("api onFailure");
            }
        });
    }

    /**
     * Full fetch that replaces adMaxConfig on success; listener must be non-null because it is
     * called without a check on every outcome except a null user.
     */
    private void fetchConfig(final BaseGetObjectCallback<AdMaxConfig> listener) {
        if (user == null) {
            return;
        }
        AdMaxConfigRequest adMaxConfigRequest = new AdMaxConfigRequest();
        adMaxConfigRequest.setToken(user.getToken());
        adMaxConfigRequest.setColdStart(coldStart);
        ApiEndpointClient.getApiService().getAdMaxConfig(adMaxConfigRequest).enqueue(new Callback<HttpResponse<AdMaxConfig>>() {
            @Override
            public void onResponse(Call<HttpResponse<AdMaxConfig>> call, Response<HttpResponse<AdMaxConfig>> response) {
                if (HttpRequestUtil.isResponseSuccessful(response) && response.body().getData() != null) {
                    AdMaxConfig data = response.body().getData();
                    adMaxConfig = data;
                    // The cache key uses CurrentUserHelper's uid while loadConfig reads with
                    // user.getUid(), so both must name the same user for the cache to be found.
                    SharedPrefUtils.getInstance().putString("AD_MAX_CONFIG_" + CurrentUserHelper.getInstance().getCurrentUid(), GsonConverter.toJson(data));
                    coldStart = false;
                    AdsPlatformManager.getInstance().setAdSettingEnabled(data.enableAdSetting());
                    // Experiment groups are attached to every analytics event; two keys carry
                    // fixed group names rather than values from the config.
                    HashMap<String, Object> headerInfo = new HashMap<>();
                    headerInfo.put("User_type", adMaxConfig.getUserType());
                    headerInfo.put("ad_banner_experiment_0927", adMaxConfig.getMatchBannerGroup());
                    headerInfo.put("ad_splash_experiment_0912", "group_open_splash");
                    headerInfo.put("ad_int_experiment_0912", adMaxConfig.getInterstitialGroup());
                    headerInfo.put("ad_rv_freecoins_0927", "group_open_freecoins");

                    RangersAppLogUtil.getInstance().setHeaderInfo(headerInfo);
                    // The callback runs before the LiveData post and before any timers are set up.
                    listener.onFetched(data);
                    liveData.postValue(data);

                    if (data.enableFreeCoinsRewardGroup()) {
                        // The protection period is an absolute time in the units of
                        // TimeUtil.getCurrentTimeSeconds, converted to milliseconds by the
                        // multiplication. With an end of 1000 and now 940, the repost is delayed
                        // (1000 - 940 + 1) * 1000 = 61000 ms, one unit after the end.
                        // removeCallbacks first keeps a single pending repost across repeated
                        // fetches.
                        if (data.getFreeCoinsProtectionPeriod() > 0 && data.getFreeCoinsProtectionPeriod() - TimeUtil.getCurrentTimeSeconds() > 0) {
                            handler.removeCallbacks(freeCoinsRunnable);
                            handler.postDelayed(freeCoinsRunnable, (data.getFreeCoinsProtectionPeriod() - TimeUtil.getCurrentTimeSeconds() + 1) * 1000);
                        }
                        // Runs whenever the group is enabled, even when no protection period is
                        // pending.
                        startFreeCoinsCountDown();
                    }
                    if (data.enableUnlimitedRvcAdGroup()) {
                        if (data.getUnlimitProtectionPeriod() > 0 && data.getUnlimitProtectionPeriod() - TimeUtil.getCurrentTimeSeconds() > 0) {
                            handler.removeCallbacks(unlimitRunnable);
                            handler.postDelayed(unlimitRunnable, (data.getUnlimitProtectionPeriod() - TimeUtil.getCurrentTimeSeconds() + 1) * 1000);
                        }
                        startUnlimitCountDown();
                    }
                    if (data.enableNoticeRvAdGroup()) {
                        logger.debug("notice: protectionPeriod= " + data.getNoticeProtectionPeriod());
                        if (data.getNoticeProtectionPeriod() > 0 && data.getNoticeProtectionPeriod() - TimeUtil.getCurrentTimeSeconds() > 0) {
                            handler.removeCallbacks(noticeRunnable);
                            handler.postDelayed(noticeRunnable, (data.getNoticeProtectionPeriod() - TimeUtil.getCurrentTimeSeconds() + 1) * 1000);
                        }
                        startNoticeCountDown();
                    }
                    // Called after every successful full fetch; it does nothing unless the free
                    // coins entrance is enabled and the section exists.
                    scheduleFreeCoinsRewardAdRefresh();
                } else {
                    listener.onError("api no data");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<AdMaxConfig>> call, Throwable t) {
                listener.onError("api on failure");
            }
        });
    }

    /**
     * Reads the remaining play time, first tells each listener whether time is up (remaining <= 0)
     * together with the unlimited-RVC flag, then, if time remains, replaces any running timer with
     * one that ticks every second. On finish it calls itself again, which re-reads the play time
     * from the config: a positive value starts a new timer, otherwise listeners get timeUp true.
     * Example: a play time of 90 gives a 90000 ms timer.
     */
    private void startFreeCoinsCountDown() {
        long remainTime = getInstance().getFreeCoinsRewardPlayTime();

        if (!ListUtil.isEmpty(freeCoinsListeners)) {
            for (FreeCoinsTimeListener listener : freeCoinsListeners) {
                listener.onStateChanged(remainTime <= 0, getInstance().isUnlimitedRvcAdEnabled());
            }
        }

        if (remainTime > 0) {
            if (freeCoinsTimer != null) {
                freeCoinsTimer.cancel();
            }

            freeCoinsTimer = new CountDownTimer(remainTime * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!ListUtil.isEmpty(freeCoinsListeners)) {
                        for (FreeCoinsTimeListener listener : freeCoinsListeners) {
                            // Listeners receive already formatted text, not raw milliseconds.
                            listener.onTick(ResourceUtil.getString(R.string.video_player_remaining_time_s, TimeUtil.formatTime(millisUntilFinished, 3)));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    startFreeCoinsCountDown();
                }
            }.start();
        }
    }

    /**
     * Any pending refresh is removed first, and one is posted again only when the count is
     * complete and the end time is valid. Example: rewardEndAt 5000 with now 4700 posts the
     * refresh (5000 - 4700) * 1000 = 300000 ms later.
     */
    private void scheduleFreeCoinsRewardAdRefresh() {
        if (adMaxConfig != null && adMaxConfig.enableFreeCoinsRewardAdEntrance() && adMaxConfig.getFreeCoinsRewardAd() != null) {
            AdMaxConfig.FreeCoinsRewardAd freeCoinsRewardAd = adMaxConfig.getFreeCoinsRewardAd();
            handler.removeCallbacks(freeCoinsRewardAdRunnable);
            if (freeCoinsRewardAd.isCompleteCount() && freeCoinsRewardAd.validRewardEndAt()) {
                long rewardEndAt = freeCoinsRewardAd.getRewardEndAt();
                handler.postDelayed(freeCoinsRewardAdRunnable, (rewardEndAt - TimeUtil.getCurrentTimeSeconds()) * 1000);
            }
        }
    }

    /**
     * Package-private so NotifyAdMergeCallback can restart it after a merge; works like the free
     * coins countdown, but listeners get the notice reward flag instead of a time-up flag.
     */
    final void startNoticeCountDown() {
        long remainTime = getInstance().getNoticeRewardPlayTime();

        if (!ListUtil.isEmpty(noticeListeners)) {
            for (NoticeTimeListener listener : noticeListeners) {
                listener.onStateChanged(getInstance().isNoticeRewardAdEnabled());
            }
        }

        if (remainTime > 0) {
            if (noticeTimer != null) {
                noticeTimer.cancel();
            }

            noticeTimer = new CountDownTimer(remainTime * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!ListUtil.isEmpty(noticeListeners)) {
                        for (NoticeTimeListener listener : noticeListeners) {
                            // Notice listeners always get an empty string on each tick.
                            listener.onTick("");
                        }
                    }
                }

                @Override
                public void onFinish() {
                    startNoticeCountDown();
                }
            }.start();
        }
    }

    /**
     * Package-private so UnlimitedMatchAdMergeCallback can restart it; the argument order, free
     * coins flag then time-up, matches UnlimitTimeListener.onStateChanged(enabled, timeUp).
     */
    final void startUnlimitCountDown() {
        long remainTime = getInstance().getUnlimitRewardPlayTime();

        if (!ListUtil.isEmpty(unlimitListeners)) {
            for (UnlimitTimeListener listener : unlimitListeners) {
                listener.onStateChanged(getInstance().isFreeCoinsRewardAdEnabled(), remainTime <= 0);
            }
        }

        if (remainTime > 0) {
            if (unlimitTimer != null) {
                unlimitTimer.cancel();
            }

            unlimitTimer = new CountDownTimer(remainTime * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!ListUtil.isEmpty(unlimitListeners)) {
                        for (UnlimitTimeListener listener : unlimitListeners) {
                            listener.onTick(ResourceUtil.getString(R.string.video_player_remaining_time_s, TimeUtil.formatTime(millisUntilFinished, 3)));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    startUnlimitCountDown();
                }
            }.start();
        }
    }

    /**
     * This and the other is...Enabled checks return false while no config is loaded, so callers
     * may use them before the first fetch.
     */
    public boolean isNoticeRvAdGroupEnabled() {
        return adMaxConfig != null && adMaxConfig.enableNoticeRvAdGroup();
    }

    public boolean isMatchBannerAdEnabled() {
        return adMaxConfig != null && adMaxConfig.enableMatchBannerAd();
    }

    public boolean isStoreExitRewardPlayEnabled() {
        return adMaxConfig != null && adMaxConfig.enableStoreExitRewardPlay();
    }

    public boolean isAppExitRewardPlayEnabled() {
        return adMaxConfig != null && adMaxConfig.enableAppExitRewardPlay();
    }

    public boolean isFreeCoinsRewardAdEnabled() {
        return adMaxConfig != null && adMaxConfig.enableFreeCoinsRewardAd();
    }

    public boolean isFreeCoinsRewardAdEntranceEnabled() {
        return adMaxConfig != null && adMaxConfig.enableFreeCoinsRewardAdEntrance();
    }

    public boolean isNoticeRewardAdEnabled() {
        return adMaxConfig != null && adMaxConfig.enableNoticeRewardAd();
    }

    public boolean isRvcLimitAdEnabled() {
        return adMaxConfig != null && adMaxConfig.enableRvcLimitAd();
    }

    public boolean isUnlimitedRvcAdEnabled() {
        return adMaxConfig != null && adMaxConfig.enableUnlimitedRvcAd();
    }

    public boolean isUnlimitedRvcAdEntranceEnabled() {
        return adMaxConfig != null && adMaxConfig.enableUnlimitedRvcAdEntrance();
    }

    public AdMaxConfig getAdMaxConfig() {
        return adMaxConfig;
    }

    /** Same as {@link #getLiveData()}. */
    public MutableLiveData<AdMaxConfig> getConfigLiveData() {
        return getLiveData();
    }

    public MutableLiveData<AdMaxConfig> getLiveData() {
        return liveData;
    }

    /**
     * Null while no config is loaded.
     */
    public AdMaxConfig.FreeCoinsRewardAd getFreeCoinsRewardAd() {
        if (adMaxConfig != null) {
            return adMaxConfig.getFreeCoinsRewardAd();
        }
        return null;
    }

    /**
     * Empty string while no config is loaded.
     */
    public String getFreeCoinsRewardAdId() {
        if (adMaxConfig != null) {
            return adMaxConfig.getFreeCoinsRewardAdId();
        }
        return "";
    }

    /**
     * Returns 0 without a config, which startFreeCoinsCountDown reports to listeners as time up.
     */
    public long getFreeCoinsRewardPlayTime() {
        return adMaxConfig != null ? adMaxConfig.getFreeCoinsRewardPlayTime() : 0;
    }

    public int getFreeCoinsRewardScore() {
        if (adMaxConfig != null) {
            return adMaxConfig.getFreeCoinsRewardScore();
        }
        return 0;
    }

    /**
     * Returns the eCPM of the first valid cached interstitial for the configured ID; the loop
     * exits on its first element. Returns 0 when there is no config, no ID or no cached ad.
     */
    public double getInterstitialEcpm() {
        if (adMaxConfig != null && adMaxConfig.getInterstitialAD() != null && !TextUtils.isEmpty(adMaxConfig.getInterstitialAD().getInterstitialAdId())) {
            List<ATAdInfo> adInfoList = ATInterstitialAutoAd.checkValidAdCaches(adMaxConfig.getInterstitialAD().getInterstitialAdId());
            if (!ListUtil.isEmpty(adInfoList)) {
                for (ATAdInfo adInfo : adInfoList) {
                    return adInfo.getEcpm();
                }
            }
        }
        return 0;
    }

    /** Same as {@link #getNoticeAdId()}. */
    public String getNoticeAdUnitId() {
        return getNoticeAdId();
    }

    public String getNoticeAdId() {
        if (adMaxConfig != null) {
            return adMaxConfig.getNoticeAdId();
        }
        return "";
    }

    public long getNoticeRewardPlayTime() {
        return adMaxConfig != null ? adMaxConfig.getNoticeRewardPlayTime() : 0;
    }

    public int getNoticeShowIntervalDuration() {
        return adMaxConfig != null ? adMaxConfig.getNoticeShowIntervalDuration() : 0;
    }

    public AdMaxConfig.NotifyRvAd getNotifyRvAd() {
        if (adMaxConfig != null) {
            return adMaxConfig.getNotifyRvAd();
        }
        return null;
    }

    /**
     * Returns 0 when the config or its scene section is missing.
     */
    public long getRvAutoplayCountDown() {
        if (adMaxConfig != null && adMaxConfig.getAdSceneConfig() != null) {
            return adMaxConfig.getAdSceneConfig().getRvAutoplayCountDown();
        }
        return 0;
    }

    /**
     * Same lookup as getInterstitialEcpm, but over the reward video cache for the reward-type ad
     * ID.
     */
    public double getRewardTypeEcpm() {
        if (adMaxConfig != null && !TextUtils.isEmpty(adMaxConfig.getRewardTypeAdId())) {
            List<ATAdInfo> adInfoList = ATRewardVideoAutoAd.checkValidAdCaches(adMaxConfig.getRewardTypeAdId());
            if (!ListUtil.isEmpty(adInfoList)) {
                for (ATAdInfo adInfo : adInfoList) {
                    return adInfo.getEcpm();
                }
            }
        }
        return 0;
    }

    public String getRvcLimitAdId() {
        return adMaxConfig != null ? adMaxConfig.getRvcLimitAdId() : "";
    }

    public long getUnlimitRewardPlayTime() {
        return adMaxConfig != null ? adMaxConfig.getUnlimitRewardPlayTime() : 0;
    }

    public String getUnlimitedRvcAdId() {
        return adMaxConfig != null ? adMaxConfig.getUnlimitedRvcAdId() : "";
    }

    /**
     * Returns this so a load can be chained, e.g. getInstance().setUser(u).loadConfig(false, cb).
     */
    public AdMaxConfigHelper setUser(OldUser user) {
        this.user = user;
        return this;
    }

    /**
     * With refresh true it goes straight to the network. Otherwise a config already in memory is
     * delivered and reposted with no request. With none in memory, the JSON stored for this user
     * is delivered first if it yields a config (without a LiveData post), then a full fetch runs,
     * so the callback can fire twice: once with the cached copy, then with the fresh one or an
     * error.
     */
    public void loadConfig(boolean refresh, final BaseGetObjectCallback<AdMaxConfig> callback) {
        if (user == null) {
            return;
        }
        if (refresh) {
            fetchConfig(callback);
        } else {
            if (adMaxConfig != null) {
                callback.onFetched(adMaxConfig);
                liveData.postValue(adMaxConfig);
            } else {
                String conf = SharedPrefUtils.getInstance().getString("AD_MAX_CONFIG_" + user.getUid());
                // The local variable shadows the field; the field is only set through
                // this.adMaxConfig.
                AdMaxConfig adMaxConfig = GsonConverter.fromJson(conf, AdMaxConfig.class);
                if (adMaxConfig != null) {
                    this.adMaxConfig = adMaxConfig;
                    AdsPlatformManager.getInstance().setAdSettingEnabled(adMaxConfig.enableAdSetting());
                    callback.onFetched(this.adMaxConfig);
                }
                fetchConfig(callback);
            }
        }
    }

    /**
     * Merges a fresh free coins section into the loaded config and keeps the later of the old and
     * new rewardEndAt, so a refetch never shortens the window: stored 2000 and new 1800 keeps
     * 2000. The reward protect time only ever rises. It then restarts the countdown, notifies the
     * listener, reschedules the refresh and reposts the config. Errors reach the listener as "api
     * onFailure", and the original message is dropped.
     */
    public void fetchFreeCoinsRewardAd(@Nullable BaseGetObjectCallback<Boolean> listener) {
        fetchConfigFields("freecoins_rv_ad", new BaseGetObjectCallback<AdMaxConfig>() {
            @Override
            public void onFetched(AdMaxConfig result) {
                AdMaxConfig.FreeCoinsRewardAd freeCoinsRewardAd = result.getFreeCoinsRewardAd();
                if (freeCoinsRewardAd != null && adMaxConfig != null && adMaxConfig.getFreeCoinsRewardAd() != null) {
                    if (adMaxConfig.getFreeCoinsRewardAd().getRewardEndAt() > freeCoinsRewardAd.getRewardEndAt()) {
                        freeCoinsRewardAd.setRewardEndAt(adMaxConfig.getFreeCoinsRewardAd().getRewardEndAt());
                    }
                    adMaxConfig.setFreeCoinsRewardAd(freeCoinsRewardAd);

                    long rewardProtectTime = result.getRewardProtectTime();
                    if (rewardProtectTime > 0 && rewardProtectTime > adMaxConfig.getRewardProtectTime()) {
                        adMaxConfig.setRewardProtectTime(rewardProtectTime);
                    }

                    startFreeCoinsCountDown();
                    if (listener != null) listener.onFetched(true);
                    scheduleFreeCoinsRewardAdRefresh();
                    liveData.postValue(adMaxConfig);
                } else {
                    // Reached when the response lacks the section or no loaded config holds one to
                    // replace.
                    if (listener != null) listener.onError("api no data");
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) listener.onError("api onFailure");
            }

        });
    }

    /**
     * coldStart, the listener lists and the Handler's pending runnables are left as they are.
     */
    public void reset() {
        adMaxConfig = null;
        user = null;
        if (freeCoinsTimer != null) {
            freeCoinsTimer.cancel();
            freeCoinsTimer = null;
        }

        if (unlimitTimer != null) {
            unlimitTimer.cancel();
            unlimitTimer = null;
        }

        if (noticeTimer != null) {
            noticeTimer.cancel();
            noticeTimer = null;
        }
    }

    /**
     * The list does not check for duplicates, so a listener added twice is called twice. With
     * start true the countdown runs at once, which notifies every registered listener and replaces
     * the running timer.
     */
    public void addFreeCoinsTimeListener(FreeCoinsTimeListener listener, boolean start) {
        if (freeCoinsListeners == null) {
            freeCoinsListeners = new CopyOnWriteArrayList<>();
        }
        freeCoinsListeners.add(listener);
        if (start) {
            startFreeCoinsCountDown();
        }
    }

    /** Same as {@link #addFreeCoinsTimeListener}. */
    public void addFreeCoinsListener(FreeCoinsTimeListener listener, boolean start) {
        addFreeCoinsTimeListener(listener, start);
    }

    /** Same as {@link #removeFreeCoinsTimeListener}. */
    public void removeFreeCoinsListener(FreeCoinsTimeListener listener) {
        removeFreeCoinsTimeListener(listener);
    }

    public void addNoticeTimeListener(NoticeTimeListener listener, boolean start) {
        if (noticeListeners == null) {
            noticeListeners = new CopyOnWriteArrayList<>();
        }
        noticeListeners.add(listener);
        if (start) {
            startNoticeCountDown();
        }
    }

    public void addUnlimitTimeListener(UnlimitTimeListener listener, boolean start) {
        if (unlimitListeners == null) {
            unlimitListeners = new CopyOnWriteArrayList<>();
        }
        unlimitListeners.add(listener);
        if (start) {
            startUnlimitCountDown();
        }
    }

    public void removeFreeCoinsTimeListener(FreeCoinsTimeListener listener) {
        if (freeCoinsListeners != null) {
            freeCoinsListeners.remove(listener);
        }
    }

    public void removeNoticeTimeListener(NoticeTimeListener listener) {
        if (noticeListeners != null) {
            noticeListeners.remove(listener);
        }
    }

    public void removeUnlimitTimeListener(UnlimitTimeListener listener) {
        if (unlimitListeners != null) {
            unlimitListeners.remove(listener);
        }
    }

    /**
     * Does nothing without a config; the count itself is kept inside AdMaxConfig.
     */
    public void onMatchRequested() {
        if (adMaxConfig != null) {
            adMaxConfig.updateMatchRequestCount();
        }
    }

    private static class LazyHolder {
        private static final AdMaxConfigHelper instance = new AdMaxConfigHelper();
    }

    /**
     * startFreeCoinsCountDown passes isUnlimitedRvcAdEnabled as the enabled argument.
     */
    public interface FreeCoinsTimeListener {
        void onTick(String remainingTime);

        void onStateChanged(boolean timeUp, boolean enabled);
    }

    public interface NoticeTimeListener {
        void onTick(String remainingTime);

        void onStateChanged(boolean enabled);
    }

    /**
     * startUnlimitCountDown passes isFreeCoinsRewardAdEnabled as the enabled argument.
     */
    public interface UnlimitTimeListener {
        void onTick(String remainingTime);

        void onStateChanged(boolean enabled, boolean timeUp);
    }
}
