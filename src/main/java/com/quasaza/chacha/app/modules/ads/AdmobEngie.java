/*
 * Plays AdMob rewarded ads on demand and reports load, start and reward results to a Listener.
 * playAd goes through loadOrShowAd. With no cached ad, it opens AdLoadingActivity, marks the
 * static loadingState as loading and requests an ad. When the ad arrives, it is shown at once if
 * something observes loadingState; otherwise it stays cached and the listener is told it is
 * loaded. showAd attaches the user id for server-side reward verification and drops the cached ad
 * once it appears, so each loaded ad is shown once.
 */
package com.quasaza.chacha.app.modules.ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.ToastUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdmobEngie implements IAdEngine {
    private static final Logger logger = LoggerFactory.getLogger("AdmobEngie");
    /**
     * Static, so every instance shares one loading flag; postValue lets it be set from any thread.
     */
    private static final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);

    private final Listener listener;

    /**
     * True only while a request is in flight, so repeated plays during a load start no second
     * request.
     */
    private boolean loading;
    private boolean adShown;
    private RewardedAd rewardedAd;

    public AdmobEngie(Listener listener) {
        this.listener = listener;
        MobileAds.initialize(CCApplication.getInstance());
    }

    public static MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    private void loadAd(String adUnitId, String userId) {
        Activity activityContext = CCApplication.getInstance().getCurrentActivity();
        // Needs no cached ad, no load running and a current activity to host the loading screen;
        // otherwise the call does nothing.
        if (null == rewardedAd && !loading && null != activityContext) {
            loading = true;
            loadingState.postValue(true);
            AdLoadingActivity.start(activityContext);
            RewardedAd.load(CCApplication.getInstance(), adUnitId, new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        private final long createdAt = System.currentTimeMillis();

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            loading = false;
                            loadingState.postValue(false);
                            AdmobEngie.this.rewardedAd = rewardedAd;
                            // With an observer on loadingState the ad is shown straight away;
                            // without one it stays cached and the listener is told it is ready, so
                            // the next playAd shows it.
                            if (loadingState.hasObservers()) {
                                showAd(adUnitId, userId);
                            } else {
                                listener.onAdLoaded(adUnitId);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            logger.error("onAdFailedToLoad :{}", loadAdError.getMessage());
                            loading = false;
                            loadingState.postValue(false);
                            // A failed load resets both flags and only shows a toast on the UI
                            // thread; the listener is not called, and the next play tries a fresh
                            // load.
                            ThreadExecutor.runOnUiThread(() -> ToastUtils.showToast(2131952317));
                        }
                    });
        }
    }

    private void showAd(String adUnitId, String userId) {
        Activity activityContext = CCApplication.getInstance().getCurrentActivity();
        if (rewardedAd != null && null != activityContext) {
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setUserId(userId).build();
            rewardedAd.setServerSideVerificationOptions(options);
            // A one-element array, so the anonymous callbacks below can set and read the same
            // flag.
            final boolean[] rewarded = {false};
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    logger.debug("onAdShowedFullScreenContent @ {}:Ad was shown.", userId);
                    // Cleared as soon as the ad is on screen, so a later play loads a new ad
                    // instead of showing this one again.
                    rewardedAd = null;
                    adShown = true;
                    listener.onAdStarted();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    logger.debug("onAdDismissedFullScreenContent:Ad was dismissed.");
                    rewardedAd = null;
                    // A dismissal reports false only when no reward was earned, so one viewing
                    // delivers one result.
                    if (!rewarded[0]) {
                        listener.onAdEnded(adUnitId, false);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    logger.debug("onAdFailedToShowFullScreenContent:Ad failed to show.");
                    // rewardedAd is not cleared here, so the ad stays cached and the next play
                    // tries to show it again.
                    listener.onAdLoaded(adUnitId);
                }
            });

            rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    logger.error("onUserEarnedReward:{} @ {}", rewardItem.getType(), rewardItem.getAmount());
                    rewarded[0] = true;
                    // Reported as soon as the reward is earned, which can come before the ad
                    // closes.
                    listener.onAdEnded(adUnitId, true);
                }
            });
        } else if (null == activityContext) {
            logger.error("playAd error : null == activityContext");
        } else {
            logger.error("The rewarded ad wasn't ready yet.");
        }
    }

    private void notifyAdEvent(String event) {
        // The engine listener has no hook for free-form events, so they are only logged.
        logger.debug("onAdEvent: {}", event);
    }

    public void onAdEvent(String event) {
        // Events are moved to the UI thread through postAdEvent before being logged.
        postAdEvent(event);
    }

    @Override
    public String getPlatformName() {
        return AdPlatform.admob.name();
    }

    @Override
    public void loadAd(String placement) {
        // A load asked for ahead of a play has no user to verify the reward for yet.
        loadAd(placement, null);
    }

    @Override
    public void playAd(String placement, String source, String uid) {
        // source is passed on as feature, which loadOrShowAd does not read.
        loadOrShowAd(placement, source, uid);
    }

    @Override
    public void preloadAd(String placement) {
        // Nothing is loaded ahead: an AdMob load shows the loading screen, so it waits for a play.
        logger.debug("preloadAd({}): loaded when played", placement);
    }

    @Override
    public boolean isPlacementReady(String placement) {
        return isAdAvailable(placement);
    }

    public void loadOrShowAd(String adUnitId, String feature, String userId) {
        // The cached ad decides the path: with none, a load starts and may show the ad on arrival;
        // with one, it is shown at once.
        if (null == rewardedAd) {
            loadAd(adUnitId, userId);
        } else {
            showAd(adUnitId, userId);
        }
    }

    /**
     * Returns true for any placement, since a play with no cached ad loads one rather than
     * failing.
     */
    public boolean isAdAvailable(String feature) {
        return true;
    }
    public void postAdEvent(final String event) {
        ThreadExecutor.runOnUiThread(() -> notifyAdEvent(event));
    }
}
