/*
 * Decides whether match ads may be shown, and tells registered watchers when that decision flips.
 * refresh() chains three asynchronous fetches (current user, then app config, then online option)
 * and stores the VIP flag, ad id, show time and match limit along the way. It then lets
 * checkStatus() compute the decision. onRefreshed() stores that decision in validate and notifies
 * the StateWatcher set on the UI thread, but only when the value changes. The singleton's
 * constructor runs refresh() once and registers on EventBus, so each subscription change triggers
 * another refresh.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.business.MatchSuccessUtil;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoogleAdsHelper {
    static final Logger LOGGER = LoggerFactory.getLogger("GoogleAdsHelper");
    private final Set<StateWatcher> stateWatchers = new HashSet<>();
    private boolean sdkInitialized;
    private String adId;
    private long adShowAt;
    /**
     * Starting threshold, kept until a non-null app config supplies its own value.
     */
    private int adShowMatches = 10;
    private boolean isVip;
    private OnlineOption onlineOption;
    /**
     * Tri-state decision: null means none has been made yet, or that clearValidate reset it, so
     * the next onRefreshed always notifies.
     */
    private Boolean validate;
    LoadAdError adLoadError;

    private MatchSuccessUtil.MatchesCountListener matchesCountListener;

    // ads are shown only to non-VIP users with a configured ad id, and only after the show time / match limit has passed
    private void checkStatus() {
        boolean showAd = !isVip && !TextUtils.isEmpty(adId)
                && onlineOption != null && !onlineOption.isSpendGemsGender();
        if (showAd) {
            // adShowAt is compared in seconds, hence the multiplication by 1000. The limit holds
            // only while the current time is before adShowAt and MatchSuccessUtil.c() is below
            // adShowMatches. For example, with adShowAt in the future, c() at 3 and adShowMatches
            // at 10, limit is true and no ad shows; once c() reaches 10, limit becomes false.
            boolean limit = System.currentTimeMillis() < adShowAt * 1000 &&
                    MatchSuccessUtil.c() < adShowMatches;
            LOGGER.debug("checkStatus :adShowAt = {},adShowMatches = {},TodayMatches = {}，limit = {}",
                    adShowAt, adShowMatches, MatchSuccessUtil.c(), limit);
            // The null check registers the listener at most once. After that, each match count
            // change reruns checkStatus, which lets the decision flip to showing ads once the
            // limit is passed.
            if (limit && matchesCountListener == null) {
                matchesCountListener = this::checkStatus;
                MatchSuccessUtil.addMatchesCountListener(matchesCountListener);
            }
            showAd = !limit;
        }
        onRefreshed(showAd);
    }

    public static GoogleAdsHelper getInstance() {
        return GoogleAdsHelperLazyHolder.INSTANCE;
    }

    private static class GoogleAdsHelperLazyHolder {
        private static final GoogleAdsHelper INSTANCE = new GoogleAdsHelper();
    }

    private void initMobileAds() {
        // Keeps MobileAds.initialize to a single call for this singleton, even though refresh can
        // run many times.
        if (!sdkInitialized) {
            MobileAds.initialize(CCApplication.j());
            sdkInitialized = true;
        }
    }

    private void notifyStateWatchers() {
        for (StateWatcher stateWatcher : stateWatchers) {
            stateWatcher.onStateChanged();
        }
    }

    private void onRefreshed(boolean newState) {
        LOGGER.debug("onRefreshed change :mValidate = {}，newState = {}", validate, newState);
        // The null check comes first, so the Boolean comparison never unboxes null. Repeated equal
        // results are dropped without notifying.
        if (validate == null || validate != newState) {
            validate = newState;
            // Watchers are notified on the UI thread, where addStateWatcher and removeStateWatcher
            // are declared to run.
            ThreadExecutor.runOnUiThread(() -> notifyStateWatchers());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipStateChange(SubscriptionChangedMessageEvent event) {
        LOGGER.debug("onVipStateChange");
        refresh();
    }

    /**
     * After this, the next checkStatus result notifies watchers even if it is unchanged.
     */
    public void clearValidate() {
        this.validate = null;
    }

    public void refresh() {
        LOGGER.debug("refresh()");
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation googleAdsConfig) {
                        // isVip is only updated when the config fetch succeeds, because it is set
                        // inside this callback.
                        isVip = currentUser != null && currentUser.getIsVip();
                        // With a null config, the previous ad id, show time and match limit are
                        // kept.
                        if (googleAdsConfig != null) {
                            adId = googleAdsConfig.getMatchAdId();
                            adShowAt = googleAdsConfig.getMatchAdShowAt();
                            adShowMatches = googleAdsConfig.getMatchAdShowMatches();
                        }

                        if (!TextUtils.isEmpty(adId)){
                            initMobileAds();
                        }

                        // The online option is fetched last. Its error path only logs, so the
                        // previous decision stays in place.
                        NewMatchOptionHelper.getInstance().getOnlineOption(new BaseGetObjectCallback<OnlineOption>() {
                            @Override
                            public void onFetched(OnlineOption data) {
                                onlineOption = data;
                                GoogleAdsHelper.this.checkStatus();
                            }

                            @Override
                            public void onError(String error) {
                                LOGGER.error("getOnlineOption error: {}", error);
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        LOGGER.error("getAppConfigInformation error: {}", error);
                    }
                });
            }
        });
    }

    @UiThread
    public void addStateWatcher(GoogleAdsHelper.StateWatcher stateWatcher) {
        stateWatchers.add(stateWatcher);
    }

    @UiThread
    public void removeStateWatcher(GoogleAdsHelper.StateWatcher stateWatcher) {
        stateWatchers.remove(stateWatcher);
    }

    /**
     * Returns the current ad decision; false while no decision has been made yet.
     */
    public boolean isValidate() {
        return validate != null && validate;
    }

    /**
     * The first refresh starts before EventBus registration, so the initial decision does not wait
     * for any event.
     */
    private GoogleAdsHelper() {
        refresh();
        EventBus.getDefault().register(this);
    }

    public interface StateWatcher {
        void onStateChanged();
    }
}
