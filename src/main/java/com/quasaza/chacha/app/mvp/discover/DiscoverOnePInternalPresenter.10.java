package com.quasaza.chacha.app.mvp.discover;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.request.MatchCancelRequest;
import com.quasaza.chacha.app.data.response.AnalyticsEventResponse;
import com.quasaza.chacha.app.data.response.AnalyticsResponse;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetAllMatchOptionsResponse;
import com.quasaza.chacha.app.data.response.GetUserFeatureResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.event.BuyUnlimitedMatchProductSuccessEvent;
import com.quasaza.chacha.app.event.PermanentBanMessageEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.event.TemporaryBanMessageEvent;
import com.quasaza.chacha.app.event.UnbanMessageEvent;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.exts.StringUtilsKt;
import com.quasaza.chacha.app.helper.AccountSwitchHelper;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.helper.RoomOperationHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.PauseAndResumeableTimer;
import com.quasaza.chacha.app.mvp.discover.helper.RvcToPCHelper;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverAGEventListener;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonMatchMessageEventHandler;
import com.quasaza.chacha.app.mvp.discover.runnable.MomentToPcWaitingRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.PerferOptionsGuideRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ReceiveChatMessageRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomRemoteScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ServerBusyDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingMeAcceptMatchTimeoutRunnable;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatManager;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatState;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import common.faceu.data.AllFilterConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverOnePInternalPresenter implements DiscoverContract.InternalPresenter {

    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePInternalPresenter.class.getSimpleName());

    private PauseAndResumeableTimer pauseAndResumeableTimer;

    private OldMatch match;
    private OldMatchMessage oldMatchMessage;

    private OnlineOption onlineOption;

    private AppConfigInformation appConfig;
    private AppPornConfig pornConfig;
    private VCPStatusInfo vcpStatusInfo;
    private OldUser currentUser;
    private String matchToken = null;

    private GetUserFeatureResponse userFeatureResponse;

    private Handler handler;

    private boolean isInitialized = false;
    private boolean isAgoraStarted = false;
    private boolean isInMatch = false;
    private boolean isPaused = false;
    private boolean isMatchDelivered = false;
    private boolean isMatchActive = false;
    private boolean isAccepting = false;
    private String lastLeaveReason;
    private long matchStartTime;
    private long connectTime;
    private boolean autoStart = true;
    private boolean hangUpByUser = false;
    private List<Long> connectedUserIds = new ArrayList<>();

    private boolean isRvcEnabled = false;

    private ServerBusyDelayRunnable serverBusyDelayRunnable;
    private ReceiveChatMessageRunnable receiveChatMessageRunnable;
    private WaitingMeAcceptMatchTimeoutRunnable matchAcceptTimeoutRunnable;
    private MomentToPcWaitingRunnable momentToPcWaitingRunnable;
    private RvcToPCHelper rvcToPCHelper;
    private DiscoverAGEventListener agEventListener;
    private DiscoverCommonMatchMessageEventHandler commonMatchMessageEventHandler;

    private BaseAgoraActivity activity;

    private List<AllFilterConfig> filterConfigs;
    private HashMap<String, String> analyticsParams;
    private GetAllMatchOptionsResponse matchOptionsResponse;
    private long lastMessageTime;
    private long requestStartTime;
    private boolean isMatchTimedOut;
    private boolean isFreeMatchCounted;
    private long lastMatchTime;
    private boolean faceDetectHangup;
    private View firstMatchUserView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoChangedMessageEvent messageEvent) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPermanentBan(PermanentBanMessageEvent messageEvent) {
        // Permanent ban maps to 1, temporary ban to 2 and unban to 0.
        onBanStatusChanged(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTemporaryBan(TemporaryBanMessageEvent event) {
        onBanStatusChanged(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnBan(UnbanMessageEvent event) {
        onBanStatusChanged(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                logger.debug("onVIPStatusRefresh：isVIP = {}", user.getIsVip());
                // currentUser is replaced before the refresh calls, so they read the updated VIP
                // state.
                currentUser = user;
                refreshVipStatus();
                refreshMatchOptions();
            }
        });
    }

    private List<Integer> allGiftIds = new ArrayList<>();
    private boolean isInBackground;
    private boolean isPendingStart;
    private boolean isChatMessagePending = false;
    private boolean giftSent = false;
    private boolean friendAddRequested = false;
    private boolean giftCollecting;
    private boolean isFaceOff;
    private boolean hasPendingUnlimited = false;

    private List<RoomRemoteScreenshotRunnable> remoteScreenshotRunnables;
    private boolean isMatchPending;
    private long connectToMatchTime;
    private String channelName = "";
    private PerferOptionsGuideRunnable perferOptionsGuideRunnable;
    DiscoverContract.View view;

    @Override
    public void pause() {
        isPaused = true;
        // Delayed work is cancelled first so that no busy or guide prompt fires while the page is
        // paused.
        handler.removeCallbacks(serverBusyDelayRunnable);
        handler.removeCallbacks(perferOptionsGuideRunnable);
        // During a pending retry there is no live request to cancel, so pause stops here.
        if (isPendingRetry) {
            if (!isCalling()) {
                view.onMatchStarted();
            }
            return;
        }
        if (isInMatch) {
            onPageChanged(-1);
        }
        logger.debug("pause() mIsPaused={}, ", isPaused);
        // A cancel is sent only while a request is running and no match is ready. A failed cancel
        // is ignored, and nothing is logged.
        if (isRunning() && !isReady()) {
            if (pauseAndResumeableTimer != null) {
                pauseAndResumeableTimer.pause();
            }
            MatchCancelRequest requestBody = new MatchCancelRequest();
            requestBody.setToken(currentUser.getToken());
            requestBody.setRequestId(matchToken);
            logger.debug("cancelMatchRequest()");
            ApiEndpointClient.getApiService().cancelMatchRequest(requestBody).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (HttpRequestUtil.isSuccessful(response)) {
                        Map<String, String> requestMap = buildRequestParams();
                        AnalyticsUtil.getInstance().logEventWithMap("MATCH_REQUEST_CANCEL", requestMap);
                        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_REQUEST_CANCEL", requestMap);
                        // The LogData also writes an event after a successful cancel, alongside
                        // the two analytics logs.
                        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "MATCH_REQUEST_CANCEL:" + TimeUtil.formatTime(TimeUtil.currentTimeMillis()), getFilterParams().toString(), 3));
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public boolean canStartMatch() {
        // A user hang-up blocks auto restart until a new match clears hangUpByUser.
        return !isRunning() && !hangUpByUser;
    }

    @Override
    public void delayCheckInformationIdentify() {
        if (handler != null) {
            // Removing the callback before posting again collapses repeated calls into a single
            // check, 3000 ms after the last call.
            handler.removeCallbacks(stateRefreshRunnable);
            handler.postDelayed(stateRefreshRunnable, 3000L);
        }
    }

    public Runnable stateRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            checkInformationIdentify();
        }
    };

    @Override
    public List<AllFilterConfig> getFilterConfigs() {
        return filterConfigs;
    }

    @Override
    public void onReceiveChatMessage(OldMatchMessage oldMatchMessage) {
        if (isCalling()) {
            return;
        }
        // Bursts of chat messages are debounced: only one runnable runs, 5000 ms after the latest
        // message.
        isChatMessagePending = true;
        handler.removeCallbacks(receiveChatMessageRunnable);
        handler.postDelayed(receiveChatMessageRunnable, 5000L);
    }

    @Override
    public boolean isRvcEnabled() {
        return isRvcEnabled;
    }

    @Override
    public void resume() {
        if (isCalling()) {
            return;
        }
        // Resume applies only while boosted; otherwise isPaused stays true.
        if (view.isBoosted()) {
            isPaused = false;
            if (isPendingRetry) {
                view.showSwipeHint();
                return;
            }
            logger.debug("online option resume mIsPaused={}, option:{}", isPaused, onlineOption);
            if (isInMatch) {
                view.showOnlineMatch(appConfig, currentUser, onlineOption);
                handler.removeCallbacks(serverBusyDelayRunnable);
                // The busy timeout is re-armed from the full configured wait, not from the time
                // left at pause.
                handler.postDelayed(serverBusyDelayRunnable, FirebaseRemoteConfigHelper.getInstance().getMatchMaxWaitTime());
                if (pauseAndResumeableTimer != null)
                    pauseAndResumeableTimer.resume();
                onPageChanged(2);
                HeartBeatManager.getInstance().setState(HeartBeatState.MATCH);
                MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {

                    @Override
                    public void onFetched(MatchSession matchSession) {
                        // The request count is persisted before the screenshot check, so the 1st,
                        // 3rd and 5th resumed requests each consume screenshot time once.
                        int requestCount = matchSession.getRequestCount() + 1;
                        matchSession.setRequestCount(requestCount);
                        MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                        if (!isCalling()) {
                            view.showErrorCode(5, "");
                        }
                        if (currentUser != null && !currentUser.isBanned() &&
                                pornConfig != null && !pornConfig.isDisableScreenshot()) {
                            if (requestCount == 1 || requestCount == 3 || requestCount == 5) {
                                consumePurchaseScreenshotTime();
                            }
                        }
                    }


                });
            }
        }
    }

    @Override
    public void stopAgora() {
        logger.debug("stopAgora mIsStartedAgora={} isViewClosed={}", isAgoraStarted, isCalling());
        // The flag makes stopAgora idempotent; the listener is removed only once per start.
        if (!isAgoraStarted) {
            return;
        }
        refreshCards();

        resetFaceOff();

        AgoraEngineWorkerHelper.getInstance().getEventHandler().removeEventHandler(agEventListener);
        isAgoraStarted = false;
    }

    @Override
    public void onMatchReceived(OldMatch match, AnalyticsResponse analyticsResponse) {
        // The total is logged before any filtering, so it counts every delivery, including those
        // rejected below.
        AnalyticsUtil.getInstance().logEventWithExtraParam("MATCH_RECEIVED_TOTAL", getFilterParams(), "room_id", match.getChannelName());
        DwhAnalyticUtil.getInstance().logEventWithMapAndParam("MATCH_RECEIVED_TOTAL", getFilterParams(), "room_id", match.getChannelName());
        if (isCalling() || !view.isMatchActive()) {
            return;
        }

        if (!canReceiveMatch()) {
            AnalyticsUtil.getInstance().logEventWithExtraParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "stage2", "room_id", match.getChannelName());
            DwhAnalyticUtil.getInstance().logEventWithMapAndParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "stage2", "room_id", match.getChannelName());
            return;
        }
        if (isPaused) {
            AnalyticsUtil.getInstance().logEventWithExtraParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "popup", "room_id", match.getChannelName());
            DwhAnalyticUtil.getInstance().logEventWithMapAndParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "popup", "room_id", match.getChannelName());
            return;
        }
        // The window is measured in milliseconds from requestStartTime, which is reset to 0 once a
        // match is accepted further down; a second delivery for the same token then yields a
        // duration near the current epoch time, far above 10000, and is rejected. A negative
        // duration, from a start time later than the current clock, is rejected too.
        long duration = TimeUtil.currentTimeMillis() - requestStartTime;
        // only a match answering the current request within 10 seconds is accepted
        if (TextUtils.isEmpty(matchToken) || !matchToken.equals(match.getMatchToken()) || duration < 0L || duration > 10000L) {
            AnalyticsUtil.getInstance().logEventWithExtraParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "invalid", "room_id", match.getChannelName());
            DwhAnalyticUtil.getInstance().logEventWithMapAndParams("MATCH_RECEIVED_INVALID", getFilterParams(),
                    "ignore", "invalid", "room_id", match.getChannelName());
            return;
        }
        long freeMatchCount = 0L;
        isPendingStart = false;
        isFreeMatchCounted = false;
        hasPendingUnlimited = false;

        hangUpByUser = false;
        isMatchActive = false;
        isAccepting = false;
        isMatchPending = false;
        // Marking the match as delivered makes canReceiveMatch() false, so any later match is
        // dropped at the "stage2" check until this flag is cleared.
        isMatchDelivered = true;
        isRvcEnabled = false;
        friendAddRequested = false;
        isInBackground = false;
        isChatMessagePending = false;
        giftSent = false;
        faceDetectHangup = false;
        isMatchTimedOut = false;
        this.match = match;
        lastLeaveReason = "";
        connectToMatchTime = 0L;
        matchStartTime = 0L;
        connectTime = 0L;
        connectedUserIds.clear();
        lastMessageTime = TimeUtil.currentTimeMillis();

        // lastMatchTime is in seconds and requestStartTime is in milliseconds. Both deltas must be
        // taken before they are zeroed further down.
        long waitingTime = TimeUtil.currentTimeSeconds() - lastMatchTime;
        long requestDeliverTime = TimeUtil.currentTimeMillis() - requestStartTime;

        if (analyticsResponse != null) {
            List<AnalyticsEventResponse> analyticsEventResponse = analyticsResponse.getEvents();
            if (analyticsEventResponse != null && !analyticsEventResponse.isEmpty()) {
                StatisticUtils statisticUtils;
                for (AnalyticsEventResponse eventResponse : analyticsEventResponse) {
                    if (eventResponse != null && !TextUtils.isEmpty(eventResponse.getName()) && eventResponse.getProperties() != null && !eventResponse.getProperties().isEmpty()) {
                        // analyticsParams is overwritten by every event that has a name and
                        // properties, not only by MATCH_RECEIVED, so the last such event in the
                        // list is what stays in the field.
                        analyticsParams = StringUtilsKt.toStringMap(eventResponse.getProperties());
                        if (eventResponse.getName().equals("MATCH_RECEIVED")) {
                            statisticUtils = StatisticUtils.create(eventResponse.getName())
                                    .addParams(analyticsParams);
                            if (requestDeliverTime > 0L) {
                                // The delivery time is reported in whole seconds: 4500 ms becomes
                                // "4". Zero or negative deltas are left out.
                                statisticUtils.addParam("request_deliver_time", String.valueOf(requestDeliverTime / 1000L));
                            }
                            statisticUtils.addParam("waiting_time", String.valueOf(waitingTime));
                            statisticUtils.track2();
                        }
                    }
                }
            }
        }

        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "MATCH_RECEIVED:" + TimeUtil.formatTime(TimeUtil.currentTimeMillis()),
                getFilterParams() + " waiting time:" + String.valueOf(waitingTime).toString(), 3));
        onPageChanged(3);
        // The pending request is stopped before the card is shown, so no second match request
        // overlaps the one being answered.
        stopMatch();
        // Public-room matches return here. They skip old-message reconciliation, room preparation,
        // the accept timeout and free-count bookkeeping.
        if (match.isPublicRoomWithMatch()) {
            boolean isCheckAccept = appConfig.isAutoAccept();
            view.showMatchCardFull(match, currentUser, isCheckAccept, appConfig, onlineOption);
            return;
        }

        // A buffered message is kept only if it belongs to this match: the same match id for
        // monkey matches, otherwise the same uid as the first other user.
        if (oldMatchMessage != null) {
            String oldMatchId = oldMatchMessage.getMatchId();
            if (match.isMonkeyMatch()) {
                logger.debug("onCommandReceived match:{}, old:{}", match.getMatchId(), oldMatchId);
                if (!TextUtils.isEmpty(oldMatchId) && !TextUtils.isEmpty(match.getMatchId()) && match.getMatchId().equals(oldMatchId)) {
                } else {
                    oldMatchMessage = null;
                }
            } else {
                // This assumes the room has at least one other user wrapper; an empty list throws
                // here.
                if (oldMatchMessage.getUid() != match.getMatchRoom().getOtherUserWrappers().get(0).getUid()) {
                    oldMatchMessage = null;
                }
            }
        }
        prepareMatchRoom();
        boolean isCheckAccept = appConfig.isAutoAccept();
        view.showMatchCardFull(match, currentUser, isCheckAccept, appConfig, onlineOption);
        // If this runnable is not removed before the next match, it can fire against the newer
        // match.
        handler.postDelayed(matchAcceptTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getMatchAcceptStage3());

        boolean is1stMatchReceive = SharedPrefUtils.getInstance().getBooleanWithDefault("IS_MATCH_1ST_RECEIVE", true);
        boolean isAfterNewUser1stMatchRequest = SharedPrefUtils.getInstance().getBooleanWithDefault("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);

        // This fires at most once per install: the flag is written false right after the first
        // qualifying receive.
        if (currentUser.isNewRegistration() && is1stMatchReceive && isAfterNewUser1stMatchRequest) {
            AnalyticsUtil.getInstance().logEventWithMap("MATCH_1ST_RECEIVE", getFilterParams());
            DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_1ST_RECEIVE", getFilterParams());
            SharedPrefUtils.getInstance().putBoolean("IS_MATCH_1ST_RECEIVE", false);
            DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "Event track- MATCH_1ST_RECEIVE", getFilterParams().toString(), 3));
        }
        requestStartTime = 0L;
        lastMatchTime = 0L;
        long storedFreeMatchCount = SharedPrefUtils.getInstance().getLong("FREE_RVC_MATCH_COUNT_" + currentUser.getUid());
        // The counter grows only for non-VIP users who do not spend gems and have no region
        // filter. Otherwise 0 is stored, which resets it. For example, stored 2 becomes 3 for a
        // qualifying user and 0 for a VIP.
        if (onlineOption != null && !onlineOption.isSpendGemsGender() && ListUtil.isEmpty(onlineOption.getRegionList())) {
            if (!currentUser.getIsVip()) {
                freeMatchCount = 1L + storedFreeMatchCount;
            }
        }
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "Free count current:" + freeMatchCount, String.valueOf(freeMatchCount), 3));
        SharedPrefUtils.getInstance().putLong("FREE_RVC_MATCH_COUNT_" + currentUser.getUid(), freeMatchCount);

        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {

            @Override
            public void onFetched(MatchSession matchSession) {
                // While sound is on, the session is neither updated nor written back.
                if (isSoundOn()) {
                    return;
                }

                if (DiscoverOnePInternalPresenter.this.match.getMatchRoom().isMatchOnePRoom()) {
                    matchSession.setReceiveCount(matchSession.getReceiveCount() + 1);
                }
                MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
        AccountSwitchHelper.getInstance().fetchSettings(new BaseGetObjectCallback.SimpleCallback<>());
        RoomOperationHelper.getInstance().reportMatchRiskShown(this.match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getMatchRiskInfo(), this.match);
    }

    @Override
    public VCPStatusInfo getVcpStatusInfo() {
        return vcpStatusInfo;
    }

    @Override
    public boolean canReceiveMatch() {
        // All four conditions must hold. A match already delivered blocks new ones until it is
        // cleared.
        return isInitialized && isAgoraStarted && !isMatchDelivered && !isCalling();
    }

    @Override
    public void onMomentToPcCountChanged(int size) {
        // A zero or negative count updates the badge at once. Positive counts are debounced by
        // 1000 ms.
        if (size <= 0) {
            view.setTabBadge(size);
        } else {
            handler.removeCallbacks(momentToPcWaitingRunnable);
            handler.postDelayed(momentToPcWaitingRunnable, 1000L);
        }
    }

    @Override
    public void onRemoteUserJoined(View itemView, long uid) {
        if (isSoundOn()) {
            return;
        }
        // Join ids are not deduplicated, so a repeated join of the same uid counts toward
        // getMatchUserCount().
        connectedUserIds.add(uid);
        if (connectedUserIds.size() == match.getMatchUserCount()) {
            // This keeps the view of the user whose join brings the count to the expected total.
            firstMatchUserView = itemView;
        }
        checkAllUsersConnected();
    }

    @Override
    public boolean isInMatch() {
        return isInMatch;
    }

    @Override
    public void stopAudioMixing() {
        AgoraEngineWorkerHelper.getInstance().stopAudioMixing();
    }

    @Override
    public void screenRvcSpam() {
        if (isCalling()) {
            return;
        }
        logger.debug("screenRvcSpam");
        view.showErrorCode(17, "");
    }

    @Override
    public void enableAutoStart() {
        // The flag must be set before onMatchEnd() so that the end handling sees auto start
        // enabled.
        autoStart = true;
        onMatchEnd();
    }


    @Override
    public void onUserFeatureReceived(boolean isUnstable, boolean isHangup, boolean isSexy, String matchUserTag) {
        // The response object is created once and then mutated in place, so holders of the
        // reference see the new values.
        if (userFeatureResponse == null) {
            userFeatureResponse = new GetUserFeatureResponse(isUnstable, isHangup, isSexy, matchUserTag);
        } else {
            userFeatureResponse.setUnstable(isUnstable);
            userFeatureResponse.setHangup(isHangup);
            userFeatureResponse.setSexy(isSexy);
            userFeatureResponse.setMatchUserTag(matchUserTag);
        }
        applyMatchUserTag(matchUserTag);
        resetPendingState();
    }

    private boolean isPendingRetry = false;

    @Override
    public void resetFaceOff() {
        // The flag is cleared even while calling. Only the view update is skipped.
        isFaceOff = false;
        if (isCalling()) {
            return;
        }
        view.setSoundEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(BuyUnlimitedMatchProductSuccessEvent buyUnlimitedMatchProductSuccessEvent) {
        if (isCalling()) {
            return;
        }
        view.showNoMoreUsers();
        // The unlimited purchase is deferred only while gifts are being collected.
        if (giftCollecting) {
            hasPendingUnlimited = true;
        }
    }
}
