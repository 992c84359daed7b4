/*
 * Runs the nearby video-match flow. The user, match option, app version and app config load
 * asynchronously, and the presenter is marked started only when all of them have arrived; after
 * that a timer-driven auto-match phase can run. setMatch accepts an incoming match only if its
 * token matches the stored request token and it arrived within 10 s. setCameraEnabled then gathers
 * both accepts before onVideoConnected and bindVideo mark the call connected. reportResult ends a
 * match, reports it, cancels the runnables queued on the Handler and resets per-match state.
 * onCreate must run first because it builds the Handler, listeners and runnables everything else
 * uses.
 */
package com.quasaza.chacha.app.mvp.nearby;

import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;

import androidx.collection.LongSparseArray;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.NearbyOption;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RecentCardItem;
import com.quasaza.chacha.app.data.request.MatchCancelRequest;
import com.quasaza.chacha.app.data.request.EndOfMatchRequest;
import com.quasaza.chacha.app.data.request.SendReactionRequest;
import com.quasaza.chacha.app.data.request.StartOfMatchRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.EndOfMatchResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.StartOfMatchResponse;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.IMManageHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.helper.MatchUserHelper;
import com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper;
import com.quasaza.chacha.app.helper.NearbyCardHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.VideoRecentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.PauseAndResumeableTimer;
import com.quasaza.chacha.app.mvp.discover.dispatch.DiscoverEventDispatcher;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.MatchEnoughDurationMessageEvent;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyAGEventListener;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyAgoraFrameObserverListener;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyMatchMessageEventHandler;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyVideoSurfaceViewEventListener;
import com.quasaza.chacha.app.mvp.nearby.listener.NewImNearbyChannelEventListener;
import com.quasaza.chacha.app.mvp.nearby.runnable.EnableSkipVideoChatRunnable;
import com.quasaza.chacha.app.mvp.nearby.runnable.NearbyReceiveChatMessageRunnable;
import com.quasaza.chacha.app.mvp.nearby.runnable.RetryMatchRunnable;
import com.quasaza.chacha.app.mvp.nearby.runnable.ScreenshotSexyEightSecondRunnable;
import com.quasaza.chacha.app.mvp.nearby.runnable.ScreenshotSexyRunnable;
import com.quasaza.chacha.app.mvp.nearby.runnable.VideoWaitingTimeoutRunnable;
import com.quasaza.chacha.app.mvp.nearby.runnable.WaitingMatchUserAcceptMatchTimeoutRunnable;
import com.quasaza.chacha.app.mvp.nearby.runnable.WaitingMeAcceptMatchTimeoutRunnable;
import com.quasaza.chacha.app.mvp.voice.min.FloatVoiceHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AmplitudeAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearbyInternalPresenter implements NearbyContract.InternalPresenter {
    private static final Logger logger = LoggerFactory.getLogger(NearbyInternalPresenter.class);
    /**
     * Set to 0 when loading starts from onStart and to 1 when it starts from setVisible. The value
     * picks hideSwipeHint or showRetry when a fetch fails, and showUserHeader or showUserProfile
     * once the presenter has started.
     */
    private int requestSource = 0;

    /**
     * Set to true only by tryCompleteStart, after the option, version and config are all non-null.
     * It is set back to false when the user fetch fails or the screen is gone when the user
     * arrives. canStartMatching, canStartCall and canConnectVideo all require it.
     */
    private boolean started = false;
    /**
     * True from startAgora until release. canStartAgora refuses to start while it is set, so
     * listeners and the frame observer are not registered twice.
     */
    private boolean agoraStarted = false;
    /**
     * True while the auto-match timer phase is active. startAutoMatch sets it and reconnect clears
     * it; reportResult leaves it unchanged.
     */
    private boolean matching = false;
    /**
     * Written by reportResult as the inverse of byCurrentUser, then captured by sendEndOfMatch as
     * the skip flag.
     */
    private boolean finishedByPartner = false;
    /**
     * Set by pause and resume, but only when the view has matching enabled. setMatch checks this
     * field separately from isPaused(), which does not read it.
     */
    private boolean paused = false;
    /**
     * True from an accepted setMatch until reportResult. It gates the end-of-match report and
     * channel teardown.
     */
    private boolean matchReceived = false;
    /**
     * Local and remote accept flags for the current match. setMatch and reportResult reset them,
     * and canConnectVideo needs both to be true.
     */
    private boolean sentAccept = false;
    private boolean receivedAccept = false;
    /**
     * True from onVideoConnected until clearVideoState. isCalling returns it, so setSwipeEnabled
     * reports next_stage "stage5" once this is set.
     */
    private boolean videoChatting = false;
    /**
     * Once startAgora sets this it is never cleared, so every later onStart calls startAgora
     * again. That call re-registers only after release has cleared agoraStarted.
     */
    private boolean agoraStartPending = false;
    /**
     * Becomes true in bindVideo when every expected remote user has a surface. hasMatch,
     * setSwipeEnabled and the recent-user entry in reportResult depend on it.
     */
    private boolean videoConnected = false;
    private boolean initialFlag = true;
    private boolean retryPending = true;

    /**
     * Set by scheduleTimeout. A connected match with this flag set is not added to recent users,
     * and onVideoConnected and clearVideoState reset it.
     */
    private boolean hasExcludedUser = false;
    /**
     * Set by cancelMatch and sent to the server as wasReported. It also suppresses the recent-user
     * entry, and is cleared on connect and by clearVideoState.
     */
    private boolean isReportPending = false;
    /**
     * Set by loadConfig and cleared per match. setSwipeEnabled uses it to choose between the
     * "skipped" and "no_response" toast values.
     */
    private boolean isSkipped;
    /**
     * Uids bound in bindVideo. This is a list, so binding the same uid twice counts twice toward
     * getMatchUserCount.
     */
    private List<Long> connectedUserIds = new ArrayList<>();

    /**
     * The match being handled. It is null before setMatch and after reportResult, which
     * isSwitching treats as having no usable match.
     */
    private OldMatch currentMatch;
    OldUser currentUser;
    private NearbyOption nearbyOption;
    private AppVersionInformation appVersionInfo;
    private AppConfigInformation appConfigInfo;

    private BaseAgoraActivity activity;
    private Handler handler;
    private NearbyMatchMessageEventHandler matchMessageEventHandler;
    private NearbyAgoraFrameObserverListener agoraFrameObserverListener;
    private NewImNearbyChannelEventListener imChannelEventListener;
    private MatchVideoSurfaceViewHelper matchVideoSurfaceViewHelper;
    private NearbyAGEventListener agoraEventListener;

    private RetryMatchRunnable retryMatchRunnable;
    private WaitingMeAcceptMatchTimeoutRunnable waitingMeAcceptTimeoutRunnable;
    private WaitingMatchUserAcceptMatchTimeoutRunnable waitingMatchUserAcceptTimeoutRunnable;
    private VideoWaitingTimeoutRunnable videoWaitingTimeoutRunnable;
    private EnableSkipVideoChatRunnable enableSkipVideoChatRunnable;
    private NearbyReceiveChatMessageRunnable receiveChatMessageRunnable;
    private ScreenshotSexyRunnable screenshotSexyRunnable;
    private ScreenshotSexyEightSecondRunnable screenshotSexyEightSecondRunnable;
    private PauseAndResumeableTimer matchTimer;

    private SurfaceView matchSurfaceView;
    /**
     * Uids passed to scheduleTimeout. sendEndOfMatch strips them from the match room it saves.
     */
    private List<Long> excludedUserIds = new ArrayList<>();
    /**
     * Written by NearbyStartMatchCallback when a start-match request succeeds. setMatch compares
     * incoming tokens against it, and reportResult clears it.
     */
    String matchToken = "";

    /**
     * Set after the first card fetch, whether it succeeds or fails. clearState loads cards only
     * while this is still false.
     */
    private boolean hasLoadedNearbyCards;

    private DiscoverEventDispatcher discoverEventDispatcher;
    private NearbyContract.Presenter contractPresenter;
    private long matchDuration;
    NearbyContract.View view;
    /**
     * Stamped in bindVideo at the moment the call connects. 0 means it never connected, and
     * sendEndOfMatch and buildDurationParams then report a duration of 0.
     */
    private long matchStartTime;
    /**
     * Server-time stamps written when a start-match request succeeds. setMatch derives
     * waiting_time from the first and the 10 s acceptance window from the second, then resets both
     * to 0.
     */
    long waitStartTime;
    long requestSentTime;

    /**
     * Starts at 2. setCameraEnabled moves it to 3 and setMatch to 4, while resume and setVisible
     * return it to 2.
     */
    private int matchStage = 2;

    public NearbyInternalPresenter(NearbyContract.Presenter contractPresenter, NearbyContract.View view, BaseAgoraActivity activity) {
        this.contractPresenter = contractPresenter;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Acts only for a fake match, calling pauseView on the surface helper for the first other
     * user's uid; a real match does nothing here. bindVideo calls it once every expected user is
     * bound.
     */
    private void playFakeMatchVideo() {
        if (isSwitching()) {
            return;
        }
        if (currentMatch.isFakeMatch()) {
            matchVideoSurfaceViewHelper.pauseView(currentMatch.getMatchRoom().getOtherUserWrappers().get(0).getUid());
        }
    }

    /**
     * True only while started, in the auto-match phase, not paused, and while the activity is
     * alive with a view. Each timer tick and startAutoMatch check it before doing any work.
     */
    private boolean isStartedAndMatching() {
        logger.debug("mIsStarted={} mIsMatching={} mIsPaused={}", started, matching, paused);
        return started && matching && !paused && !isMatching();
    }

    /**
     * A start needs Agora not already started, a live screen, and video permissions granted.
     */
    private boolean canStartAgora() {
        logger.debug("mIsStartedAgora={}, isViewClosed={} mIsOnePEnabled={}",
                agoraStarted, isMatching());
        return !agoraStarted && !isMatching() && PermissionUtil.hasVideoPermissions();
    }

    private void notifyMatchState() {
        view.showMatchInfo(currentMatch, currentUser, receivedAccept, appConfigInfo);
    }

    /**
     * The video connects only after both accepts have been exchanged, with no call already running
     * and a usable match present.
     */
    private boolean canConnectVideo() {
        logger.debug("mIsStarted={} mIsSentAccept={} mIsReceivedAccept={} mIsVideoChating={}",
                started, sentAccept, receivedAccept, videoChatting);
        return started && sentAccept && receivedAccept && !videoChatting && !isSwitching();
    }

    /**
     * On success this starts the option, version and config fetches in parallel; whichever returns
     * last completes the start through tryCompleteStart. Each failure path clears started and
     * shows retry, or hides the swipe hint when requestSource is 1.
     */
    private void fetchCurrentUser() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser() {
            @Override
            public void onNeedLogin() {
                if (isMatching()) {
                    return;
                }
                activity.finish();
                ActivityUtil.startLoginActivity(activity);
            }

            @Override
            public void onFetched(OldUser user) {
                // If the screen closed while the request was in flight, started is cleared so the
                // next onStart fetches again.
                if (isMatching()) {
                    started = false;
                    return;
                }
                currentUser = user;
                fetchNearbyOption();
                fetchAppVersion();
                fetchAppConfig();
                // For a new registration the cached user is dropped and fetched again. The fresh
                // copy replaces currentUser and sets analytics properties, but it does not restart
                // the other three fetches.
                if (currentUser.isNewRegistration()) {
                    CurrentUserHelper.getInstance().clearCachedUser();
                    CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser() {
                        @Override
                        public void onNeedLogin() {
                            if (isMatching()) {
                                return;
                            }
                            activity.finish();
                            ActivityUtil.startLoginActivity(activity);
                        }

                        @Override
                        public void onFetched(OldUser currentUser) {
                            NearbyInternalPresenter.this.currentUser = currentUser;
                            AnalyticsUtil.getInstance().setUserProperties(currentUser);
                        }

                        @Override
                        public void onError() {
                            logger.error("fail to get current user");
                            if (isMatching()) {
                                return;
                            }
                            started = false;
                            if (requestSource == 1) {
                                NearbyInternalPresenter.this.view.hideSwipeHint();
                            } else {
                                NearbyInternalPresenter.this.view.showRetry();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError() {
                logger.error("fail to get current user");
                if (isMatching()) {
                    return;
                }
                started = false;
                if (requestSource == 1) {
                    NearbyInternalPresenter.this.view.hideSwipeHint();
                } else {
                    NearbyInternalPresenter.this.view.showRetry();
                }
            }
        });
    }

    /**
     * Enters the auto-match phase only if canStartMatching allows it. matching is set before the
     * timer exists so that the first tick passes isStartedAndMatching. The tick and the one-off
     * session analytics apply the same gate: surface not ready or a spend-gems option, matching
     * enabled, no call ready, no floating voice window, chat off, and the user not banned or not
     * yet loaded.
     */
    private void startAutoMatch(boolean trackEvent) {
        if (!canStartMatching()) {
            return;
        }
        matching = true;
        // Each call creates a new timer. reconnect stops and nulls it, and pause and resume
        // suspend and resume it.
        matchTimer = new PauseAndResumeableTimer(new Runnable() {
            @Override
            public void run() {
                logger.debug("auto match isViewClosed={} isPaused={}", isMatching(), paused);
                if (!isStartedAndMatching()) {
                    return;
                }
                if (!view.isSurfaceReady() || (nearbyOption != null && nearbyOption.isSpendGemsGender())) {
                    if (view.isMatchingEnabled() && !view.isCallReady() && !FloatVoiceHelper.getInstance().isFloatShowing()
                            && !view.isChatEnabled()) {
                        if (currentUser == null || !currentUser.isBanned()) {
                            AgoraEngineWorkerHelper.getInstance().enableLocalVideo(false);

                            if (isMatching()) {
                                return;
                            }

                            // The view update runs later through runOnUiThread, so the screen is
                            // checked again inside it.
                            ActivityUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isMatching()) {
                                        return;
                                    }
                                    view.showConfig(appConfigInfo);
                                }
                            });
                        }
                    }
                }
            }
        }, 100, 10000);
        matchTimer.start();

        if (!isStartedAndMatching()) {
            return;
        }
        if (!view.isSurfaceReady() || (nearbyOption != null && nearbyOption.isSpendGemsGender())) {
            if (view.isMatchingEnabled() && !view.isCallReady() && !FloatVoiceHelper.getInstance().isFloatShowing() &&
                    !view.isChatEnabled()) {
                if (currentUser == null || !currentUser.isBanned()) {
                    // MATCH_SESSION_START is logged only when trackEvent is true; setVisible
                    // passes its visible flag here. Users created less than a day ago are tagged
                    // "d1" and also increment an Amplitude property.
                    if (trackEvent) {
                        if (currentUser != null && currentUser.isLessOneDayCreate()) {
                            AmplitudeAnalyticUtil.getInstance().incrementUserProperty("d1_match_session_nearby", 1.0);
                            AnalyticsUtil.getInstance().logEventWithExtra("MATCH_SESSION_START", getParams(), "sign_up", "d1");
                            DwhAnalyticUtil.getInstance().logEventWithExtra("MATCH_SESSION_START", getParams(), "sign_up", "d1");
                        } else {
                            AnalyticsUtil.getInstance().logEvent("MATCH_SESSION_START", getParams());
                            DwhAnalyticUtil.getInstance().logEvent("MATCH_SESSION_START", getParams());
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by each of the three fetch callbacks, it returns until all three values are present.
     * Example: config arrives first and returns early, then version returns early, then the option
     * arrives and started becomes true. If any fetch fails, started stays false.
     */
    private void tryCompleteStart() {
        if (nearbyOption == null || appVersionInfo == null || appConfigInfo == null) {
            return;
        } else if (isMatching()) {
            return;
        }

        started = true;
        if (requestSource == 1) {
            view.showUserHeader(currentUser);
        } else {
            view.showUserProfile(currentUser);
        }
    }

    /**
     * A failed fetch leaves appConfigInfo null, so tryCompleteStart cannot finish until a later
     * onStart or setVisible fetches again. The version and option fetches below follow the same
     * pattern.
     */
    private void fetchAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                if (isMatching()) {
                    return;
                }

                appConfigInfo = appConfigInformation;
                tryCompleteStart();
            }

            @Override
            public void onError(String message) {
                logger.error("failed to get app config information {}", message);
                if (isMatching()) {
                    return;
                }

                if (requestSource == 1) {
                    view.hideSwipeHint();
                } else {
                    view.showRetry();
                }
            }
        });
    }

    private void fetchAppVersion() {
        AppInformationHelper.getInstance().getAppVersionInformation(new BaseGetObjectCallback.SimpleCallback<AppVersionInformation>() {
            @Override
            public void onFetched(AppVersionInformation appVersionInformation) {
                if (isMatching()) {
                    return;
                }

                appVersionInfo = appVersionInformation;

                tryCompleteStart();
            }

            @Override
            public void onError(String message) {
                logger.error("failed to get app version information {}", message);
                if (isMatching()) {
                    return;
                }

                if (requestSource == 1) {
                    view.hideSwipeHint();
                } else {
                    view.showRetry();
                }
            }
        });
    }

    private void fetchNearbyOption() {
        NewMatchOptionHelper.getInstance().getMatchOption(new BaseGetObjectCallback<NearbyOption>() {
            @Override
            public void onFetched(NearbyOption option) {
                if (isMatching()) {
                    return;
                }

                nearbyOption = option;
                tryCompleteStart();
            }

            @Override
            public void onError(String message) {
                logger.error("failed to get video match option {}", message);
                if (isMatching()) {
                    return;
                }

                if (requestSource == 1) {
                    view.hideSwipeHint();
                } else {
                    view.showRetry();
                }
            }
        });
    }

    /**
     * Fake matches, and calls made before the match or user exists, never join a channel. The user
     * count is set before the join.
     */
    private void joinAgoraChannel() {
        if (currentMatch == null || currentUser == null
                || currentMatch.isFakeMatch()) {
            return;
        }

        AgoraEngineWorkerHelper.getInstance().setChannelUserCount(currentMatch.getAllChannelUserCount());
        AgoraEngineWorkerHelper.getInstance().joinChannel(currentMatch.getChannelKey(), currentMatch.getChannelName());
    }

    /**
     * A failed fetch still marks the cards as loaded but calls view.startCall instead of showing
     * cards.
     */
    private void fetchNearbyCards(final boolean reset, final boolean silently) {
        NearbyCardHelper.getInstance()
                .getNearbyCardList(nearbyOption, reset, new BaseGetObjectCallback<List<NearbyCardUser>>() {
                    @Override
                    public void onFetched(List<NearbyCardUser> users) {
                        if (isMatching()) {
                            return;
                        }

                        hasLoadedNearbyCards = true;
                        view.showCardUsers(users, reset, silently);
                        if (currentUser != null && currentUser.isLessOneDayCreate()) {
                            AmplitudeAnalyticUtil.getInstance().incrementUserProperty("d1_nearby", 1.0);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (isMatching()) {
                            return;
                        }

                        hasLoadedNearbyCards = true;
                        view.startCall();
                    }
                });
    }

    /**
     * Runs after a purchase and on each onStart once started. It replaces currentUser and, while a
     * 1-on-1 match is connected, sends a user-updated message to the partner.
     */
    private void refreshUserAfterPurchase() {
        CurrentUserHelper.getInstance()
                .getCurrentUser(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser oldUser) {
                        if (isMatching()) {
                            return;
                        }

                        currentUser = oldUser;
                        if (hasMatch()) {
                            MatchMessageWrapperHelper.sendUserUpdatedMessage(appConfigInfo, currentMatch, currentUser);
                        }
                    }
                });
    }

    /**
     * Reports the ended match to the server. reportResult calls this before it nulls currentMatch
     * and zeroes matchStartTime. Example: matchStartTime 100,000 and now 145,900 give a request
     * duration of 45,900 ms and an event duration of 45 s; a match that never connected sends 0
     * for both.
     */
    private void sendEndOfMatch(String stopReason) {
        if (currentUser == null) {
            return;
        }

        // Captured into locals because reportResult sets the currentMatch field to null right
        // after this call returns, while the response callback and the room copy below still need
        // these values.
        boolean skipped = finishedByPartner;
        OldMatch currentMatch = this.currentMatch;
        EndOfMatchRequest request = new EndOfMatchRequest();
        request.setToken(currentUser.getToken());
        request.setVideoConnected(videoConnected);
        request.setStopReason(stopReason);
        matchDuration = TimeUtil.getCurrentTimeMillis() - matchStartTime;
        TimeUtil.getCurrentTimeMillis();
        if (matchStartTime == 0) {
            request.setMatchDuration(0);
        } else {
            request.setMatchDuration(matchDuration);
        }

        EndOfMatchRequest.MatchEvent matchEvent = new EndOfMatchRequest.MatchEvent();
        matchEvent.setUserSuspicious(currentUser.getSuspicious());
        matchEvent.setTextMode(0);
        matchEvent.setBan(currentUser.isBanned() ? 1 : 0);
        if (matchStartTime == 0) {
            matchEvent.setDuration(0);
        } else {
            matchEvent.setDuration(matchDuration / 1000);
        }
        List<Long> matchedIds = new ArrayList<>();
        matchedIds.add(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
        matchEvent.setMatchedIds(GsonConverter.toJson(matchedIds));
        matchEvent.setRequestType("1P");
        matchEvent.setRoomId(currentMatch.getChannelName());
        matchEvent.setSkip(skipped ? 1 : 0);
        request.setWasReported(isReportPending);
        request.setMatchEvent(matchEvent);

        boolean isFakeMatch = currentMatch.isFakeMatch();
        ApiEndpointClient.getApi().endOfMatch(request).enqueue(new Callback<HttpResponse<EndOfMatchResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<EndOfMatchResponse>> call, Response<HttpResponse<EndOfMatchResponse>> response) {
                // The screenshot tip is shown only for a real match whose partner ended it, when
                // the server asks for one and the screen is still alive.
                if (HttpRequestUtil.isValidResponse(response) && !isMatching()) {
                    EndOfMatchResponse data = response.body().getData();
                    if (!isFakeMatch && data != null) {
                        if (data.shouldTakeScreenshot() && skipped && view != null) {
                            NearbyInternalPresenter.this.view.showScreenshotTip(2, currentMatch.getChannelName());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<EndOfMatchResponse>> call, Throwable t) {
                logger.debug("detectBlackScreen requestFinishVideoChat onFailure  call = {}, t = {}", call, t);
                // On network failure the current wall-clock time is stored under this preference
                // key.
                SharedPrefUtils.getInstance().putLong("BLACK_SCREEN_VIOLATION_TIME", System.currentTimeMillis());
            }
        });

        // Only connected matches are saved as a match room. The LongSparseArray acts as a uid set,
        // so removing excluded users costs one lookup per user.
        if (videoConnected) {
            MatchRoom matchRoom = new MatchRoom(currentMatch.getMatchRoom().getMatchUserList(),
                    currentMatch.getMatchRoom().getCombinedConversationWrappers());
            List<OldMatchUser> oldMatchUsers = matchRoom.getMatchUserList();

            if (excludedUserIds.size() > 0) {
                LongSparseArray<Long> excludeArray = new LongSparseArray<>();
                for (long excludedUserId : excludedUserIds) {
                    excludeArray.put(excludedUserId, excludedUserId);
                }
                Iterator<OldMatchUser> iterator = oldMatchUsers.iterator();
                while (iterator.hasNext()) {
                    OldMatchUser oldMatchUser = iterator.next();
                    if (excludeArray.get((oldMatchUser.getUid())) != null) {
                        iterator.remove();
                    }
                }
                matchRoom.setMatchUserList(oldMatchUsers);
            }

            // The remaining users are stamped with server time and origin "nearby" before the room
            // is saved. If every user was excluded, nothing is saved.
            if (oldMatchUsers.size() > 0) {
                for (OldMatchUser oldMatchUser : oldMatchUsers) {
                    oldMatchUser.setMatchTime(TimeUtil.getServerTimeMillis());
                    oldMatchUser.setOrigin("nearby");
                }
                matchRoom.setMatchUserList(oldMatchUsers);
                MatchUserHelper.getInstance().setMatchRoom(matchRoom, new BaseSetObjectCallback.SimpleCallback<>());
            }
        }
    }

    /**
     * Called from bindVideo only for spend-gems options. It expects currentUser and currentMatch
     * to be set. If the server's money value differs from the local one, the user is updated and
     * persisted.
     */
    private void sendStartOfMatch() {
        StartOfMatchRequest request = new StartOfMatchRequest();
        request.setToken(currentUser.getToken());
        request.setRoomId(currentMatch.getChannelName());

        ApiEndpointClient.getApi().startOfMatch(request)
                .enqueue(new Callback<HttpResponse<StartOfMatchResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<StartOfMatchResponse>> call, Response<HttpResponse<StartOfMatchResponse>> response) {
                        if (HttpRequestUtil.isValidResponse(response)) {
                            StartOfMatchResponse data = response.body().getData();
                            int money = data.getMoney();
                            if (money != currentUser.getMoney()) {
                                currentUser.setMoney(money);
                                CurrentUserHelper.getInstance().updateCurrentUser(currentUser, new BaseSetObjectCallback.SimpleCallback<>());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<StartOfMatchResponse>> call, Throwable t) {
                        logger.warn("on failed to startVideoChat request", t);
                    }
                });
    }

    /**
     * Runs after setCameraEnabled once both accepts are in. It resets per-call exclusion and
     * report flags, starts the video-waiting timeout, and increments the connect or connect-pair
     * counter for the room type.
     */
    private void onVideoConnected() {
        if (!canConnectVideo()) {
            return;
        }

        AnalyticsUtil.getInstance().logEvent("MATCH_CONNECT", getParams());
        DwhAnalyticUtil.getInstance().logEvent("MATCH_CONNECT", getParams());
        DBLogDataUtils.getInstance()
                .insert(new LogData(TimeUtil.getCurrentTimeMillis(), "MATCH_CONNECT:" + TimeUtil.formatTime(TimeUtil.getCurrentTimeMillis()), getParams().toString(), 3));

        view.showMatchInfo(currentMatch, currentUser, receivedAccept, appConfigInfo);
        // videoChatting is set before setSwipeEnabled so that isCalling() is already true, and the
        // stage-switch event it logs reports next_stage "stage5".
        videoChatting = true;
        hasExcludedUser = false;
        isReportPending = false;
        excludedUserIds.clear();
        setSwipeEnabled(true);

        // A fake match has no channel; its partner video is prepared from the match media URL and
        // timing values instead.
        if (currentMatch.isFakeMatch()) {
            OldMatchUser.MatchMedia matchMedia = currentMatch.getMatchRoom().getMatchMedia();
            matchVideoSurfaceViewHelper.prepareVideo(matchMedia.getVideoUrl(),
                    currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid(),
                    matchMedia.getFaceTime(),
                    matchMedia.getSmileTime(),
                    currentMatch.getMatchKey());
        }

        // The channel is joined here only for matches needing a new accept, and joinAgoraChannel
        // itself skips fake matches.
        if (currentMatch.isNeedNewAccept()) {
            joinAgoraChannel();
        }

        // bindVideo removes this timeout when a 1-on-1 surface arrives, and clearVideoState
        // removes it when the match ends.
        handler.postDelayed(videoWaitingTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getVideoWaitingTimeout());
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession session) {
                if (isSwitching()) {
                    return;
                }
                if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                    session.setConnectCount(session.getConnectCount() + 1);
                } else if (currentMatch.getMatchRoom().isMatchTwoPRoom()) {
                    session.setConnectPairCount(session.getConnectPairCount() + 1);
                }
                MatchSessionHelper.getInstance().setMatchSession(session, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
    }

    /**
     * Does nothing unless a call is active, so it is safe to call from reportResult whether or not
     * the video ever connected.
     */
    private void clearVideoState() {
        if (!videoChatting) {
            return;
        }

        handler.removeCallbacks(videoWaitingTimeoutRunnable);
        matchSurfaceView = null;
        videoChatting = false;
        hasExcludedUser = false;
        isReportPending = false;
        excludedUserIds.clear();
    }

    // Returns true only when switching into stage 2
    private boolean changeMatchStage(int stage) {
        if (stage == matchStage) {
            return false;
        }
        matchStage = stage;
        return stage == 2;
    }

    /**
     * A passive call is the local accept and needs sentAccept false; a non-passive call is the
     * partner's accept and needs receivedAccept false. Each side's accept is therefore applied at
     * most once, and only while Agora is started and a match is held.
     */
    @Override
    public boolean canStartCall(boolean passive) {
        return started && agoraStarted && matchReceived
                && ((passive && !sentAccept) || (!passive && !receivedAccept))
                && !isSwitching();
    }

    /**
     * True when the activity is destroyed or the view has been nulled by onDestroy. Async
     * callbacks use it to drop late results.
     */
    @Override
    public boolean isMatching() {
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    /**
     * reportResult does nothing when neither the auto-match phase nor a held match is active.
     */
    public boolean isMatchActive() {
        return matching || matchReceived;
    }

    /**
     * True while started with Agora running, no match held and the screen alive. setMatch accepts
     * a match only in this state; the paused field is not read here.
     */
    @Override
    public boolean isPaused() {
        return started && agoraStarted && !matchReceived && !isMatching();
    }

    @Override
    public boolean isCalling() {
        return videoChatting;
    }

    /**
     * The pending retry is removed before it is reposted, so repeated calls leave a single retry
     * that runs 1.5 s after the last call.
     */
    @Override
    public void setMuted(boolean enabled) {
        retryPending = true;
        handler.removeCallbacks(retryMatchRunnable);
        retryMatchRunnable.setMatchAccepted(enabled);
        handler.postDelayed(retryMatchRunnable, 1500);
    }

    /**
     * While a match is held, this mutes the remote stream whose uid equals position, unless that
     * is the current user's uid.
     */
    @Override
    public void selectPage(int position) {
        if (getMatch() != null && position != currentUser.getUid()) {
            AgoraEngineWorkerHelper.getInstance().muteRemoteStream(position, true);
        }
    }

    @Override
    public void loadConfig() {
        isSkipped = true;
    }

    /**
     * The order of steps matters: the server report, analytics durations and session buckets all
     * read currentMatch and matchStartTime before the reset at the end clears them.
     */
    @Override
    public void reportResult(boolean byCurrentUser, String stopReason, String reasonType) {
        logger.debug("finishMatch（）byMe = {}, finishReason = {}, leaveRoomType = {}", byCurrentUser, stopReason, reasonType);

        if (!isMatchActive()) {
            return;
        }

        finishedByPartner = !byCurrentUser;
        // The leave message goes out only for a real match ended locally; a partner-ended match is
        // not echoed back.
        boolean needSendUpdate = currentMatch != null && !currentMatch.isFakeMatch();
        if (needSendUpdate && byCurrentUser) {
            MatchMessageWrapperHelper.sendLeaveMessage(appConfigInfo, currentMatch, currentUser);
        }

        if (matchReceived) {
            sendEndOfMatch(stopReason);
            if (currentMatch.isFakeMatch()) {
                matchVideoSurfaceViewHelper.releaseView(currentMatch.getMatchRoom().getOtherUserWrappers().get(0).getUid());
            } else {
                AgoraEngineWorkerHelper.getInstance().leaveChannel();
            }
            // The partner is added to recent users only if the video connected, no user was
            // excluded and no report is pending.
            if (videoConnected && !hasExcludedUser && !isReportPending) {
                RecentCardItem recentCardItem = RecentCardItem.generate(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser(), true,
                        TimeUtil.getCurrentTimeMillis() - matchStartTime);
                VideoRecentUserHelper.getInstance().addRecentUser(recentCardItem, currentMatch.isMonkeyMatch());
            }
        }

        if (videoConnected) {
            AnalyticsUtil.getInstance().logEvent("MATCH_INFO", buildDurationParams());
            DwhAnalyticUtil.getInstance().logEvent("MATCH_INFO", buildDurationParams());
            if (currentUser.isFemale() || nearbyOption.isGirlGender()) {
                AmplitudeAnalyticUtil.getInstance().trackEvent("MATCH_INFO", buildDurationParams());
            }
            DBLogDataUtils.getInstance()
                    .insert(new LogData(TimeUtil.getCurrentTimeMillis(), "Event track- MATCH_INFO", buildDurationParams().toString(), 3));
        }

        // 180,000 ms is three minutes. A longer match posts an enough-duration event on the
        // EventBus.
        if (matchStartTime > 0 && TimeUtil.getCurrentTimeMillis() - matchStartTime > 180000) {
            MatchEnoughDurationMessageEvent matchEnoughDurationMessageEvent = new MatchEnoughDurationMessageEvent();
            matchEnoughDurationMessageEvent.setEnoughDuration(true);
            EventBus.getDefault().post(matchEnoughDurationMessageEvent);
        }
        if (matchStartTime > 0) {
            // Buckets use whole seconds. Example: 45,900 ms becomes 45 s, which lands in the 30–60
            // bucket. A 0 s match lands in the 0–10 bucket.
            final long seconds = (TimeUtil.getCurrentTimeMillis() - matchStartTime) / 1000;
            MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
                @Override
                public void onFetched(MatchSession result) {
                    if (currentMatch == null) {
                        return;
                    }
                    result.setTotalTimeDuration(result.getTotalTimeDuration() + seconds);
                    if (seconds >= 0 && seconds <= 10) {
                        result.setBetweenZeroToTenCount(result.getBetweenZeroToTenCount() + 1);
                        if (getCurrentUser() != null && getCurrentUser().isLessOneDayCreate()) {
                            AmplitudeAnalyticUtil.getInstance().incrementUserProperty("1st_day_match_10", 1.0);
                        }
                    } else if (seconds > 10 && seconds <= 30) {
                        result.setBetweenTenToThirtyCount(result.getBetweenTenToThirtyCount() + 1);
                        if (getCurrentUser() != null && getCurrentUser().isLessOneDayCreate()) {
                            AmplitudeAnalyticUtil.getInstance().incrementUserProperty("1st_day_match_10_30", 1.0);
                        }
                    } else if (seconds > 30 && seconds <= 60) {
                        result.setBetweenThirtyToSixtyCount(result.getBetweenThirtyToSixtyCount() + 1);
                        if (getCurrentUser() != null && getCurrentUser().isLessOneDayCreate()) {
                            AmplitudeAnalyticUtil.getInstance().incrementUserProperty("1st_day_match_30_60", 1.0);
                        }
                    } else if (seconds > 60 && seconds <= 180) {
                        result.setBetweenSixtyToHundrendEightyCount(result.getBetweenSixtyToHundrendEightyCount() + 1);
                        if (getCurrentUser() != null && getCurrentUser().isLessOneDayCreate()) {
                            AmplitudeAnalyticUtil.getInstance().incrementUserProperty("1st_day_match_60_180", 1.0);
                        }
                    } else {
                        result.setBeyondHundrendEightyCount(result.getBeyondHundrendEightyCount() + 1);
                        if (getCurrentUser() != null && getCurrentUser().isLessOneDayCreate()) {
                            AmplitudeAnalyticUtil.getInstance().incrementUserProperty("1st_day_match_180", 1.0);
                        }
                    }
                    MatchSessionHelper.getInstance().setMatchSession(result, new BaseSetObjectCallback.SimpleCallback<>());
                }
            });
        }

        // Every per-match runnable is cancelled here, so no timeout from the old match can fire
        // into the next one. handler is null if onCreate has not run.
        clearVideoState();
        connectedUserIds.clear();
        if (handler != null) {
            handler.removeCallbacks(retryMatchRunnable);
            handler.removeCallbacks(enableSkipVideoChatRunnable);
            handler.removeCallbacks(waitingMeAcceptTimeoutRunnable);
            handler.removeCallbacks(waitingMatchUserAcceptTimeoutRunnable);
            handler.removeCallbacks(receiveChatMessageRunnable);
            handler.removeCallbacks(screenshotSexyRunnable);
            handler.removeCallbacks(screenshotSexyEightSecondRunnable);
        }
        sentAccept = false;
        receivedAccept = false;
        matchReceived = false;
        currentMatch = null;
        videoConnected = false;
        isSkipped = false;
        matchStartTime = 0;
        matchToken = "";
    }

    @Override
    public void startAgora() {
        logger.debug("startAgora canStartAgora={}",
                canStartAgora());

        if (agoraStarted && !isMatching()) {
            view.showCallGuide();
        }

        if (!canStartAgora()) {
            return;
        }

        agoraStarted = true;
        agoraStartPending = true;

        agoraEventListener = new NearbyAGEventListener(matchMessageEventHandler);
        AgoraEngineWorkerHelper.getInstance().getEventHandlerManager().addHandler(agoraEventListener);
        AgoraEngineWorkerHelper.getInstance().startPreview();
        AgoraEngineWorkerHelper.getInstance().registerFrameObserver(agoraFrameObserverListener);
        view.showUserStatus(currentUser, videoChatting, matching);
    }

    /**
     * Requires the presenter to be started, no auto-match phase running and a live screen.
     */
    public boolean canStartMatching() {
        logger.debug("mIsStarted={}, mIsMatching={} mIsPaused={}", started, matching, paused);
        return started && !matching
                && !isMatching();
    }

    /**
     * A passive call is the local accept: it sends the accept message, cancels the wait-for-me
     * timeout, and starts the wait-for-partner timeout if the partner has not accepted yet. A
     * non-passive call records the partner's accept. Fake or non-accept-mode matches set both
     * flags at once. Example: the local accept leaves receivedAccept false, so onVideoConnected
     * returns; the partner's accept later makes both true and the video connects.
     */
    @Override
    public void setCameraEnabled(boolean passive) {
        if (!canStartCall(passive)) {
            return;
        }
        changeMatchStage(3);
        if (!currentMatch.isFakeMatch() && currentMatch.isSupportAcceptMode()) {
            if (passive) {
                MatchMessageWrapperHelper.sendAcceptMessage(appConfigInfo, currentMatch, currentUser);
                handler.removeCallbacks(waitingMeAcceptTimeoutRunnable);
                sentAccept = true;

                if (!receivedAccept) {
                    handler.postDelayed(waitingMatchUserAcceptTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getAcceptMatchTimeout());
                }

                // 1v1
                if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                    if (!receivedAccept) {
                        notifyMatchState();
                    }
                }
            }

            if (!passive) {
                receivedAccept = true;
                handler.removeCallbacks(waitingMatchUserAcceptTimeoutRunnable);
            }
        } else {
            sentAccept = true;
            receivedAccept = true;

            handler.removeCallbacks(waitingMeAcceptTimeoutRunnable);
        }

        onVideoConnected();
    }

    /**
     * Duration is in whole seconds and is 0 when the video never connected. The face-detect count
     * from preferences is added only for 1-on-1 rooms.
     */
    public Map<String, String> buildDurationParams() {
        Map<String, String> params = getParams();
        long duration = 0;
        if (matchStartTime != 0) {
            duration = (TimeUtil.getCurrentTimeMillis() - matchStartTime) / 1000;
        }
        params.put("duration_time", String.valueOf(duration));
        params.put("duration", EventParamUtil.getDurationRange(duration));
        if (currentMatch != null) {
            if (!TextUtils.isEmpty(currentMatch.getReportType())) {
                params.put("report", currentMatch.getReportType());
            }
            if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                int detectCount = SharedPrefUtils.getInstance().getInt("MATCH_DETECT_FACE_COUNT");
                params.put("face_detect", EventParamUtil.getFaceDetectParam(detectCount));
            }
        }
        return params;
    }

    /**
     * Must run before any other lifecycle call. It creates the Handler on the calling thread, the
     * listeners and the runnables, which all call back into contractPresenter, and it registers
     * the IM callback that onDestroy removes.
     */
    @Override
    public void onCreate() {
        handler = new Handler();
        matchMessageEventHandler = new NearbyMatchMessageEventHandler(contractPresenter);
        agoraFrameObserverListener = new NearbyAgoraFrameObserverListener(contractPresenter);
        imChannelEventListener = new NewImNearbyChannelEventListener(contractPresenter);
        matchVideoSurfaceViewHelper = new MatchVideoSurfaceViewHelper(activity, new NearbyVideoSurfaceViewEventListener(contractPresenter));
        IMManageHelper.getInstance().getCommandReceiveListener().addMatchCallback(imChannelEventListener);

        retryMatchRunnable = new RetryMatchRunnable(contractPresenter);
        waitingMeAcceptTimeoutRunnable = new WaitingMeAcceptMatchTimeoutRunnable(contractPresenter);
        waitingMatchUserAcceptTimeoutRunnable = new WaitingMatchUserAcceptMatchTimeoutRunnable(contractPresenter);
        videoWaitingTimeoutRunnable = new VideoWaitingTimeoutRunnable(contractPresenter);
        enableSkipVideoChatRunnable = new EnableSkipVideoChatRunnable(contractPresenter);
        receiveChatMessageRunnable = new NearbyReceiveChatMessageRunnable(contractPresenter);
        screenshotSexyRunnable = new ScreenshotSexyRunnable(contractPresenter);
        screenshotSexyEightSecondRunnable = new ScreenshotSexyEightSecondRunnable(contractPresenter);

        discoverEventDispatcher = new DiscoverEventDispatcher();
    }

    /**
     * Forwards a chat message to the partner for real matches only.
     */
    @Override
    public void setConversationId(String conversationId) {
        if (isSwitching()) {
            return;
        }

        if (!currentMatch.isFakeMatch()) {
            MatchMessageWrapperHelper.sendChatMessage(appConfigInfo, currentMatch, currentUser, conversationId);
        }
    }


    /**
     * Each incoming message pushes the runnable back, so it fires 5 s after the last message.
     * Example: messages at 0 s and 3 s make it run at 8 s.
     */
    @Override
    public void handleMessage(OldMatchMessage message) {
        if (isMatching()) {
            return;
        }

        handler.removeCallbacks(receiveChatMessageRunnable);
        handler.postDelayed(receiveChatMessageRunnable, 5000);
    }

    /**
     * Runs only before any cards have loaded. The fetched option is not stored here; updateFlags
     * resets the cards and passes location permission as its second argument.
     */
    @Override
    public void clearState() {
        if (!hasLoadedNearbyCards) {
            NewMatchOptionHelper.getInstance().getMatchOption(new BaseGetObjectCallback<NearbyOption>() {
                @Override
                public void onFetched(NearbyOption option) {
                    if (isMatching()) {
                        return;
                    }

                    updateFlags(true, PermissionUtil.hasLocationPermission());
                }

                @Override
                public void onError(String message) {

                }
            });
        }
    }

    /**
     * Stores the new option and reloads the cards from the start, not silently.
     */
    @Override
    public void applyOption(NearbyOption option) {
        nearbyOption = option;
        updateFlags(true, false);
    }

    /**
     * True only for a connected 1-on-1 match. onStop and refreshUserAfterPurchase message the
     * partner only in this case.
     */
    @Override
    public boolean hasMatch() {
        return currentMatch != null && currentMatch.getMatchRoom().isMatchOnePRoom() && videoConnected;
    }

    /**
     * For a real match, sends the given reason as a reaction to the first other user; the response
     * is ignored.
     */
    @Override
    public void removeChannel(String stopReason) {
        if (isSwitching()) {
            return;
        }

        if (!currentMatch.isFakeMatch()) {
            SendReactionRequest request = new SendReactionRequest();
            request.setToken(getCurrentUser().getToken());
            request.setTargetUid(currentMatch.getMatchRoom().getOtherUserWrappers().get(0).getUid());
            request.setRoomId(currentMatch.getChannelName());
            request.setReaction(stopReason);
            ApiEndpointClient.getApi().sendReaction(request)
                    .enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
        }
    }

    /**
     * Does nothing unless startAgora registered something. Clearing agoraStarted lets the next
     * onStart register again.
     */
    @Override
    public void release() {
        logger.debug("stopAgora mIsStartedAgora={} isViewClosed={}",
                agoraStarted, isMatching());

        if (!agoraStarted) {
            return;
        }

        AgoraEngineWorkerHelper.getInstance().unregisterFrameObserver(agoraFrameObserverListener);
        AgoraEngineWorkerHelper.getInstance().getEventHandlerManager().removeHandler(agoraEventListener);
        agoraStarted = false;
    }

    @Override
    public OldUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Saves a single user as a one-user match room stamped with server time and origin "nearby".
     */
    @Override
    public void handleMatchUser(OldMatchUser oldMatchUser) {
        List<OldMatchUser> matchUserList = new ArrayList<>();
        oldMatchUser.setMatchTime(TimeUtil.getServerTimeMillis());
        oldMatchUser.setOrigin("nearby");
        matchUserList.add(oldMatchUser);
        MatchRoom matchRoom = new MatchRoom(matchUserList, null);
        List<OldMatchUser> oldMatchUsers = matchRoom.getMatchUserList();

        if (oldMatchUsers.size() > 0) {
            matchRoom.setMatchUserList(oldMatchUsers);
            MatchUserHelper.getInstance().setMatchRoom(matchRoom, new BaseSetObjectCallback.SimpleCallback<>());
        }
    }

    @Override
    public void setMatch(final OldMatch match) {
        // The total is logged before any filter, so it counts every arrival, including ones
        // ignored below.
        AnalyticsUtil.getInstance().logEvent("MATCH_RECEIVED_TOTAL", getParams());
        DwhAnalyticUtil.getInstance().logEvent("MATCH_RECEIVED_TOTAL", getParams());
        if (isMatching() || !view.isMatchingEnabled()) {
            return;
        } else if (!isPaused()) {
            AnalyticsUtil.getInstance().logEventWithExtra("MATCH_RECEIVED_INVALID", getParams(), "ignore", "stage2");
            DwhAnalyticUtil.getInstance().logEventWithExtra("MATCH_RECEIVED_INVALID", getParams(), "ignore", "stage2");
            return;
        } else if (paused) {
            AnalyticsUtil.getInstance().logEventWithExtra("MATCH_RECEIVED_INVALID", getParams(), "ignore", "popup");
            DwhAnalyticUtil.getInstance().logEventWithExtra("MATCH_RECEIVED_INVALID", getParams(), "ignore", "popup");
            return;
        }

        // Example: with a request sent at server time 50,000, a match at 57,500 is accepted (7,500
        // ms) and one at 61,000 is rejected (11,000 ms). After acceptance requestSentTime becomes
        // 0, so a second delivery of the same token fails the window check.
        long requestSpendTime = TimeUtil.getServerTimeMillis() - requestSentTime;
        // Ignore matches whose token differs from the pending request or that arrive outside the 10 s window
        if (TextUtils.isEmpty(matchToken) || !matchToken.equals(match.getMatchToken()) || requestSpendTime < 0
                || requestSpendTime > 10000) {
            AnalyticsUtil.getInstance().logEventWithExtra("MATCH_RECEIVED_INVALID", getParams(), "ignore", "invalid");
            DwhAnalyticUtil.getInstance().logEventWithExtra("MATCH_RECEIVED_INVALID", getParams(), "ignore", "invalid");
            return;
        }
        requestSentTime = 0;
        // waiting_time is attached only when it is positive; when waitStartTime is 0 the plain
        // event is logged.
        long waitingTime = TimeUtil.getServerTimeMillis() - waitStartTime;
        if (currentUser.isLessOneDayCreate()) {
            if(waitingTime > 0) {
                AnalyticsUtil.getInstance().logEventWithExtras("MATCH_RECEIVED", getParams(), "waiting_time", String.valueOf(waitingTime), "sign_up", "d1");
                DwhAnalyticUtil.getInstance().logEventWithExtras("MATCH_RECEIVED", getParams(), "waiting_time", String.valueOf(waitingTime), "sign_up", "d1");

            }else {
                AnalyticsUtil.getInstance().logEventWithExtra("MATCH_RECEIVED", getParams(), "sign_up", "d1");
                DwhAnalyticUtil.getInstance().logEventWithExtra("MATCH_RECEIVED", getParams(), "sign_up", "d1");
            }

        } else {
            if (waitingTime > 0) {
                AnalyticsUtil.getInstance().logEventWithExtra("MATCH_RECEIVED", getParams(), "waiting_time", String.valueOf(waitingTime));
                DwhAnalyticUtil.getInstance().logEventWithExtra("MATCH_RECEIVED", getParams(), "waiting_time", String.valueOf(waitingTime));
            } else {
                AnalyticsUtil.getInstance().logEvent("MATCH_RECEIVED", getParams());
                DwhAnalyticUtil.getInstance().logEvent("MATCH_RECEIVED", getParams());

            }
        }
        DBLogDataUtils.getInstance()
                .insert(new LogData(TimeUtil.getCurrentTimeMillis(), "MATCH_RECEIVED:" + TimeUtil.formatTime(TimeUtil.getCurrentTimeMillis()), getParams().toString() + " waiting time:" + String.valueOf(waitingTime).toString(), 3));
        changeMatchStage(4);

        retryPending = false;
        sentAccept = false;
        receivedAccept = false;
        isSkipped = false;
        matchReceived = true;
        // currentMatch and matchReceived are set before reconnect, which stops the auto-match
        // timer and clears matching.
        currentMatch = match;
        reconnect();

        view.showMatchResult(match, currentUser);

        // setCameraEnabled cancels this timeout when the local user accepts, and reportResult
        // cancels it when the match ends.
        handler.postDelayed(waitingMeAcceptTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getAcceptMatchTimeout());

        // MATCH_1ST_RECEIVE fires once per install: the start-match callback sets the
        // after-first-request flag, and this branch clears the first-receive flag.
        boolean newFirstReceiveRequest = SharedPrefUtils.getInstance().getBoolean("IS_MATCH_1ST_RECEIVE", true);
        boolean firstRequest = SharedPrefUtils.getInstance().getBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
        if (this.currentUser.isNewRegistration() && newFirstReceiveRequest && firstRequest) {
            AnalyticsUtil.getInstance().logEvent("MATCH_1ST_RECEIVE", getParams());
            AmplitudeAnalyticUtil.getInstance().trackEvent("MATCH_1ST_RECEIVE", getParams());
            DwhAnalyticUtil.getInstance().logEvent("MATCH_1ST_RECEIVE", getParams());
            SharedPrefUtils.getInstance().putBoolean("IS_MATCH_1ST_RECEIVE", false);
            DBLogDataUtils.getInstance()
                    .insert(new LogData(TimeUtil.getCurrentTimeMillis(), "Event track- MATCH_1ST_RECEIVE", getParams().toString(), 3));
        }
        waitStartTime = 0;
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession result) {
                if (isSwitching()) {
                    return;
                }
                if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                    result.setReceiveCount(result.getReceiveCount() + 1);
                } else if (currentMatch.getMatchRoom().isMatchTwoPRoom()) {
                    result.setReceivePairCount(result.getReceivePairCount() + 1);
                }
                MatchSessionHelper.getInstance().setMatchSession(result, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public AppConfigInformation getAppConfig() {
        return appConfigInfo;
    }

    @Override
    public void refreshUser() {
        if (handler != null) {
            handler.removeCallbacks(retryMatchRunnable);
        }

    }

    @Override
    public OldMatch getMatch() {
        return currentMatch;
    }

    /**
     * Runs once per remote surface, and only for 1-on-1 rooms. The call counts as connected when
     * the number of bound uids equals the match's user count; for a count of 1, the first bind
     * connects it.
     */
    @Override
    public void bindVideo(SurfaceView surfaceView, long uid) {
        if (isSwitching()) {
            return;
        }

        if (getMatch().getMatchRoom().isMatchOnePRoom()) {
            connectedUserIds.add(uid);
            handler.removeCallbacks(videoWaitingTimeoutRunnable);
            view.showVideoCall(currentMatch, surfaceView, currentUser, connectedUserIds.size() == currentMatch.getMatchUserCount());
            logger.debug("match user des time start video:{}", TimeUtil.getCurrentTimeMillis());

            if (connectedUserIds.size() == currentMatch.getMatchUserCount()) {
                // This is the connection moment. matchStartTime starts the duration clock that
                // reportResult and sendEndOfMatch read.
                videoConnected = true;
                matchStartTime = TimeUtil.getCurrentTimeMillis();
                matchSurfaceView = surfaceView;

                handler.removeCallbacks(enableSkipVideoChatRunnable);
                handler.postDelayed(enableSkipVideoChatRunnable, FirebaseRemoteConfigHelper.getInstance().getEnableSkipVideoChatDelay());

                handler.removeCallbacks(videoWaitingTimeoutRunnable);
                // While the preference counter is positive, screenshot runnables are scheduled at
                // 4 s and 8 s and the counter drops by one. Example: a count of 2 covers this
                // match and the next; the third schedules none.
                int remainingCount = SharedPrefUtils.getInstance().getInt("NEED_SCREENSHOT_SEXY_COUNT");
                if (remainingCount > 0) {
                    handler.removeCallbacks(screenshotSexyRunnable);
                    handler.postDelayed(screenshotSexyRunnable, 4000);
                    handler.removeCallbacks(screenshotSexyEightSecondRunnable);
                    handler.postDelayed(screenshotSexyEightSecondRunnable, 8000);
                    SharedPrefUtils.getInstance().putInt("NEED_SCREENSHOT_SEXY_COUNT", remainingCount - 1);
                }

                AgoraEngineWorkerHelper.getInstance().muteRemoteStream(uid, false);

                playFakeMatchVideo();

                // Spend-gems options notify the server so the local money value can be synced.
                if (nearbyOption.isSpendGemsGender()) {
                    sendStartOfMatch();
                }
                if (currentUser.isLessOneDayCreate()) {
                    AnalyticsUtil.getInstance().logEventWithExtra("MATCH_SUCCESS", getParams(), "sign_up", "d1");
                    DwhAnalyticUtil.getInstance().logEventWithExtra("MATCH_SUCCESS", getParams(), "sign_up", "d1");
                } else {
                    AnalyticsUtil.getInstance().logEvent("MATCH_SUCCESS", getParams());
                    DwhAnalyticUtil.getInstance().logEvent("MATCH_SUCCESS", getParams());
                }
                DBLogDataUtils.getInstance()
                        .insert(new LogData(TimeUtil.getCurrentTimeMillis(), "MATCH_SUCCESS:" + TimeUtil.formatTime(TimeUtil.getCurrentTimeMillis()), getParams().toString(), 3));
                // Success counters are kept per room type; for 1-on-1 rooms they are also split by
                // fake match and by the first match user's gender.
                MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
                    @Override
                    public void onFetched(MatchSession result) {
                        if (isSwitching()) {
                            return;
                        }

                        if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                            result.setSuccessCount(result.getSuccessCount() + 1);
                            if (currentUser != null && currentUser.isLessOneDayCreate()) {
                                AmplitudeAnalyticUtil.getInstance().incrementUserProperty("1st_day_match_success", 1.0);
                            }
                            if (currentMatch != null) {
                                if (currentMatch.isFakeMatch()) {
                                    result.setSuccessVideoCount(result.getSuccessVideoCount() + 1);
                                    if (currentUser != null && currentUser.isLessOneDayCreate()) {
                                        AmplitudeAnalyticUtil.getInstance().incrementUserProperty("1st_day_match_success_v", 1.0);
                                    }
                                }
                                if (currentMatch.getMatchRoom().getFirstMatchUserWrapper().isFemale()) {
                                    result.setSuccessFemaleCount(result.getSuccessFemaleCount() + 1);
                                    if (currentUser != null && currentUser.isLessOneDayCreate()) {
                                        AmplitudeAnalyticUtil.getInstance().incrementUserProperty("1st_day_match_success_f", 1.0);
                                    }
                                }
                                if (currentMatch.getMatchRoom().getFirstMatchUserWrapper().isMale()) {
                                    result.setSuccessMaleCount(result.getSuccessMaleCount() + 1);
                                    if (currentUser != null && currentUser.isLessOneDayCreate()) {
                                        AmplitudeAnalyticUtil.getInstance().incrementUserProperty("1st_day_match_success_m", 1.0);
                                    }
                                }
                            }
                        } else if (currentMatch.getMatchRoom().isMatchTwoPRoom()) {
                            result.setSuccessPairCount(result.getSuccessPairCount() + 1);
                            if (currentUser != null && currentUser.isLessOneDayCreate()) {
                                AmplitudeAnalyticUtil.getInstance().incrementUserProperty("1st_day_match_success_pair", 1.0);
                            }
                        }
                        MatchSessionHelper.getInstance().setMatchSession(result, new BaseSetObjectCallback.SimpleCallback<>());
                    }
                });
            }
        }
    }

    /**
     * Ends the auto-match phase; it does nothing unless matching. The timer is stopped and nulled
     * so startAutoMatch builds a fresh one next time.
     */
    @Override
    public void reconnect() {
        logger.debug("stopMatch with mIsMatching {}", matching);
        if (!matching) {
            return;
        }

        if (matchTimer != null) {
            matchTimer.stop();
            matchTimer = null;
        }
        matching = false;
        if (isMatching()) {
            return;
        }
        view.showConfigUpdate(appConfigInfo);
    }

    @Override
    public boolean isConnected() {
        return videoConnected;
    }

    @Override
    public void cancelMatch() {
        isReportPending = true;
    }

    /**
     * reportResult runs first, while the handler, view and match still exist. Nulling the view
     * afterwards makes isMatching() true, so late async callbacks return early.
     */
    @Override
    public void onDestroy() {
        reportResult(true, "quit_app", "1");
        release();

        discoverEventDispatcher.destroyHandlers();
        discoverEventDispatcher = null;

        IMManageHelper.getInstance().getCommandReceiveListener().removeMatchCallback(imChannelEventListener);
        matchVideoSurfaceViewHelper.reset();
        matchVideoSurfaceViewHelper = null;

        if (handler != null) {
            handler.removeCallbacks(retryMatchRunnable);
            handler.removeCallbacks(enableSkipVideoChatRunnable);
            handler.removeCallbacks(waitingMeAcceptTimeoutRunnable);
            handler.removeCallbacks(waitingMatchUserAcceptTimeoutRunnable);
            handler.removeCallbacks(screenshotSexyRunnable);
            handler.removeCallbacks(screenshotSexyEightSecondRunnable);
        }

        retryMatchRunnable = null;
        enableSkipVideoChatRunnable = null;
        waitingMeAcceptTimeoutRunnable = null;
        waitingMatchUserAcceptTimeoutRunnable = null;
        screenshotSexyRunnable = null;
        screenshotSexyEightSecondRunnable = null;

        agoraFrameObserverListener = null;
        imChannelEventListener = null;
        matchMessageEventHandler = null;
        agoraEventListener = null;
        view = null;
        contractPresenter = null;
        activity = null;
    }

    @Override
    public void stopMatching() {

    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, when the presenter is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(StorePurchaseSuccessMessageEvent event) {
        refreshUserAfterPurchase();
    }

    /**
     * resume runs before startAgora. An already started presenter only refreshes the user and
     * shows the swipe hint; otherwise loading starts with requestSource 0.
     */
    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        resume();
        if (agoraStartPending) {
            startAgora();
        }

        if (started) {
            if (!isMatching()) {
                view.showSwipeHint();
            }
            refreshUserAfterPurchase();
        } else {
            requestSource = 0;
            fetchCurrentUser();
        }
    }

    /**
     * pause cancels any pending server match request, and release detaches Agora listeners. A
     * connected 1-on-1 partner receives a background message.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        pause();
        release();

        if (hasMatch()) {
            MatchMessageWrapperHelper.sendBackgroundMessage(appConfigInfo, currentMatch, currentUser);
        }
    }

    /**
     * True when there is no usable match. Methods that read currentMatch check it first.
     */
    @Override
    public boolean isSwitching() {
        return isMatching() || currentMatch == null || currentMatch.getMatchRoom() == null;
    }

    /**
     * Logs MATCH_STAGE_SWITCH only while a match exists and the video has not connected. Example:
     * the local user accepted, the partner did not, it was not skipped and enable is false. That
     * gives toast "no_response", waiting_no_response "true", from_stage "stage4", send_msg
     * "accept" and receive_msg "skip".
     */
    @Override
    public void setSwipeEnabled(boolean enable) {
        if (videoConnected || currentMatch == null) {
            return;
        }

        Map<String, String> params = getParams();
        String nextStage;
        if (isCalling()) {
            nextStage = "stage5";
        } else {
            nextStage = "stage2";
            if (enable) {
                params.put("toast", "none");
                params.put("send_msg", "skip");
            } else if (isSkipped) {
                params.put("toast", "skipped");
            } else {
                params.put("toast", "no_response");
            }
        }

        if (sentAccept) {
            if (isCalling()) {
                params.put("waiting_no_response", "false");
            } else if (!isSkipped) {
                params.put("waiting_no_response", "true");
            } else {
                params.put("waiting_no_response", "false");
            }
            params.put("from_stage", "stage4");
            params.put("send_msg", "accept");
        } else {
            params.put("from_stage", "stage3");
        }

        if (!enable) {
            params.put("receive_msg", "skip");
        }

        // A received accept overrides the "skip" value set just above.
        if (receivedAccept) {
            params.put("receive_msg", "accept");
        }

        params.put("room_id", currentMatch.getChannelName());
        params.put("next_stage", nextStage);
        params.put("action_stage3", currentMatch.getStageThreeAction());
        params.put("stage3_auto_accept", "true");
        AnalyticsUtil.getInstance().logEvent("MATCH_STAGE_SWITCH", params);
        DwhAnalyticUtil.getInstance().logEvent("MATCH_STAGE_SWITCH", params);
    }

    /**
     * Applies only while the view has matching enabled. In the auto-match phase it pauses the
     * timer and asks the server to cancel the request, logging the cancel on success under the
     * same view and user conditions as startAutoMatch.
     */
    @Override
    public void pause() {
        if (!view.isMatchingEnabled()) {
            return;
        }

        paused = true;
        logger.debug("pause() mIsPaused={}", paused);

        if (matching) {
            if (matchTimer != null) {
                matchTimer.pause();
            }

            MatchCancelRequest request = new MatchCancelRequest();
            request.setToken(currentUser.getToken());
            ApiEndpointClient.getApi().cancelMatchRequest(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (HttpRequestUtil.isSuccessResponse(response)) {
                        if (isMatching()) {
                            return;
                        }

                        if ((!view.isSurfaceReady() || (nearbyOption != null && nearbyOption.isSpendGemsGender()))
                                && view.isMatchingEnabled() && !view.isChatEnabled()
                                && (currentUser == null || !currentUser.isBanned())) {
                            AnalyticsUtil.getInstance().logEvent("MATCH_REQUEST_CANCEL", getParams());
                            DwhAnalyticUtil.getInstance().logEvent("MATCH_REQUEST_CANCEL", getParams());
                            DBLogDataUtils.getInstance()
                                    .insert(new LogData(TimeUtil.getCurrentTimeMillis(), "MATCH_REQUEST_CANCEL:" + TimeUtil.formatTime(TimeUtil.getCurrentTimeMillis()), getParams().toString(), 3));
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {

                }
            });
        }

        if (isMatching()) {
            return;
        }
        view.showConfigUpdate(appConfigInfo);
    }

    @Override
    public boolean isReady() {
        return matching;
    }

    /**
     * Applies only while the view has matching enabled. In the auto-match phase it resumes a
     * stopped timer, returns to stage 2 and increments the session request count.
     */
    @Override
    public void resume() {
        if (!view.isMatchingEnabled()) {
            return;
        }

        paused = false;
        logger.debug("resume mIsPaused={}", paused);

        if (matching) {
            if (matchTimer != null && !matchTimer.isRunning()) {
                matchTimer.resume();
            }
            changeMatchStage(2);

            MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
                @Override
                public void onFetched(MatchSession result) {
                    result.setRequestCount(result.getRequestCount() + 1);
                    MatchSessionHelper.getInstance().setMatchSession(result, new BaseSetObjectCallback.SimpleCallback<>());
                }
            });
        }
    }

    /**
     * Loads nearby cards, fetching and storing the match option first if none is set.
     */
    @Override
    public void updateFlags(boolean reset, boolean silently) {
        logger.debug("loadNearbyCard");
        if (nearbyOption == null) {
            NewMatchOptionHelper.getInstance().getMatchOption(new BaseGetObjectCallback.SimpleCallback<NearbyOption>() {
                @Override
                public void onFetched(NearbyOption option) {
                    nearbyOption = option;
                    fetchNearbyCards(reset, silently);
                }
            });
        } else {
            fetchNearbyCards(reset, silently);
        }
    }

    /**
     * When not started, this begins loading with requestSource 1. During auto-match it only
     * redraws. Otherwise it starts auto-match, with the visible flag deciding whether session
     * analytics are logged.
     */
    @Override
    public void setVisible(boolean visible) {
        changeMatchStage(2);
        if (!started) {
            requestSource = 1;
            fetchCurrentUser();
        } else if (matching) {
            view.showUserWithOption(currentUser, nearbyOption);
        } else {
            view.showUserOption(currentUser, nearbyOption);
            startAutoMatch(visible);
        }
    }

    @Override
    public boolean hasPermission() {
        return matchReceived;
    }

    /**
     * A new map is built on each call, so callers can add keys freely. request_id comes from the
     * held match's token, or from the pending request token when no match is held.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (currentUser != null) {
            params.put("user_gender", EventParamUtil.getUserGender(currentUser));
            params.put("user_ban", EventParamUtil.getUserBan(currentUser));
            params.put("user_age", String.valueOf(currentUser.getAge()));
            params.put("user_country", currentUser.getCommonParamCountry());
            if (!TextUtils.isEmpty(currentUser.getOperation())) {
                params.put("user_operation", currentUser.getOperation());
            }
        }
        if (nearbyOption != null) {
            params.put("gender_option", EventParamUtil.getGenderOption(nearbyOption));
        }
        if (currentMatch != null) {
            if (!TextUtils.isEmpty(currentMatch.getOperation())) {
                params.put("match_with_operation", currentMatch.getOperation());
            }
            if (currentMatch.isFakeMatch()) {
                params.put("momento_country", EventParamUtil.getMatchCountry(currentMatch));
                params.put("momento_age", EventParamUtil.getMatchAge(currentMatch));
            } else {
                params.put("match_with_age", EventParamUtil.getMatchAge(currentMatch));
                params.put("match_with_country", EventParamUtil.getMatchCountry(currentMatch));
            }
            params.put("match_with_request_type", currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getModeOption());
            params.put("match_with_gender", EventParamUtil.getMatchGender(currentMatch));
            if (currentMatch.getMatchRoom() != null) {
                params.put("match_with_gender_option", EventParamUtil.getMatchGenderOption(currentMatch));
                params.put("match_with_vip", String.valueOf(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getIsVip()));
            }
            if (!TextUtils.isEmpty(currentMatch.getMatchToken())) {
                params.put("request_id", currentMatch.getMatchToken());
            }
        } else if (!TextUtils.isEmpty(matchToken)) {
            params.put("request_id", matchToken);
        }
        params.put("request_type", "nearby");
        return params;
    }

    @Override
    public NearbyOption getNearbyOption() {
        return nearbyOption;
    }

    /**
     * Records the uid for exclusion from the saved match room. The fromUser argument is not used.
     */
    @Override
    public void scheduleTimeout(boolean fromUser, long uid) {
        hasExcludedUser = true;
        excludedUserIds.add(uid);
    }
}
