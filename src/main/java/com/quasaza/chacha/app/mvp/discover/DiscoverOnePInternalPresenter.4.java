package com.quasaza.chacha.app.mvp.discover;

import android.os.Handler;
import android.view.View;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.MatchRiskResponse;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.helper.RoomOperationHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.PauseAndResumeableTimer;
import com.quasaza.chacha.app.mvp.discover.runnable.EnableSkipVideoChatRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.PerferOptionsGuideRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomNormalScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomRemoteScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ScreenshotSexyRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ServerBusyDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.SpamScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.VideoSkipDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.VideoWaitingTimeoutRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingState5StayDurationRunnable;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.business.MatchSuccessUtil;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatManager;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatState;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverOnePInternalPresenter implements DiscoverContract.InternalPresenter {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePInternalPresenter.class.getSimpleName());

    private BaseAgoraActivity activity;

    DiscoverContract.View view;
    private DiscoverContract.Presenter presenter;

    private Handler handler;

    private RoomNormalScreenshotRunnable roomNormalScreenshotRunnable;
    private List<SpamScreenshotRunnable> spamScreenshotRunnables;
    private List<RoomRemoteScreenshotRunnable> remoteScreenshotRunnables;
    private EnableSkipVideoChatRunnable enableSkipVideoChatRunnable;
    private ScreenshotSexyRunnable screenshotSexyRunnable;

    private VideoSkipDelayRunnable videoSkipDelayRunnable;
    private ServerBusyDelayRunnable serverBusyDelayRunnable;
    private VideoWaitingTimeoutRunnable videoWaitingTimeoutRunnable;
    private WaitingState5StayDurationRunnable waitingState5StayDurationRunnable;
    private PerferOptionsGuideRunnable perferOptionsGuideRunnable;
    private OldMatch match;
    private OldUser currentUser;
    private AppConfigInformation appConfig;
    private AppPornConfig pornConfig;
    private GetAccountInfoResponse accountInfoResponse;

    private int loadMode = 0;
    private boolean isFetchingUser = false;
    private boolean isInMatch = false;
    private boolean isPaused = false;
    private boolean isAccepting = false;
    private boolean isConnected = false;
    private boolean hasMatchUpdate = false;
    private boolean isMatchTimedOut;
    private long matchStartTime;

    private long connectTime;
    private View firstMatchUserView;
    private List<Long> connectedUserIds = new ArrayList<>();
    private List<Long> connectedUnionIds = new ArrayList<>();
    private boolean isVideoReady;
    private boolean acceptTimeoutPending = false;
    private String channelName = "";
    private boolean isRiskChecked = false;
    private boolean hasReachedMatchCount = false;
    private boolean hasPendingUnlimited = false;

    private boolean isPendingRetry = false;
    private List<Integer> allGiftIds;
    private List<Integer> pendingIds = new ArrayList<>();

    private OnlineOption onlineOption;

    private PauseAndResumeableTimer pauseAndResumeableTimer;

    private void startMatchVideo(View matchUserDesView) {
        // The room counts as full when every expected user has joined. The same condition tells
        // showMatchCard whether the call is connected.
        if (connectedUserIds.size() == match.getMatchUserCount()) {
            hasReachedMatchCount = true;
        }
        view.showMatchCard(match, matchUserDesView, currentUser, connectedUserIds.size() == match.getMatchUserCount(), appConfig, accountInfoResponse);
        logger.debug("dis match user des start video:{}, {}", acceptTimeoutPending, isVideoReady);
        // The per-connection setup below runs only once the room is full.
        if (connectedUserIds.size() == match.getMatchUserCount()) {
            // 连接成功
            hasPendingUnlimited = false;
            AgoraEngineWorkerHelper.getInstance().muteRemoteAudioStream(connectedUserIds.get(0), false);
            AgoraEngineWorkerHelper.getInstance().startRecorder(match.getAgoraRvcStatus(), match.getChannelName());
            onPageChanged(6);
            HeartBeatManager.getInstance().setState(HeartBeatState.RVC);

            matchStartTime = TimeUtil.getCurrentTime();
            // This is the time from reportMatchConnect setting connectTime until the room became
            // full.
            long timeToAccept = matchStartTime - connectTime;
            // Each runnable is removed before it is posted so it is never queued twice. The
            // waiting timeout is cancelled because the room is now full.
            handler.removeCallbacks(enableSkipVideoChatRunnable);
            handler.postDelayed(enableSkipVideoChatRunnable, FirebaseRemoteConfigHelper.getInstance().getEnableSkipVideoChatDelay());
            handler.removeCallbacks(videoWaitingTimeoutRunnable);

            int needSexyCount = SharedPrefUtils.getInstance().getInt("NEED_SCREENSHOT_SEXY_COUNT");
            // The stored count drops by one for each full connection, with a sexy screenshot 4 s
            // after connect, until it reaches 0.
            if (needSexyCount > 0) {
                handler.removeCallbacks(screenshotSexyRunnable);
                handler.postDelayed(screenshotSexyRunnable, 4000L);
                SharedPrefUtils.getInstance().putInt("NEED_SCREENSHOT_SEXY_COUNT", --needSexyCount);
            }
            SharedPrefUtils.getInstance().putInt("MATCH_DETECT_FACE_COUNT", 0);

            // The face filter is enabled only when the first user does not need risk blur.
            if (appConfig.isEnableFUFilter()) {
                if (!match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().isNeedBlurRisk()) {
                    enableFaceFilter();
                }
            } else {
                setPaused(true);
            }
            // Incoming is notified only when the option neither spends gems on gender nor
            // restricts regions.
            boolean notifyIncoming = !onlineOption.isSpendGemsGender() && ListUtil.isEmpty(onlineOption.getRegionList());
            reportVideoConnected(timeToAccept, notifyIncoming);
            int skipCount = SharedPrefUtils.getInstance().getInt("MATCH_SKIP_SHOW_TIME");
            // The counter increases while it is 3 or less, so it stops at 4.
            if (skipCount <= 3) {
                SharedPrefUtils.getInstance().putInt("MATCH_SKIP_SHOW_TIME", skipCount + 1);
            }

            handleMatchSuccess();
            MatchSuccessUtil.onMatchSuccess();

            OldMatchUser firstMatchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
            if (firstMatchUser.getIsPcGirl()) {
                MatchSuccessUtil.onPcGirlMatched(currentUser);
            }

            if (pornConfig.getRoomNormalScreenshotMillis() > 0) {
                handler.removeCallbacks(roomNormalScreenshotRunnable);
                handler.postDelayed(roomNormalScreenshotRunnable, pornConfig.getRoomNormalScreenshotMillis());
            }

            if (match.needSpamScreenshot()) {
                if (spamScreenshotRunnables == null) {
                    spamScreenshotRunnables = new ArrayList<>();
                }
                spamScreenshotRunnables.clear();

                // Times are in seconds; for example, 5 is posted at 5000 ms. The list keeps each
                // posted runnable.
                for (int time : match.getSpanScreenshotTime()) {
                    SpamScreenshotRunnable spamScreenshotRunnable = new SpamScreenshotRunnable(presenter);
                    handler.postDelayed(spamScreenshotRunnable, time * 1000);
                    spamScreenshotRunnables.add(spamScreenshotRunnable);
                }
            }

            initRoomScreenshots();
            // A TP moment match starts moment waiting. The time limit bar is shown only for a real
            // PC girl in TP mode.
            if (appConfig.isTPMode()
                    && match.isTpMomentType()) {
                startMomentWaiting();
            } else if (firstMatchUser.getIsPcGirl() && !firstMatchUser.isFakeMatch() && appConfig.isTPMode()) {
                showTimeLimitBar();
            }

            InterstitialADHelper.getInstance().onVideoChatConnected();
        }
    }

    private void muteLocalVideo() {
        AgoraEngineWorkerHelper.getInstance().muteLocalVideoStream(true);
    }

    private void fetchCurrentUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onFetched(OldUser user) {
                // When the view has closed, the fetch flag is cleared and nothing is initialised.
                if (isViewClosed()) {
                    isFetchingUser = false;
                    return;
                }

                // currentUser is set before the init calls that follow.
                currentUser = user;

                initAppConfig();
                initPornConfig();
                initOnlineOption();
                initAccountInfo();
                initMatchSession();
                initGiftInfo();
                initBackpackInfo();
                initRegionInfo();
                initAdConfig();
                initAgoraEngine();
                initFilterConfig();
                initScreenshotConfig();
                initHeartBeat();
                initMatchState();
            }

            @Override
            public void onError() {
                logger.error("fail to get current user");
                if (isViewClosed()) {
                    return;
                }

                isFetchingUser = false;
                // On error, currentUser may still hold an earlier value or null. loadMode 1 shows
                // the other-user page; any other mode shows recommendations.
                if (loadMode == 1) {
                    view.showOtherUser(currentUser, appConfig);
                } else {
                    view.showRecommendUser(currentUser, appConfig);
                }
            }

            @Override
            public void onNeedLogin() {
                if (isViewClosed()) {
                    return;
                }

                // The activity is finished before the login screen is started.
                activity.finish();
                ActivityUtil.startLoginActivity(activity);
            }
        });
    }

    private void reportMatchConnect() {
        // Connection reporting runs only while a match is accepted but chatting has not started.
        if (!isAcceptedNotChatting()) {
            return;
        }

        logger.debug("match process connect");
        onPageChanged(5);

        Map<String, String> params = getFilterParams();
        AnalyticsUtil.getInstance().logEventWithMap("MATCH_CONNECT", params);
        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_CONNECT", params);
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "MATCH_CONNECT" + ":" +
                TimeUtil.formatTime(TimeUtil.getCurrentTime()), params.toString(), 3));
        if (match.getMatchRoom().isMatchOnePRoom()) {
            view.showMatchLike(match, currentUser, isAccepting);
            view.showMatchPrompt(match, currentUser);
        }

        // Per-connection state is reset here, and connectTime marks the start used for
        // timeToAccept.
        isConnected = true;
        hasMatchUpdate = false;
        isRiskChecked = false;
        connectTime = TimeUtil.getCurrentTime();
        SharedPrefUtils.getInstance().putInt("MATCH_DETECT_FACE_COUNT", 0);
        setLiked(true);
        connectedUnionIds.clear();

        handler.removeCallbacks(videoWaitingTimeoutRunnable);
        // 匹配人满之后, 不进行倒计时
        if (!hasReachedMatchCount) {
            handler.postDelayed(videoWaitingTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getVideoWaitingTimeout());
        }

        if (match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().needRefreshRiskInfo()) {
            RoomOperationHelper.getInstance().getMatchRiskInfo(match, new BaseGetObjectCallback<MatchRiskResponse>() {
                @Override
                public void onFetched(MatchRiskResponse response) {
                    RoomOperationHelper.getInstance().updateMatchRiskInfo(response.getMatchRiskInfo(), match);
                    // The response can arrive after the match has changed. The risk info is stored
                    // either way, but the warning is shown only if the room id and the first
                    // user's union id still match the current match.
                    if (!isDestroyed() && match != null && match.getChannelName().equals(response.getRoomId()) &&
                            match.getMatchRoom() != null && match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser()
                            .getUnionId() == response.getTargetUnionUid()) {
                        view.showRiskWarning(response.getMatchRiskInfo(), false);
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }

        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession data) {
                if (isDestroyed()) {
                    return;
                }

                // Only one-P rooms add to the connect count, but the session is written back in
                // every case.
                if (match.getMatchRoom().isMatchOnePRoom()) {
                    data.setConnectCount(data.getConnectCount() + 1);
                }
                MatchSessionHelper.getInstance().setMatchSession(data, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
    }

    /**
     * 每十秒钟发一次请求
     */
    private void startAutoMatch(boolean isManual) {
        onPageChanged(2);
        HeartBeatManager.getInstance().setState(HeartBeatState.MATCH);

        // The first tick runs after 100 ms, then one every 10 s. Each tick checks again that
        // matching is allowed, the view is active and the request should not be skipped.
        pauseAndResumeableTimer = new PauseAndResumeableTimer(new Runnable() {
            @Override
            public void run() {
                logger.debug("auto match isViewClosed={} isPaused={}", isViewClosed(), isPaused);
                if (!canAutoMatch()) {
                    return;
                }

                if (!view.isMatchActive()) {
                    return;
                }

                if (shouldSkipMatchRequest()) {
                    return;
                }

                sendMatchRequest();
            }
        }, 100, 10 * 1000);
        pauseAndResumeableTimer.scheduleTimer();

        // start match
        if (canAutoMatch()
                && view.isMatchActive()
                && isManual) {
            if (currentUser != null && currentUser.isLessOneDayCreate()) {
                AnalyticsUtil.getInstance().logEventWithExtraParam("MATCH_SESSION_START", getFilterParams(), "sign_up", "d1");
                DwhAnalyticUtil.getInstance().logEventWithExtraParam("MATCH_SESSION_START", getFilterParams(), "sign_up", "d1");
            } else {
                AnalyticsUtil.getInstance().logEventWithMap("MATCH_SESSION_START", getFilterParams());
                DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_SESSION_START", getFilterParams());
            }
        }

        // The server-busy and preference-guide runnables are posted only when not paused;
        // stopMatch removes them.
        if (!isPaused) {
            handler.postDelayed(serverBusyDelayRunnable, FirebaseRemoteConfigHelper.getInstance().getServerBusyDelay());
            handler.postDelayed(perferOptionsGuideRunnable, 10 * 1000);
        }
    }

    private void stopMatch() {
        logger.debug("stopMatch with mIsMatching {}", isInMatch);

        // This guard makes repeated calls harmless once matching has stopped.
        if (!isInMatch) {
            return;
        }

        if (pauseAndResumeableTimer != null) {
            pauseAndResumeableTimer.stopTimer();
            pauseAndResumeableTimer = null;
        }

        isInMatch = false;

        handler.removeCallbacks(serverBusyDelayRunnable);
        handler.removeCallbacks(perferOptionsGuideRunnable);
    }

    private void startMatch(boolean isManual) {
        if (!isMatchReady()) {
            return;
        }
        // isInMatch is set before the banner-ad check, so stopMatch still clears state when the
        // swipe-hint path returns without starting the timer.
        isInMatch = true;

        AdMaxConfigHelper.getInstance().onMatchRequested();
        StatisticUtils.event("VIDEO_MATCHING_PAGE").send();

        // With the match banner ad enabled, a user who is not multi-VCP gets the swipe hint and a
        // pending retry instead of auto matching.
        if (AdMaxConfigHelper.getInstance().isMatchBannerAdEnabled()
                && (currentUser != null && !currentUser.isMultiVcp())) {
            isPendingRetry = true;
            view.showSwipeHint();
            return;
        }
        startAutoMatch(isManual);
    }

    private void resetMatchState() {
        // Nothing is reset unless a connection was reported.
        if (!isConnected) {
            return;
        }

        firstMatchUserView = null;
        isConnected = false;
        hasMatchUpdate = false;
        isRiskChecked = false;
        connectedUnionIds.clear();
    }

    private void switchMatchToPc() {
        OldMatchUser firstMatchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        boolean isPcFlag = firstMatchUser.getIsPcGirl() && !firstMatchUser.isFakeMatch();
        boolean isGemsEnough = hasEnoughGems(firstMatchUser.getPrivateCallFee());

        // A private call starts only for a real PC girl (not a fake match), in TP mode, with
        // enough gems for her private call fee. Otherwise the match message is shown instead.
        if (isPcFlag
                && appConfig.isTPMode()
                && isGemsEnough) {
            logger.debug("switchMatchToPc startPC");
            startPrivateCall();
        } else {
            logger.debug("switchMatchToPc startPC fail");
            OldMatch perMatch = match;
            presenter.setNoteVisible("skipped", false);
            view.showMatchMessage(perMatch, "match_pc_guide_page");
        }

        Map<String, String> props = buildReceiverParams();
        ((Map) props).put("discount_pc", CallCouponHelper.getInstance().getPcDiscount());
        ((Map) props).put("gem_enough", isGemsEnough);
        // This request event is logged whether or not the private call started.
        StatisticUtils.event("PC_LINK_VIDDEO_CHAT_REQUEST")
                .params(props)
                .send();
    }

    private void unmuteLocalVideo() {
        AgoraEngineWorkerHelper.getInstance().muteLocalVideoStream(false);
    }

    private void consumePurchaseScreenshotTime() {
        if (pornConfig == null || pornConfig.isDisableScreenshot()) {
            return;
        }
        int remainCount = SharedPrefUtils.getInstance().getInt("REMAIN_PURCHASE_SCREENSHOT_TIME");
        if (remainCount == 1
                || remainCount == 2
                || remainCount == 3) {
            // The count is still consumed when the view is closed; only the error display is
            // skipped.
            if (!isViewClosed()) {
                view.showErrorCode(6, "");
            }
            // Only stored counts of 1, 2 or 3 are consumed: 3 becomes 2, while 2 and 1 both become
            // 0, because a result of 1 is forced to 0. Zero, negative values and counts above 3
            // are left unchanged and show no error.
            if (--remainCount == 1) {
                remainCount = 0;
            }
            SharedPrefUtils.getInstance().putInt("REMAIN_PURCHASE_SCREENSHOT_TIME", remainCount);
        }
    }
}
