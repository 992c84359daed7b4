/*
 * Drives rewarded-video ads, the dialogs and top-bar prompts around them, and a countdown for a
 * timed free unlimited-match period. initRewardAd starts the ad SDK's auto-loading once. The
 * request and show methods fetch the current user (and app config) asynchronously, then show a
 * reused dialog on whatever activity is current when the callbacks arrive. Ad outcomes come back
 * through handleRewardResult and the other UI-thread methods, which act on the activity set with
 * setTwoPInviteActivity; scheduleRetry and the RewardAdCompleteEvent subscriber together decide
 * whether a failure result is reported after ten seconds. Free-match data fetched from the account
 * helper is kept here and drives a one-second countdown that is broadcast to registered listeners.
 */
package com.quasaza.chacha.app.helper;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.FreeUnlimitedMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.event.NoticeAdEvent;
import com.quasaza.chacha.app.event.RewardAdCompleteEvent;
import com.quasaza.chacha.app.event.UnlimitedRvcAdCompleteEvent;
import com.quasaza.chacha.app.modules.ads.dialog.AdsNoticeRewardNoFinishDialog;
import com.quasaza.chacha.app.modules.ads.dialog.NoticeAdCompleteDialog;
import com.quasaza.chacha.app.modules.ads.dialog.NoticeAdDialog;
import com.quasaza.chacha.app.modules.ads.dialog.RewardAdMainDialog;
import com.quasaza.chacha.app.modules.ads.dialog.UnlimitedRvcAdDialog;
import com.quasaza.chacha.app.modules.push.PushUnifyHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;

import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 激励广告
 */
public class RewardAdHelper {

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Activity that the result, notice and completion handlers report to; each handler checks that
     * it is still usable before touching it. It is volatile so a value set from any thread is seen
     * by the runnables that read it on the UI thread.
     */
    private volatile BaseTwoPInviteActivity twoPInviteActivity;

    private RewardAdMainDialog rewardAdMainDialog;
    private UnlimitedRvcAdDialog unlimitedRvcAdDialog;
    private NoticeAdDialog noticeAdDialog;
    private NoticeAdCompleteDialog noticeAdCompleteDialog;
    private AdsNoticeRewardNoFinishDialog adsNoticeRewardNoFinishDialog;
    /**
     * Set by RewardAdCompleteEvent and cleared by scheduleRetry or resetRewardAdCompleted; when it
     * is true at scheduleRetry time, no failure retry is posted.
     */
    private boolean rewardAdCompleted;
    /**
     * Stays true until ATRewardVideoAutoAd.init has run, so initRewardAd initializes the SDK at
     * most once per process.
     */
    private boolean adNotInitialized = true;
    /**
     * Set when scheduleNoticeAd shows the clickable top bar; callers can also set or read it
     * directly.
     */
    private boolean rewardNoticeShown = false;

    private Handler handler;
    /**
     * Reports a failed, incomplete result (both flags false) when a scheduled retry fires.
     */
    private Runnable retryRewardTask = new Runnable() {
        @Override
        public void run() {
            handleRewardResult(false, false, 0);
        }
    };

    // 免费无限畅聊匹配相关
    private FreeUnlimitedMatch freeUnlimitedMatch;
    /**
     * At most one timer runs: startCountdown cancels any previous one before replacing it, and
     * stopCountdown clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created on the first addListener call and null until then, which is why the notify methods
     * check for null.
     */
    private List<Listener> listeners;

    /**
     * Wall-clock milliseconds stored by recordRewardTime; 0 until that is first called.
     */
    private long lastRewardTime;

    public static RewardAdHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Handler() binds to the looper of the constructing thread, so the first getInstance call must
     * happen on a thread with a Looper, and the retry task then runs on that thread. The
     * isRegistered check prevents a second EventBus registration of the same object.
     */
    public RewardAdHelper() {
        handler = new Handler();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Each dialog getter creates its dialog lazily and then reuses that one instance, so every
     * show call overwrites the parameters set by the previous one.
     */
    private NoticeAdCompleteDialog getNoticeAdCompleteDialog() {
        if (noticeAdCompleteDialog == null) {
            noticeAdCompleteDialog = new NoticeAdCompleteDialog();
        }
        return noticeAdCompleteDialog;
    }

    private NoticeAdDialog getNoticeAdDialog() {
        if (noticeAdDialog == null) {
            noticeAdDialog = new NoticeAdDialog();
        }
        return noticeAdDialog;
    }

    private AdsNoticeRewardNoFinishDialog getNoticeAdNoFinishDialog() {
        if (adsNoticeRewardNoFinishDialog == null) {
            adsNoticeRewardNoFinishDialog = new AdsNoticeRewardNoFinishDialog();
        }
        return adsNoticeRewardNoFinishDialog;
    }

    final RewardAdMainDialog getRewardAdMainDialog() {
        if (rewardAdMainDialog == null) {
            rewardAdMainDialog = new RewardAdMainDialog();
        }
        return rewardAdMainDialog;
    }

    private UnlimitedRvcAdDialog getUnlimitedRvcAdDialog() {
        if (unlimitedRvcAdDialog == null) {
            unlimitedRvcAdDialog = new UnlimitedRvcAdDialog();
        }
        return unlimitedRvcAdDialog;
    }

    /**
     * Early returns on a missing config or an unusable activity leave adNotInitialized true, so a
     * later call tries again; only a completed init sets it false.
     */
    public void initRewardAd() {
        AdMaxConfig adMaxConfig = AdMaxConfigHelper.getInstance().getAdMaxConfig();
        LogUtils.d("initAd:{}" + adMaxConfig);
        if (adMaxConfig == null || !adNotInitialized) {
            return;
        }
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (ActivityUtil.isActivityUnavailable(activity)) {
            return;
        }
        // Extras are attached before init so the first load carries the user id, and again in
        // onRewardVideoAutoLoaded for the placement that loaded.
        setAdLocalExtra(adMaxConfig.getRewardAdId());
        ATRewardVideoAutoAd.init(activity, new String[]{adMaxConfig.getRewardAdId()}, new ATRewardVideoAutoLoadListener() {
            @Override
            public void onRewardVideoAutoLoaded(String s) {
                setAdLocalExtra(s);
            }

            @Override
            public void onRewardVideoAutoLoadFail(String s, AdError adError) {

            }
        });
        adNotInitialized = false;
    }

    /**
     * Builds per-placement extras holding the user id and a JSON string of the placement id and
     * version. It is skipped when the placement is empty or no user is logged in (uid <= 0), so no
     * extras exist before login.
     */
    private void setAdLocalExtra(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        long uid = CurrentUserHelper.getInstance().getCurrentUid();
        if (uid <= 0L) {
            return;
        }
        Map customData = new HashMap<String, Object>();
        customData.put("placementId", placementId);
        customData.put("version", "9.13.0");
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("user_id", uid);
        localExtra.put("user_custom_data", GsonConverter.toJson(customData));
        ATRewardVideoAutoAd.setLocalExtra(placementId, localExtra);
    }

    /**
     * Opens the main reward dialog after two async fetches: the current user, then the app config.
     * The activity is looked up only when the config arrives, so the dialog appears on whichever
     * activity is current then. A config error, an unusable activity, or one that is not a
     * FragmentActivity shows nothing.
     */
    private void requestRewardAdWithUser(boolean fromRewardResult, boolean isSuccess, boolean adComplete,
            boolean fromFreeCoinsEntrance, String adsScene, DiscoverContract.Presenter presenter, boolean showNoticeAd) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation information) {
                        Activity activity = CCApplication.getInstance().getCurrentActivity();
                        if (ActivityUtil.isActivityUnavailable(activity)) {
                            return;
                        }
                        if (activity instanceof FragmentActivity) {
                            RewardAdMainDialog dialog = getRewardAdMainDialog();
                            dialog.setData(user, information, fromRewardResult, isSuccess, adComplete,
                                    fromFreeCoinsEntrance, adsScene, showNoticeAd);
                            // Result dialogs opened from handleRewardResult pass a null presenter,
                            // so setPresenter is called only for requests started through the
                            // public request methods.
                            if (!fromRewardResult) {
                                dialog.setPresenter(presenter);
                            }
                            dialog.setListener(new RewardAdMainDialog.Listener() {
                                @Override
                                public void onRedeem() {
                                    ActivityUtil.startStoreActivity(activity, "freecoins");
                                }

                                @Override
                                public void onRewardAdShown(String adId, String scene) {
                                    ActivityUtil.startRewardedAds(activity, adId, scene);
                                }
                            });
                            dialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        });
    }

    public boolean isRewardNoticeShown() {
        return rewardNoticeShown;
    }

    public boolean isAdReady(String placementId) {
        return ATRewardVideoAutoAd.isAdReady(placementId);
    }

    /**
     * True only once the end time has passed. With no data it returns false, and at the exact end
     * second both this and isFreeUnlimitedMatchActive return false.
     */
    public boolean isFreeUnlimitedMatchExpired() {
        return freeUnlimitedMatch != null && freeUnlimitedMatch.getFreeUnlimitedMatchEndAt() < TimeUtil.currentTimeSeconds();
    }

    public void recordRewardTime() {
        lastRewardTime = TimeUtil.currentTimeMillis();
    }

    /**
     * The result goes through onFreeUnlimitedMatchFetched, which stores it, passes it to the
     * callback and then restarts the countdown. The callback may be null, as it is when the
     * countdown's own onFinish refetches.
     */
    public void fetchFreeUnlimitedMatch(BaseGetObjectCallback<FreeUnlimitedMatch> callback) {
        AccountInfoHelper.getInstance().fetchFreeUnlimitedMatch(new BaseGetObjectCallback<FreeUnlimitedMatch>() {
            @Override
            public void onFetched(FreeUnlimitedMatch data) {
                onFreeUnlimitedMatchFetched(data, callback);
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    public void setTwoPInviteActivity(BaseTwoPInviteActivity twoPInviteActivity) {
        this.twoPInviteActivity = twoPInviteActivity;
    }

    /**
     * Removes only the first matching entry; addListener accepts duplicates, so a listener added
     * twice must be removed twice.
     */
    public void removeListener(Listener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void resetRewardAdCompleted() {
        rewardAdCompleted = false;
    }

    public void setRewardNoticeShown(boolean rewardNoticeShown) {
        this.rewardNoticeShown = rewardNoticeShown;
    }

    /**
     * Ungated request with no presenter, no notice ad and no free-coins entrance flag.
     */
    public void requestRewardAd(String adsScene) {
        requestRewardAdWithUser(false, false, false, false, adsScene, null, false);
    }

    /**
     * Like requestRewardAdWithPresenter, but not gated by the free-coins entrance setting.
     */
    public void requestRewardAd(String adsScene, boolean fromFreeCoinsEntrance, DiscoverContract.Presenter presenter,
            boolean showNoticeAd) {
        requestRewardAdWithUser(false, false, false, fromFreeCoinsEntrance, adsScene, presenter, showNoticeAd);
    }

    /**
     * Does nothing, not even report an error, when the free-coins entrance is disabled in the ad
     * config.
     */
    public void requestRewardAdWithPresenter(String adsScene, DiscoverContract.Presenter presenter, boolean showNoticeAd) {
        if (AdMaxConfigHelper.getInstance().isFreeCoinsRewardAdEntranceEnabled()) {
            requestRewardAdWithUser(false, false, false, true, adsScene, presenter, showNoticeAd);
        }
    }

    public void showNoticeAdCompleteDialog() {
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (ActivityUtil.isActivityUnavailable(activity)) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            getNoticeAdCompleteDialog().showDialog(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    /**
     * Stores the scene and presenter on the reused notice dialog before showing it.
     */
    public void showNoticeAdDialog(String adsScene, DiscoverContract.Presenter presenter) {
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (ActivityUtil.isActivityUnavailable(activity)) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            NoticeAdDialog dialog = getNoticeAdDialog();
            dialog.setShowParams(adsScene, presenter);
            dialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    public void showNoFinishDialog() {
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (ActivityUtil.isActivityUnavailable(activity)) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            getNoticeAdNoFinishDialog().showDialog(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    /**
     * Gated by the unlimited-RVC entrance setting; when that setting is disabled the call does
     * nothing. The current activity is read only when the user fetch returns.
     */
    public void showUnlimitedRvcAdDialog(String adsScene, boolean fromMatch, DiscoverContract.Presenter presenter, boolean showNoticeAd) {
        if (AdMaxConfigHelper.getInstance().isUnlimitedRvcAdEntranceEnabled()) {
            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                    Activity activity = CCApplication.getInstance().getCurrentActivity();
                    if (ActivityUtil.isActivityUnavailable(activity)) {
                        return;
                    }
                    if (activity instanceof FragmentActivity) {
                        UnlimitedRvcAdDialog dialog = getUnlimitedRvcAdDialog();
                        dialog.setShowParams(user, adsScene, fromMatch, presenter, showNoticeAd);
                        dialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager());
                    }
                }
            });
        }
    }

    /**
     * Call this when an ad flow ends. If no RewardAdCompleteEvent has arrived yet, a failure
     * result is posted 10 s later, replacing any pending one; an event arriving within that delay
     * cancels it. The flag is cleared either way, so the next ad starts as incomplete.
     */
    public void scheduleRetry() {
        if (!rewardAdCompleted) {
            handler.removeCallbacks(retryRewardTask);
            handler.postDelayed(retryRewardTask, 10 * 1000L);
        }
        rewardAdCompleted = false;
    }

    /**
     * The timer length is the remaining seconds. For example, an end time 90 s from now gives a
     * 90000 ms timer that ticks every 1000 ms, and each tick shows the countdown and formats l /
     * 1000 seconds left. Remaining is already above 0 here, so Math.max leaves it unchanged.
     */
    public void startCountdown() {
        if (!isFreeUnlimitedMatchActive() || getFreeUnlimitedRemaining() <= 0) {
            return;
        }
        long tick = Math.max(getFreeUnlimitedRemaining(), 1L);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(tick * 1000L, 1000L) {
            @Override
            public void onTick(long l) {
                notifyCountdownVisibility(true);
                String time = TimeUtil.formatDuration(l / 1000, 4, true);
                notifyCountdownTick(time);
            }

            @Override
            public void onFinish() {
                // At the end the countdown is hidden and the period is refetched; if the fetched
                // end time is still in the future, the fetch path starts a new countdown.
                stopCountdown();
                fetchFreeUnlimitedMatch(null);
            }
        };
        countDownTimer.start();
    }

    /**
     * Public so that code which fetched the data elsewhere can store it here. A null value clears
     * the period, and startCountdown then returns without starting a timer.
     */
    public void onFreeUnlimitedMatchFetched(FreeUnlimitedMatch freeUnlimitedMatch, BaseGetObjectCallback<FreeUnlimitedMatch> callback) {
        this.freeUnlimitedMatch = freeUnlimitedMatch;
        if (callback != null) {
            callback.onFetched(freeUnlimitedMatch);
        }
        startCountdown();
    }

    /**
     * The same listener can be added more than once and is then notified once per entry.
     */
    public void addListener(Listener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
    }

    private void notifyCountdownVisibility(boolean visible) {
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onCountdownVisibilityChanged(visible);
            }
        }
    }

    private void notifyCountdownTick(String time) {
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onCountdownTick(time);
            }
        }
    }

    /**
     * Listeners are told to hide the countdown before the timer is cancelled, so they are told
     * even when no timer exists.
     */
    private void stopCountdown() {
        notifyCountdownVisibility(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Posts to the UI thread. When the bottom bar may be shown, the main dialog is reopened as a
     * result dialog with scene watch_success or rewatch. Otherwise a top-bar message is chosen:
     * free-trial success text when adComplete, watch success text when it is not, and the failed
     * text when isSuccess is false. The retry task reaches this method with both flags false.
     */
    public void handleRewardResult(boolean isSuccess, boolean adComplete, int userType) {
        ThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isActivityUnavailable(twoPInviteActivity)) {
                    return;
                }
                if (twoPInviteActivity.allowBottomBarShow()) {
                    String adsScene = isSuccess ? "watch_success" : "rewatch";
                    requestRewardAdWithUser(true, isSuccess, adComplete, false, adsScene, null, false);
                } else if (isSuccess) {
                    if (adComplete) {
                        twoPInviteActivity.showTopBarRes(R.drawable.ic_success, R.string.success_free_trial);
                    } else {
                        twoPInviteActivity.showTopBarRes(R.drawable.ic_success, R.string.success_watch_ad);
                    }
                } else {
                    twoPInviteActivity.showTopBarRes(R.drawable.ic_success, R.string.failed_v2);
                }
            }
        });
    }

    /**
     * Shows the completion dialog only if the invite activity is usable and allows its bottom bar;
     * otherwise the completion shows nothing.
     */
    public void handleNoticeAdComplete() {
        ThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isActivityUnavailable(twoPInviteActivity)) {
                    return;
                } else {
                    if (twoPInviteActivity.allowBottomBarShow()) {
                        showNoticeAdCompleteDialog();
                    }
                }
            }
        });
    }

    /**
     * Posts UnlimitedRvcAdCompleteEvent carrying only the minutes, and only when the invite
     * activity allows its bottom bar.
     */
    public void postUnlimitedRvcComplete(int rewardMinute, long rewardTime) {
        ThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isActivityUnavailable(twoPInviteActivity)) {
                    return;
                } else {
                    if (twoPInviteActivity.allowBottomBarShow()) {
                        EventBus.getDefault().post(new UnlimitedRvcAdCompleteEvent(rewardMinute));
                    }
                }
            }
        });
    }

    /**
     * Runs on the UI thread. With no usable invite activity, a push notification is sent instead.
     * Otherwise nothing happens unless the notice ad is loaded. If it is loaded and activities
     * have started, a clickable top bar offers the ad when allowed; if none have started, a push
     * notification is sent. NoticeAdEvent is posted in both of these loaded-ad branches.
     */
    public void scheduleNoticeAd() {
        ThreadExecutor.runOnUiThread(new Runnable() {
            // Rechecks at click time, so nothing launches if the top bar is no longer allowed or
            // the ad is not ready.
            private void showNoticeRewardAd() {
                if (twoPInviteActivity.allowTopBarShow()) {
                    if (isAdReady(AdMaxConfigHelper.getInstance().getNoticeAdId())) {
                        ActivityUtil.startRewardedAds(twoPInviteActivity, AdMaxConfigHelper.getInstance().getNoticeAdId(), "notify_rv_ad");
                    }
                }
            }

            @Override
            public void run() {
                if (ActivityUtil.isActivityUnavailable(twoPInviteActivity)) {
                    PushUnifyHelper.INSTANCE.sendTestNotification();
                    return;
                } else {
                    if (!isAdReady(AdMaxConfigHelper.getInstance().getNoticeAdId())) {
                        return;
                    }
                    if (CCApplication.getInstance().hasStartedActivities()) {
                        if (twoPInviteActivity.allowTopBarShow()) {
                            twoPInviteActivity.showDefaultClickableTopBar(R.drawable.ic_rv, ResourceUtil.getString(R.string.get_free_money), () -> {
                                showNoticeRewardAd();
                            });
                            rewardNoticeShown = true;
                        }
                    } else {
                        PushUnifyHelper.INSTANCE.sendTestNotification();
                    }
                    EventBus.getDefault().post(new NoticeAdEvent());
                }
            }
        });
    }

    /**
     * Shows the not-finished dialog only on a usable invite activity that allows its bottom bar.
     */
    public void showNoFinishDialogIfActive() {
        ThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isActivityUnavailable(twoPInviteActivity)) {
                    return;
                } else {
                    if (twoPInviteActivity.allowBottomBarShow()) {
                        showNoFinishDialog();
                    }
                }
            }
        });
    }

    public long getLastRewardTime() {
        return lastRewardTime;
    }

    /**
     * Marks the current ad as complete and cancels any pending failure retry, so a retry posted
     * earlier by scheduleRetry never fires for this ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rewardAdComplete(RewardAdCompleteEvent adCompleteEvent) {
        rewardAdCompleted = true;
        if (handler != null) {
            handler.removeCallbacks(retryRewardTask);
        }
    }

    /**
     * Seconds left: negative once the end time has passed (an end 5 s ago gives -5) and -1 when
     * nothing was fetched, so a positive value is the only sign of an active period.
     */
    public long getFreeUnlimitedRemaining() {
        return freeUnlimitedMatch == null ? -1 : freeUnlimitedMatch.getFreeUnlimitedMatchEndAt() - TimeUtil.currentTimeSeconds();
    }

    public boolean isFreeUnlimitedMatchActive() {
        return freeUnlimitedMatch != null && freeUnlimitedMatch.getFreeUnlimitedMatchEndAt() > TimeUtil.currentTimeSeconds();
    }

    /**
     * Receives updates from the countdown: visibility true on each tick and false on stop, plus
     * the formatted remaining time on each tick.
     */
    public interface Listener {
        void onCountdownTick(String time);

        void onCountdownVisibilityChanged(boolean visible);
    }

    /**
     * Holder idiom: the instance, and with it the Handler and the EventBus registration, is
     * created on the first getInstance call.
     */
    private static class LazyHolder {
        private static final RewardAdHelper INSTANCE = new RewardAdHelper();
    }

}
