/*
 * Connects the text-match screen (MainView) to an internal presenter that attachView builds.
 * Almost every action first checks isLoading, which stays true until attachView has run and while
 * the internal presenter reports loading. Option changes are saved through NewMatchOptionHelper
 * before the view is refreshed. Match payment compares the user's money with the option fee, or
 * with zero when TextMatchLimitHelper allows use. EventBus events arrive between onStart and
 * onDestroy, and video-call and channel listeners live from onCreate to onDestroy; attachView must
 * come first, since onCreate, onStart, onDestroy, setActive and setVisible use internalPresenter
 * without a null check.
 */
package com.quasaza.chacha.app.mvp.textmatch;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.TextMatchTimeLimit;
import com.quasaza.chacha.app.data.WallRefreshTimes;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.TextMatchBreakNewResponse;
import com.quasaza.chacha.app.event.OpenFilterEvent;
import com.quasaza.chacha.app.event.RefreshNoTimeEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.event.TextRedDotEvent;
import com.quasaza.chacha.app.event.WallLimitTimesEvent;
import com.quasaza.chacha.app.event.WallRefreshEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.TextMatchIceBreakNewsHelper;
import com.quasaza.chacha.app.helper.TextMatchLimitHelper;
import com.quasaza.chacha.app.helper.WallLimitHelper;
import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipePresent;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.textmatch.listener.TextMatchChannelEventListener;
import com.quasaza.chacha.app.mvp.textmatch.listener.TextMatchCommandHelper;
import com.quasaza.chacha.app.mvp.textmatch.listener.TextVideoCallEventListener;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes care of text matching state in the presentation layer
 */

public class TextMatchPresenter implements TextMatchContract.Presenter {
    /**
     * Receives every display call; set only in attachView and never cleared.
     */
    private TextMatchContract.MainView mainView;
    /**
     * Null until attachView; isLoading and isNotReady treat null as still loading.
     */
    private TextMatchContract.InternalPresenter internalPresenter;
    /**
     * While non-null, onUserDismissed ignores incoming users; clearState, onMatchSelected and
     * onDestroy reset it to null.
     */
    private OldMatchUser pendingUser;
    /**
     * How many times the busy state was shown on the current day; onCreate restores it from
     * SHOW_TEXT_MATCH_BUSY_TIMES, and requestMatch and loadConfig write it back after each change.
     */
    private int busyTimes;
    /**
     * Context used to open the match chat and the app-update screen.
     */
    private BaseAgoraActivity activity;
    /**
     * Kept so onDestroy can remove the same instance that onCreate added.
     */
    private AppFirebaseMessagingService.VideoCallEventListener videoCallListener;
    /**
     * Kept for the same reason, for removal from TextMatchCommandHelper in onDestroy.
     */
    private TextMatchChannelEventListener channelEventListener;

    /**
     * Passes the state to the internal presenter as a position; showNextUser passes 1 and
     * onRewardClaimed passes 0.
     */
    private void setMatchState(int state) {
        internalPresenter.setPosition(state);
    }

    @Override
    public void checkPermissions() {
        // When loaded, reports a connect_failed event and turns auto refresh on in the internal
        // presenter.
        if (isLoading()) {
            return;
        }
        internalPresenter.reportEvent(true, "connect_failed", "0", false);
        internalPresenter.setAutoRefresh(true);
    }

    /**
     * Every call builds a new internal presenter, so any state held by an earlier one is dropped.
     */
    public void attachView(TextMatchContract.MainView mainView, BaseAgoraActivity activity) {
        this.mainView = mainView;
        this.activity = activity;
        this.internalPresenter = new TextMatchInternalPresenter(this, mainView, activity);
    }

    @Override
    public void clearState() {
        this.pendingUser = null;
    }

    /**
     * Same test as isLoading.
     */
    public boolean isNotReady() {
        return internalPresenter == null || internalPresenter.isLoading();
    }

    /**
     * Returns null before attachView; requestMatch and loadConfig stop when the config is null.
     */
    public AppConfigInformation getAppConfig() {
        if (internalPresenter == null) {
            return null;
        }
        return internalPresenter.getConfigInformation();
    }

    @Override
    public void loadUser() { }

    @Override
    public void scheduleRefresh() {
        // Without a current user, no request is sent.
        if (getCurrentUser() == null) {
            return;
        }
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(getCurrentUser().getToken());
        // Sends the user's token as a ban appeal. Retrofit calls onResponse for any HTTP reply,
        // including error status codes, so the toast appears whenever the server answers; only
        // transport failures reach onFailure, which does nothing.
        ApiEndpointClient.getApiService().textMatchBanAppeal(baseRequest).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                ToastUtils.showShortToast(2132019165);

            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
            }
        });


    }



    @Override
    public void onEnterPage() {
        // Entering the page makes the internal presenter inactive.
        setActive(false);
    }

    @Override
    public void requestMatch() {
        if (isLoading()) {
            return;
        }
        // The match option, the user and the config are all needed for the onMatchFailed call
        // below.
        if (internalPresenter.getMatchOption() == null || internalPresenter.getCurrentUser() == null || getAppConfig() == null) {
            return;
        }

        // Counts how often the busy state was shown today; the day is reset otherwise
        String busyLogDay = SharedPrefUtils.getInstance().getStringWithDefault("BUSY_LOAD_DAY", "");
        if (DiscoverSwipePresent.isToday(busyLogDay)) {
            busyTimes++;
        } else {
            // When the stored day is not today, including an empty value on first run, the current
            // time becomes the new day marker and the count restarts at 0.
            busyLogDay = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date());
            SharedPrefUtils.getInstance().putString("BUSY_LOAD_DAY", busyLogDay);
            busyTimes = 0;
        }
        SharedPrefUtils.getInstance().putInt("SHOW_TEXT_MATCH_BUSY_TIMES", busyTimes);
        // The flag is true only on exact equality. With a limit of 3, one day's calls give counts
        // 0, 1, 2 and 3, so only the fourth call passes true and later calls pass false again.
        mainView.onMatchFailed(internalPresenter.getMatchOption(), internalPresenter.getCurrentUser(), busyTimes == getAppConfig().getTextMatchBusyTimes());
    }

    /**
     * Works like requestMatch but never writes BUSY_LOAD_DAY. When the stored day is not today,
     * every call resets the count to 0 until requestMatch records a new day.
     */
    @Override
    public void loadConfig() {
        if (isLoading()) {
            return;
        }
        if (internalPresenter.getMatchOption() == null || internalPresenter.getCurrentUser() == null || getAppConfig() == null) {
            return;
        }

        String busyLogDay = SharedPrefUtils.getInstance().getStringWithDefault("BUSY_LOAD_DAY", "");
        if (DiscoverSwipePresent.isToday(busyLogDay)) {
            busyTimes++;
        } else {
            busyTimes = 0;
        }
        SharedPrefUtils.getInstance().putInt("SHOW_TEXT_MATCH_BUSY_TIMES", busyTimes);
        mainView.onMatchFailed(internalPresenter.getMatchOption(), internalPresenter.getCurrentUser(), busyTimes == getAppConfig().getTextMatchBusyTimes());
    }

    public boolean canRefreshWall() {
        // True only when loaded and the view is showing a store tip.
        return !isLoading() && mainView.isStoreTipShowing();
    }

    @Override
    public void applyOption(TextMatchOption option, OldUser user, boolean isReselectOption) {
        if (isLoading()) {
            return;
        }
        // The dialog closes before the option check, so it closes even when nothing else happens.
        mainView.dismissDialog();
        TextMatchOption oldOption = internalPresenter.getMatchOption();
        if (oldOption == null) {
            return;
        }
        // An equal option updates the view at once. A different one is saved first, and the view
        // changes only in the callback. isReselectOption chooses between hiding the matched user
        // and calling onStartMatch(false).
        if (oldOption.equals(option)) {
            mainView.showOptionUpdateView(option, user, internalPresenter.isInMatch());
            if (isReselectOption) {
                mainView.hideMatchedUser();
            } else {
                mainView.onStartMatch(false);
            }
        } else {
            NewMatchOptionHelper.getInstance().setTextMatchOption(option, new BaseSetObjectCallback<TextMatchOption>() {
                @Override
                public void onFinished(TextMatchOption object) {
                    // The save finishes later, so loading is checked again. A null user also drops
                    // the update.
                    if (isLoading()) {
                        return;
                    }
                    if (user == null) {
                        return;
                    }
                    // Stores the option that was passed in, while the view gets the object the
                    // helper returned.
                    internalPresenter.setMatchOption(option);
                    mainView.refreshOptionView(object, internalPresenter.getCurrentUser());
                    mainView.showOptionUpdateView(object, user, internalPresenter.isInMatch());
                    if (isReselectOption) {
                        mainView.hideMatchedUser();
                    } else {
                        mainView.onStartMatch(false);
                    }
                }

                @Override
                public void onError(String message) {
                    if (isLoading()) {
                        return;
                    }
                    // When the save fails, the internal option keeps its old value and the view
                    // shows the paused state.
                    mainView.showPauseState(internalPresenter.isInMatch(), false);
                }
            });
        }
    }

    @Override
    public void cancelMatch() {
        if (isLoading()) {
            return;
        }
        // Does nothing unless the internal presenter has started.
        if (!internalPresenter.isStarted()) {
            return;
        }

        // The detail view appears at once, before either fetch below completes.
        mainView.showMatchedDetailView(internalPresenter.getCurrentUser(), internalPresenter.getMatchOption(), internalPresenter.getConfigInformation());

        // Fetches only when the stored time limit has expired. On success it posts the remaining
        // and total wall counts and a red-dot event; errors are ignored.
        TextMatchLimitHelper.getInstance().fetchTimeLimitIfExpired(new BaseGetObjectCallback<TextMatchTimeLimit>() {
            @Override
            public void onFetched(TextMatchTimeLimit object) {
                EventBus.getDefault().post(new WallLimitTimesEvent(WallLimitHelper.getInstance().getRemainingTimes(), WallLimitHelper.getInstance().getTotalTimes()));
                if (TextMatchLimitHelper.getInstance().isLimited()) {
                    // The flag is stored per user, under CLICK_MATCH followed by the current uid.
                    SharedPrefUtils.getInstance().putBoolean("CLICK_MATCH" + CurrentUserHelper.getInstance().getCurrentUid(), true);
                }
                EventBus.getDefault().post(new TextRedDotEvent());

            }

            @Override
            public void onError(String msg) {

            }
        });
        // Asks for ice-break news; neither callback acts on the outcome.
        TextMatchIceBreakNewsHelper.getInstance().fetchIceBreakNews(new BaseGetObjectCallback<TextMatchBreakNewResponse>() {
            @Override
            public void onFetched(TextMatchBreakNewResponse object) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void startMatching() {
        if (isLoading()) {
            return;
        }
        internalPresenter.startMatching();
    }

    @Override
    public void refreshUser() {
        isNotReady();
    }

    @Override
    public void showNextUser() {
        if (isLoading()) {
            return;
        }
        if (this.internalPresenter == null) {
            return;
        }
        // The enter view is shown first. Then, only if matching has started, the state is set to 1
        // and the internal presenter is resumed and then stopped, in that order.
        mainView.showMatchEnterView(this.internalPresenter.isStarted(), this.internalPresenter.getCurrentUser(), this.internalPresenter.getConfigInformation());
        if (this.internalPresenter != null && this.internalPresenter.isStarted()) {
            setMatchState(1);
            this.internalPresenter.resume();
            this.internalPresenter.stopMatching();
        }
    }

    @Override
    public void onUserUpdated(OldMatchUser pendingUser, int previousBalance, int userGold) {
        if (isLoading()) {
            return;
        }
        // Shows the no-gem store tip with the user's call source and passes both amounts through
        // unchanged.
        mainView.showStoreTip(StoreTip.no_gem_private_call, pendingUser.getVideoCallSource(), previousBalance, userGold, "");
    }

    @Override
    public void onUserDismissed(OldMatchUser nextUser) {
        // A pending user blocks all incoming users. Otherwise, during a match the view gets the
        // user directly; outside a match onMatchSelected first stops matching.
        if (this.pendingUser != null) {
            return;
        }
        if (isLoading()) {
            return;
        }
        if (isInMatch()) {
            this.mainView.onMatched(nextUser);
        } else {
            onMatchSelected(nextUser);
        }
    }

    @Override
    public void onMatchSelected(OldMatchUser matchUser) {
        if (this.internalPresenter == null) {
            return;
        }
        // setVisible(true) reports quit_matching and stops matching before the view shows the
        // user.
        setVisible(true);
        if (mainView == null) {
            return;
        }
        this.mainView.onMatched(matchUser);
        this.pendingUser = null;
    }

    @Override
    public boolean canStartMatch() {
        // Needs everything canRefreshWall needs, plus an active page.
        return canRefreshWall() && mainView.isPageActive();
    }

    @Override
    public void confirmMatch() {
        if (isLoading()) {
            return;
        }
        if (internalPresenter == null) {
            return;
        }
        if (isInMatch()) {
            return;
        }
        TextMatchOption option = internalPresenter.getMatchOption();
        if (option == null || option.getPrice() == null) {
            return;
        }
        int price;
        // When the limit helper allows use, the price is 0. Example: fee 20 and money 15 opens the
        // store with (15, 20) when use is not allowed, but starts the match when it is.
        if (TextMatchLimitHelper.getInstance().canUse()) {
            price = 0;
        } else {
            price = option.getPrice().getFee();
        }
        // With no current user, neither the match nor the store opens.
        if (getCurrentUser() != null) {
            if (getCurrentUser().getMoney() >= price) {
                mainView.onStartMatch(true);
            } else {
                mainView.openStore(getCurrentUser().getMoney(), price);
            }
        }
    }

    @Override
    public OldUser getCurrentUser() {
        if (internalPresenter != null) {
            return internalPresenter.getCurrentUser();
        }
        return null;
    }

    @Override
    public boolean isMatching() {
        // False before attachView.
        return internalPresenter != null && internalPresenter.isMatching();
    }

    /**
     * The user's own request was answered: matching stops, the page goes back to its idle state
     * (the tab strip shows again) and the chat with the matched user opens.
     */
    @Override
    public void handleActiveMatch(OldMatch match) {
        if (isLoading() || match.getMatchRoom() == null || match.getMatchRoom().getFirstMatchUserWrapper() == null) {
            return;
        }
        // The reset comes before setVisible, which then reports quit_matching, updates the view
        // and stops matching.
        internalPresenter.reset();
        setVisible(true);
        OldMatchUser matchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        matchUser.setOrigin("text");
        // The chat tells when they matched (the match's time, in seconds).
        matchUser.setMatchTime(match.getTime());
        ActivityUtil.startMatchChatMessage(activity, matchUser, true, "");
    }

    @Override
    public void dispatchPending() {
    }

    @Override
    public void openFilter() {
        if (isLoading()) {
            return;
        }
        // The current user may be null here; it is passed to the dialog as is.
        mainView.showOptionDialog(getCurrentUser(), internalPresenter.getMatchOption());
    }

    @Override
    public boolean isLoading() {
        return internalPresenter == null || internalPresenter.isLoading();
    }

    /**
     * Lets other screens open the option dialog. It arrives only while registered, that is,
     * between onStart and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOpenFilter(OpenFilterEvent openFilterEvent) {
        openFilter();
    }

    @Override
    public Map<String, String> getCommonParams() {
        // Uses the internal presenter without a null check, so attachView must have run.
        return internalPresenter.getRequestParams();
    }

    /**
     * Sticky: the last WallRefreshEvent posted before registration is delivered as soon as onStart
     * registers this presenter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWallRefreshEvent(WallRefreshEvent wallRefreshEvent) {
        mainView.onWallRefreshed(wallRefreshEvent.getAnimated(), wallRefreshEvent.getFromUser());
    }

    @Override
    public void onCreate() {
        // Both listeners get this presenter as their target and are removed again in onDestroy.
        videoCallListener = new TextVideoCallEventListener(this);
        AppFirebaseMessagingService.addVideoCallEventListener(videoCallListener);
        channelEventListener = new TextMatchChannelEventListener(this);
        TextMatchCommandHelper.getInstance().addCallback(channelEventListener);

        internalPresenter.onCreate();
        // Restoring the stored count lets counting go on after a restart on the same day.
        busyTimes = SharedPrefUtils.getInstance().getIntWithDefault("SHOW_TEXT_MATCH_BUSY_TIMES", 0);
    }

    @Override
    public void onDestroy() {
        // Listeners are removed and the view is set visible while the internal presenter is still
        // alive; its onDestroy runs only after that.
        this.pendingUser = null;
        AppFirebaseMessagingService.removeVideoCallEventListener(videoCallListener);
        videoCallListener = null;
        TextMatchCommandHelper.getInstance().removeCallback(channelEventListener);
        channelEventListener = null;
        setVisible(true);
        internalPresenter.onDestroy();

        // This check lets a destroy that had no prior onStart skip unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        if (internalPresenter == null) {
            return;
        }
        // Calls are passed on only after attachView; lifecycle methods up to resume follow the
        // same pattern.
        internalPresenter.onPause();
    }

    @Override
    public void onResume() {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.onResume();
    }

    @Override
    public void onStart() {
        // onStart can run many times, and EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        internalPresenter.onStart();
    }

    @Override
    public void onStop() {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.onStop();
    }

    @Override
    public void pause() {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.pause();
    }

    @Override
    public void resume() {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHiPlusStatusChange(SubscriptionChangedMessageEvent event) {
        // A subscription change always fetches the time limit again. The detail view is shown both
        // on success and on error.
        TextMatchLimitHelper.getInstance().fetchTimeLimit(new BaseGetObjectCallback<TextMatchTimeLimit>() {
            @Override
            public void onFetched(TextMatchTimeLimit object) {
                if (isLoading()) {
                    return;
                }
                if (internalPresenter == null) {
                    return;
                }
                mainView.showMatchedDetailView(internalPresenter.getCurrentUser(), internalPresenter.getMatchOption(), internalPresenter.getConfigInformation());
            }

            @Override
            public void onError(String msg) {
                if (isLoading()) {
                    return;
                }
                if (internalPresenter == null) {
                    return;
                }
                mainView.showMatchedDetailView(internalPresenter.getCurrentUser(), internalPresenter.getMatchOption(), internalPresenter.getConfigInformation());
            }
        });
        // Wall configs are fetched again as well; the wall redraws, animated, only on success.
        WallLimitHelper.getInstance().fetchWallConfigs(new BaseGetObjectCallback<WallRefreshTimes>() {
            @Override
            public void onFetched(WallRefreshTimes object) {
                if (isLoading()) {
                    return;
                }
                if (internalPresenter == null) {
                    return;
                }
                mainView.onWallRefreshed(true, false);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void updateState() {
    }

    @Override
    public void goToUpdate() {
        ActivityUtil.startAppUpdate(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNoCoins(RefreshNoTimeEvent refreshNoTimeEvent) {
        // Same wall-config refresh as in the subscription handler, started by RefreshNoTimeEvent.
        WallLimitHelper.getInstance().fetchWallConfigs(new BaseGetObjectCallback<WallRefreshTimes>() {
            @Override
            public void onFetched(WallRefreshTimes object) {
                if (isLoading()) {
                    return;
                }
                if (internalPresenter == null) {
                    return;
                }
                mainView.onWallRefreshed(true, false);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onRewardClaimed() {
        if (internalPresenter == null) {
            return;
        }
        // Sets the position to 0 and then pauses the internal presenter.
        setMatchState(0);
        pause();
    }

    @Override
    public void setActive(boolean isEnabled) {
        // No null check, so this fails before attachView; onEnterPage relies on it.
        internalPresenter.setActive(isEnabled);
    }

    @Override
    public boolean isInMatch() {
        if (internalPresenter == null) {
            return false;
        }
        return internalPresenter.isInMatch();
    }

    @Override
    public void setVisible(boolean isVisible) {
        // The quit_matching event is reported before the loading check, so it is sent even when
        // nothing else happens. isVisible changes only the view; matching stops on every call made
        // after loading.
        internalPresenter.reportEvent(true, "quit_matching", "1", false);
        if (isLoading()) {
            return;
        }
        mainView.updateMatchingView(isVisible, internalPresenter.isInMatch(), internalPresenter.getCurrentUser(), internalPresenter.getConfigInformation());
        internalPresenter.stopMatching();
    }
}
