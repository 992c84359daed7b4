/*
 * Runs the text-matching side of an Android screen. It loads the user and configuration, drives a
 * repeating match-request timer, and pauses or cancels requests as lifecycle and bus events
 * arrive. Loading fetches the current user, then three configuration objects at once, and
 * finishInitialize marks the presenter started once all three are held. A match request either
 * starts that loading or creates a PauseAndResumeableTimer whose ticks call sendMatchRequest while
 * started, timing and not paused. The flags started, timing, paused and matching, plus stage, are
 * shared by nearly every method, and runnables posted on one Handler call back into the outer
 * presenter. onCreate must run before the rest, because it builds the Handler, the runnables and
 * the event dispatcher.
 */
package com.quasaza.chacha.app.mvp.textmatch;

import android.os.Handler;
import android.text.TextUtils;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.request.CancelTextMatchRequest;
import com.quasaza.chacha.app.data.request.SendTextMatchRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.StartMatchResponse;
import com.quasaza.chacha.app.data.response.WallConfigsResponse;
import com.quasaza.chacha.app.event.ClaimPrimeSuccessMessageEvent;
import com.quasaza.chacha.app.event.DailyCoinsCountChangeEvent;
import com.quasaza.chacha.app.event.SpendGemsMessageEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.event.TextMatchBanStatusChangeEvent;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MatchStageHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.TextMatchLimitHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.PauseAndResumeableTimer;
import com.quasaza.chacha.app.mvp.discover.dispatch.DiscoverEventDispatcher;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.StageOnePopEvent;
import com.quasaza.chacha.app.mvp.textmatch.dispatch.TextMissionCompleteEventHandler;
import com.quasaza.chacha.app.mvp.textmatch.runnable.TextMatchConnectTimeoutRunnable;
import com.quasaza.chacha.app.mvp.textmatch.runnable.TextMatchReceiveMessageRunnable;
import com.quasaza.chacha.app.mvp.textmatch.runnable.TextMatchRetryMatchRunnable;
import com.quasaza.chacha.app.mvp.textmatch.runnable.TextMatchServerBusyDelayRunnable;
import com.quasaza.chacha.app.mvp.textmatch.runnable.TextMatchWaitingTimeRunnable;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state and network calls behind TextMatchContract.Presenter. Most methods use handler,
 * eventDispatcher and the runnables without null checks, so they rely on onCreate having run and
 * onDestroy not yet having run.
 */
public class TextMatchInternalPresenter implements TextMatchContract.InternalPresenter {
    private static final Logger logger = LoggerFactory.getLogger(TextMatchInternalPresenter.class);
    private BaseAgoraActivity activity;
    private PauseAndResumeableTimer pauseAndResumeableTimer;
    private AppConfigInformation appConfigInformation;
    /**
     * Filled from each successful match response: the server's costs history when nonzero,
     * otherwise the cost type that was sent. For example, history 0 with a sent type of 1 gives 1,
     * and history 2 gives 2.
     */
    private int costType = 0;
    private DiscoverEventDispatcher eventDispatcher;
    private Handler handler;
    /**
     * Set from a successful match response and cleared to "" by reportEvent. cancelMatchRequest
     * sends it only when it is non-empty.
     */
    private String matchToken = null;
    private TextMatchOption textMatchOption;
    /**
     * Delay in milliseconds before serverBusyDelayRunnable fires. It is armed by startTimer and
     * resume, and stopTimer, pause, reportEvent and onDestroy remove it.
     */
    private int serverBusyDelay = 10000;

    private TextMatchContract.Presenter presenter;
    private OldMatch oldMatch;

    private TextMatchServerBusyDelayRunnable serverBusyDelayRunnable;

    private TextMatchRetryMatchRunnable retryMatchRunnable;
    private TextMatchReceiveMessageRunnable receiveMessageRunnable;
    private TextMatchWaitingTimeRunnable waitingTimeRunnable;
    private TextMatchConnectTimeoutRunnable connectTimeoutRunnable;

    private TextMatchContract.View view;
    /**
     * Mirrors the position given to setPosition: 1 for the first stage, 2 while matching is
     * requested or resumed, and -1 while paused with the timer running. It starts at 0.
     */
    private int stage;

    private OldUser currentUser;
    private WallConfigsResponse wallConfigsResponse;

    private long matchRequestTime;

    private boolean started = false;
    // 1 when initialization was triggered by a match request, 0 when triggered by onStart
    private int startType = 0;
    /**
     * True from startTimer until stopTimer or onDestroy. isInMatch returns this flag directly.
     */
    private boolean timing = false;
    /**
     * Set by pause and cleared by resume. While it is true, timer ticks skip sending.
     */
    private boolean paused = false;
    /**
     * Set by setActive and setAutoRefresh and cleared by reportEvent. It lets isMatching stay true
     * before the timer exists.
     */
    private boolean matching = false;


    public TextMatchInternalPresenter(TextMatchContract.Presenter presenter, TextMatchContract.View view,
                                      BaseAgoraActivity activity) {
        this.presenter = presenter;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Checked on every timer tick, so a tick that fires after pause or after the view is gone
     * sends nothing.
     */
    private boolean canSendMatchRequest() {
        return started && timing && !paused && !isLoading();
    }

    /**
     * Requiring !timing keeps startTimer from creating a second timer over a running one.
     */
    private boolean isReadyForTimer() {
        return started && !timing && !isLoading();
    }

    /**
     * Fetches the user first, then fans out to three independent fetches. On a user error started
     * stays false, so a later onStart or setActive repeats the whole load. The view then shows the
     * option screen when a match request triggered the load (startType 1), and the cancelled state
     * otherwise.
     */
    private void loadUserAndConfig() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onError() {
                if (isLoading()) {
                    return;
                }
                started = false;
                if(1 == startType) {
                    view.updateOptionView(currentUser, textMatchOption);
                }else {
                    view.onMatchCanceled(currentUser, appConfigInformation);
                }
            }

            @Override
            public void onFetched(OldUser user) {
                if (isLoading()) {
                    // started is reset here so that a later attach reloads from scratch.
                    started = false;
                    return;
                }
                currentUser = user;
                // The three fetches run concurrently. Each success calls finishInitialize, and
                // whichever arrives last completes initialization.
                fetchAppConfig();
                fetchTextMatchOption();
                fetchWallConfigs();

            }

            @Override
            public void onNeedLogin() {
                if (isLoading()) {
                    return;
                }
                // Finishes this activity, then opens login with a cleared task.
                activity.finish();
                ActivityUtil.startLoginClearTask(activity);
            }
        });
    }

    /**
     * Does nothing unless initialization finished and no timer is running.
     */
    private void startTimer(boolean shouldRetry) {
        if (!isReadyForTimer()) {
            return;
        }
        // timing is set before the timer exists so that a reentrant call fails isReadyForTimer.
        timing = true;
        pauseAndResumeableTimer = new PauseAndResumeableTimer(new Runnable() {
            @Override
            public void run() {
                // The state can change between ticks, so the gate is checked again when each tick
                // runs.
                if (!canSendMatchRequest()) {
                    return;
                }
                sendMatchRequest();
            }
        }, 100L, 10000L);
        pauseAndResumeableTimer.start();
        // When started while paused, the busy-delay post is left to resume, which arms it again.
        if (!paused) {
            // Removing before posting keeps at most one busy-delay runnable pending.
            handler.removeCallbacks(serverBusyDelayRunnable);
            handler.postDelayed(serverBusyDelayRunnable, serverBusyDelay);
        }
    }

    /**
     * Called by each of the three fetch callbacks. It completes only when appConfigInformation,
     * textMatchOption and wallConfigsResponse are all non-null and the view is still available.
     */
    private void finishInitialize() {
        if (BuildConfig.IS_DEBUG_BUILD) {
            // Lists the field names still null. For example, with only the wall configs missing it
            // logs "finishedInitialize fail: mWallConfigsResponse,".
            String message = "finishedInitialize fail: " + (appConfigInformation == null ? "mAppConfigInformation," : "")
                    + (textMatchOption == null ? "mTextMatchOption," : "") + (wallConfigsResponse == null ? "mWallConfigsResponse," : "");
            logger.warn(message);
        }
        if (appConfigInformation != null && textMatchOption != null && !isLoading() && wallConfigsResponse != null) {
            logger.debug("finishedInitialize");
            started = true;
            // Loading started by a match request refreshes the option view. Loading started by
            // onStart shows the idle state.
            if(1 == startType) {
                view.updateOptionView(currentUser, textMatchOption);
            }else {
                view.showIdleState(currentUser, textMatchOption, appConfigInformation);
            }
            eventDispatcher.addHandlers(new TextMissionCompleteEventHandler(view, currentUser));
            // Moving to stage 1 dispatches EnterDiscoverFirstStageEvent, because stage was 0 or
            // another value before.
            setPosition(1);
        }
    }

    /**
     * On error the view is updated but started stays false, so the next onStart or match request
     * retries the full load.
     */
    private void fetchAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                if (isLoading()) {
                    return;
                }
                TextMatchInternalPresenter.this.appConfigInformation = appConfigInformation;
                finishInitialize();
            }

            @Override
            public void onError(String error) {
                if (isLoading()) {
                    return;
                }
                if(1 == startType) {
                    view.updateOptionView(currentUser, textMatchOption);
                }else {
                    view.onMatchCanceled(currentUser, appConfigInformation);
                }
            }
        });
    }

    /**
     * 获取最新Match Option
     */
    private void fetchTextMatchOption() {
        // A successful fetch stores a new TextMatchOption through setMatchOption, then tries to
        // complete initialization.
        NewMatchOptionHelper.getInstance().getTextMatchOption(new BaseGetObjectCallback<TextMatchOption>() {
            @Override
            public void onFetched(TextMatchOption textMatchOption) {
                setMatchOption(textMatchOption);
                finishInitialize();
            }

            @Override
            public void onError(String error) {
                if (isLoading()) {
                    return;
                }
                if(1 == startType) {
                    view.updateOptionView(currentUser, textMatchOption);
                }else {
                    view.onMatchCanceled(currentUser, appConfigInformation);
                }
            }
        });
    }

    /**
     * 获取配置信息
     */
    private void fetchWallConfigs() {
        // The response is kept for the completeness check in finishInitialize.
        AccountInfoHelper.getInstance().fetchWallConfigs(new BaseGetObjectCallback<WallConfigsResponse>() {
            @Override
            public void onError(String error) {
                if (isLoading()) {
                    return;
                }
                if(1 == startType) {
                    view.updateOptionView(currentUser, textMatchOption);
                }else {
                    view.onMatchCanceled(currentUser, appConfigInformation);
                }
            }

            @Override
            public void onFetched(WallConfigsResponse configsResponse) {
                wallConfigsResponse = configsResponse;
                finishInitialize();
            }
        });
    }

    /**
     * Replaces the stored configuration without rerunning finishInitialize. On error the previous
     * value stays.
     */
    private void refreshAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                TextMatchInternalPresenter.this.appConfigInformation = appConfigInformation;
                if (isLoading()) {
                    return;
                }
                OldUser currentUser = TextMatchInternalPresenter.this.currentUser;
            }
        });
    }

    /**
     * Shared by the EventBus handlers. It replaces currentUser and pushes the new user to the
     * view.
     */
    private void refreshUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                if (isLoading()) {
                    return;
                }
                currentUser = oldUser;
                view.onUserUpdated(oldUser);
            }
        });
    }

    /**
     * Errors are ignored, so the previously stored option remains in use.
     */
    private void refreshTextMatchOption() {
        NewMatchOptionHelper.getInstance().getTextMatchOption(new BaseGetObjectCallback<TextMatchOption>() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onFetched(TextMatchOption textMatchOption) {
                setMatchOption(textMatchOption);
            }
        });
    }

    /**
     * Builds a match request from the stored option and user and posts it asynchronously. It reads
     * currentUser's token without a null check, which holds because canSendMatchRequest requires
     * started, and started is set only after currentUser is assigned.
     */
    private void sendMatchRequest() {
        // Re-arms the 9000 ms connect-timeout runnable on each send, replacing any pending one.
        handler.removeCallbacks(connectTimeoutRunnable);
        handler.postDelayed(connectTimeoutRunnable, 9000L);
        final SendTextMatchRequest sendMatchRequest = new SendTextMatchRequest();
        sendMatchRequest.setToken(currentUser.getToken());
        SendTextMatchRequest.SetTextMatchOption setOption = new SendTextMatchRequest.SetTextMatchOption();
        SendTextMatchRequest.AgeRange ageRange = new SendTextMatchRequest.AgeRange();
        if (textMatchOption != null) {
            setOption.setGender(textMatchOption.getGender());
            // A worldwide option leaves the region unset, so only a non-worldwide option sends its
            // key as the region.
            if (!textMatchOption.isWorldWide()) {
                setOption.setRegion(textMatchOption.getKey());
            }
            // Cost type 1 is sent when TextMatchLimitHelper reports that the limit cannot be used,
            // and 0 otherwise.
            sendMatchRequest.setCostType(!TextMatchLimitHelper.getInstance().canUse() ? 1 : 0);

            // The age range is attached only when currentUser.getIsHiPlus() is true.
            if (currentUser != null && currentUser.getIsHiPlus()) {
                ageRange.setEnabled(textMatchOption.isEnable());
                ageRange.setMin(textMatchOption.getMinAge());
                ageRange.setMax(textMatchOption.getMaxAge());
                setOption.setAgeRange(ageRange);
            }
        }

        sendMatchRequest.setOption(setOption);
        oldMatch = null;
        ApiEndpointClient.getApiService().sendTextMatchRequest(sendMatchRequest).enqueue(new Callback<HttpResponse<StartMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartMatchResponse>> call, Throwable t) {
                if (isLoading()) {
                    return;
                }
                // On network failure the timer stops, which runs pause and sends a cancel. A retry
                // without shouldRetry is then scheduled 1500 ms later, and the waiting view is
                // hidden.
                stopTimer();
                setAutoRefresh(false);
                view.hideWaitingView();
            }

            @Override
            public void onResponse(Call<HttpResponse<StartMatchResponse>> call, Response<HttpResponse<StartMatchResponse>> response) {
                if (isLoading()) {
                    return;
                }
                // A success records the token and cost type and tracks TEXT_MATCH_REQUEST with a
                // first_time parameter.
                if (HttpRequestUtil.isSuccessResponse(response)) {
                    StartMatchResponse matchResponse = response.body().getData();
                    matchToken = matchResponse.getMatchToken();
                    costType = matchResponse.getCostsHistory() == 0 ? sendMatchRequest.getCostType() : matchResponse.getCostsHistory();
                    Map<String, String> params = getRequestParams();
                    params.put("first_time", String.valueOf(matchResponse.isFirst()));
                    StatisticUtils.create("TEXT_MATCH_REQUEST").addParams(params).track();
                } else if (HttpRequestUtil.isBusyResponse(response)) {
                    view.showWaitingView();
                }
                matchRequestTime = TimeUtil.nowMillis();
            }
        });
    }

    /**
     * Moves to stage 2, then picks one of three cases: not started loads user and config with
     * startType 1, an already running timer only reloads the option view, and otherwise the
     * options are shown and the timer starts.
     */
    private void resumeOrStartMatch(boolean shouldRetry) {
        setPosition(2);
        if (!started) {
            // The timer is not started on this path. finishInitialize only updates the option
            // view, so a later call must start matching.
            startType = 1;
            loadUserAndConfig();
        } else if (timing) {
            view.onMatchOptionLoaded(currentUser, appConfigInformation, textMatchOption);
        } else {
            view.showMatchOption(currentUser, appConfigInformation, textMatchOption);
            startTimer(shouldRetry);
        }
    }

    /**
     * Does nothing when no timer is running.
     */
    private void stopTimer() {
        if (!timing) {
            return;
        }
        // pause() must run while timing is still true: isInMatch() returns timing, so pause() only
        // sends the server-side cancel and pauses the timer before the flag is cleared. Clearing
        // timing first would skip the cancel. The paused flag is restored afterwards so a later
        // timer is not blocked.
        boolean wasPaused = paused;
        pause();
        paused = wasPaused;
        pauseAndResumeableTimer.stop();
        pauseAndResumeableTimer = null;
        timing = false;
        // pause returns early when isLoading is true, so this removal still runs on that path.
        handler.removeCallbacks(serverBusyDelayRunnable);
    }

    /**
     * Returns without calling the callback when there is no current user. Otherwise a network
     * failure gives onFetched(false), a failed response gives onError, and a success gives
     * onFetched(true).
     */
    private void cancelMatchRequest(BaseGetObjectCallback<Boolean> callback) {
        if (currentUser == null) {
            return;
        }
        final CancelTextMatchRequest request = new CancelTextMatchRequest();
        request.setToken(currentUser.getToken());
        if (!TextUtils.isEmpty(matchToken)) {
            request.setMatchToken(matchToken);
        }
        ApiEndpointClient.getApiService().cancelTextMatchRequest(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onFetched(false);
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isFailed(response)) {
                    callback.onError("cancel fail");
                    return;
                }
                callback.onFetched(true);
            }
        });
    }

    @Override
    public AppConfigInformation getConfigInformation() {
        return appConfigInformation;
    }

    @Override
    public void startMatching() {
        // A cancel is sent first. A rejected cancel shows the waiting view, while a success or a
        // network failure (onFetched false) resets the view's state.
        cancelMatchRequest(new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onError(String error) {
                if (isLoading()) {
                    return;
                }
                view.showWaitingView();
            }

            @Override
            public void onFetched(Boolean request) {
                if (isLoading()) {
                    return;
                }
                view.resetState();
            }
        });
    }

    /**
     * Reloads the user and then the match option in sequence, and refreshes the app config in
     * parallel.
     */
    @Override
    public void stopMatching() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                if (isLoading()) {
                    return;
                }
                currentUser = oldUser;
                view.onUserUpdated(oldUser);
                NewMatchOptionHelper.getInstance().getTextMatchOption(new BaseGetObjectCallback<TextMatchOption>() {
                    @Override
                    public void onError(String error) {

                    }

                    
                    @Override
                    public void onFetched(TextMatchOption textMatchOption) {
                        setMatchOption(textMatchOption);
                    }
                });
            }
        });
        refreshAppConfig();
    }

    @Override
    public void reset() {
        // Stops the timer, which also cancels on the server, and drops any retry posted by
        // setAutoRefresh, before returning to stage 1.
        stopTimer();
        handler.removeCallbacks(retryMatchRunnable);
        setPosition(1);
    }

    @Override
    public void setPosition(int position) {
        // A repeated position is ignored. A change from 2 to 1 dispatches
        // EnterDiscoverFirstStageEvent, while 1 to 1 does nothing.
        if(position == stage){
            return;
        }
        if(position == 1){
            eventDispatcher.dispatch(new EnterDiscoverFirstStageEvent());
        }
        stage = position;
        MatchStageHelper.getInstance().updateStage(stage);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // A new map on each call lets sendMatchRequest add first_time without touching shared
        // state.
        return new HashMap<>();
    }

    @Override
    public void reportEvent(boolean canceled, String statucode, String errMsg, boolean shouldReset) {
        // The token and matching flag are cleared even when no timer is running. The presenter
        // update and the runnable removals happen only while timing.
        this.matchToken = "";
        this.matching = false;
        if (!isInMatch()) {
            return;
        }
        presenter.updateState();
        handler.removeCallbacks(retryMatchRunnable);
        handler.removeCallbacks(serverBusyDelayRunnable);
        handler.removeCallbacks(connectTimeoutRunnable);
        handler.removeCallbacks(waitingTimeRunnable);
        handler.removeCallbacks(receiveMessageRunnable);
    }

    @Override
    public void setMatchOption(TextMatchOption textMatchOption) {
        // Stores a TextMatchOption built from the argument rather than the argument itself.
        this.textMatchOption = new TextMatchOption(textMatchOption);
    }

    @Override
    public OldUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Only setActive(true) asks for a match; entering the page (onEnterPage) passes false and
     * leaves the page idle.
     */
    @Override
    public void setActive(boolean active) {
        if (isLoading() || !active) {
            return;
        }
        // Set before the start so that isMatching reports true while initialization is still
        // loading.
        matching = true;
        resumeOrStartMatch(active);
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public TextMatchOption getMatchOption() {
        return textMatchOption;
    }

    @Override
    public boolean isLoading() {
        // Becomes true once the activity is unavailable, or after onDestroy clears view. Callbacks
        // use it to stop touching the view.
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    /**
     * Bus events arrive on the main thread, and only between onStart's register and onStop's
     * unregister.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClaimPrimeGemsSuccess(ClaimPrimeSuccessMessageEvent event) {
        refreshUser();
    }

    @Override
    public void onCreate() {
        // Creates the Handler, the five runnables and the dispatcher that the other methods rely
        // on. Each runnable reports to the outer presenter.
        handler = new Handler();
        retryMatchRunnable = new TextMatchRetryMatchRunnable(presenter);
        serverBusyDelayRunnable = new TextMatchServerBusyDelayRunnable(presenter);
        receiveMessageRunnable = new TextMatchReceiveMessageRunnable(presenter);
        waitingTimeRunnable = new TextMatchWaitingTimeRunnable(presenter);
        connectTimeoutRunnable = new TextMatchConnectTimeoutRunnable(presenter);
        eventDispatcher = new DiscoverEventDispatcher();
        // stage already starts at 0, so this call returns early and does not update
        // MatchStageHelper.
        setPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailyCoinsCountChange(DailyCoinsCountChangeEvent event) {
        refreshUser();
    }

    @Override
    public void onDestroy() {
        // Runs while timing may still be true, so updateState and the runnable removals in
        // reportEvent happen. The timer is then stopped directly, without pause, so no cancel
        // request is sent from here.
        reportEvent(true, "quit_app", "1", false);
        if (pauseAndResumeableTimer != null) {
            pauseAndResumeableTimer.stop();
            pauseAndResumeableTimer = null;
        }
        timing = false;
        eventDispatcher.destroyHandlers();
        eventDispatcher = null;
        handler.removeCallbacks(retryMatchRunnable);
        handler.removeCallbacks(serverBusyDelayRunnable);
        handler.removeCallbacks(waitingTimeRunnable);
        handler.removeCallbacks(connectTimeoutRunnable);
        handler.removeCallbacks(receiveMessageRunnable);
        retryMatchRunnable = null;
        serverBusyDelayRunnable = null;
        waitingTimeRunnable = null;
        connectTimeoutRunnable = null;
        receiveMessageRunnable = null;
        // Clearing the view makes isLoading true, so callbacks still pending return early.
        view = null;
        presenter = null;
        activity = null;
        oldMatch = null;
    }

    @Override
    public void onPause() {
        pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(StorePurchaseSuccessMessageEvent event) {
        refreshUser();
    }

    @Override
    public void onResume() {
        isLoading();
        // Back on the first stage, a StageOnePopEvent is dispatched before resuming.
        if(stage == 1) {
            eventDispatcher.dispatch(new StageOnePopEvent());
        }
        resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpendGemsMessage(SpendGemsMessageEvent event) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                if (isLoading()) {
                    return;
                }
                currentUser = oldUser;
                view.onUserUpdated(currentUser);
            }
        });
    }

    @Override
    public void onStart() {
        // onStart can run many times, and this guard prevents a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Once started, only the user and option are refreshed. Otherwise the full load runs with
        // startType 0, ending in the idle state.
        if (started) {
            refreshUser();
            refreshTextMatchOption();
        } else {
            startType = 0;
            loadUserAndConfig();
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextMatchBanStatusChangeEvent(TextMatchBanStatusChangeEvent event) {
        if (event == null || currentUser == null || isLoading()) {
            return;
        }
        int banStatus = event.getStatus();
        // The new ban status is applied to the cached user and then saved through
        // CurrentUserHelper.
        currentUser.setTextMatchBanStatus(banStatus);
        // While the timer runs the outer presenter is made visible. When idle and ready, the view
        // checks the ban instead.
        if (timing) {
            presenter.setVisible(true);
        }
        if (isReadyForTimer()) {
            view.checkTextMatchBan(currentUser, appConfigInformation);
        }
        CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoChangedMessageEvent event) {
        refreshUser();
    }

    /**
     * Sets paused, drops the busy and connect-timeout runnables, and pauses the view. While timing
     * it moves to stage -1 and sends a cancel request.
     */
    @Override
    public void pause() {
        if (isLoading()) {
            return;
        }
        paused = true;
        if (timing) {
            setPosition(-1);
        }
        view.pause();
        handler.removeCallbacks(serverBusyDelayRunnable);
        handler.removeCallbacks(connectTimeoutRunnable);
        if (isInMatch()) {
            if (pauseAndResumeableTimer != null) {
                pauseAndResumeableTimer.pause();
            }
            cancelMatchRequest(new BaseGetObjectCallback<Boolean>() {
                @Override
                public void onError(String error) {

                }

                @Override
                public void onFetched(Boolean request) {

                }
            });
        }
    }

    @Override
    public boolean isMatching() {
        // True while the timer runs or a match was asked for and has not ended.
        return isInMatch() || matching;
    }

    /**
     * Clears paused. While timing it redisplays the config, resumes the timer, re-arms the busy
     * delay and returns to stage 2.
     */
    @Override
    public void resume() {
        if (isLoading()) {
            return;
        }
        paused = false;
        if (timing) {
            view.showConfigDownloadSuccess(appConfigInformation, currentUser, textMatchOption);
            if (pauseAndResumeableTimer != null) {
                pauseAndResumeableTimer.resume();
            }
            handler.removeCallbacks(serverBusyDelayRunnable);
            handler.postDelayed(serverBusyDelayRunnable, serverBusyDelay);
            setPosition(2);
        }
    }

    @Override
    public boolean isInMatch() {
        return timing;
    }

    /**
     * Marks matching and posts one retry 1500 ms later, replacing any retry already pending.
     */
    @Override
    public void setAutoRefresh(boolean shouldRetry) {
        matching = true;
        handler.removeCallbacks(retryMatchRunnable);
        retryMatchRunnable.setShouldRetry(shouldRetry);
        handler.postDelayed(retryMatchRunnable, 1500L);
    }
}
