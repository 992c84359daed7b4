package com.quasaza.chacha.app.mvp.discover;

import android.os.Handler;
import android.util.Log;
import com.apkfuns.publicroomlibrary.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.PreferOption;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AutoAcceptConditionHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MatchBanHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.MatchEnoughDurationMessageEvent;
import com.quasaza.chacha.app.mvp.discover.helper.RvcToPCHelper;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverAGEventListener;
import com.quasaza.chacha.app.mvp.discover.runnable.CrossMatchWaitingDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.EnableSkipVideoChatRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.MomentToPcWaitingRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.PerferOptionsGuideRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ReceiveChatMessageRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RetryMatchRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomNormalScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomRemoteScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RvcToPcWaitingRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ScreenshotSexyRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ServerBusyDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.SpamScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.VideoSkipDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.VideoWaitingTimeoutRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingMatchUserAcceptMatchTimeoutRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingMeAcceptMatchTimeoutRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingState5StayDurationRunnable;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.Speech2TextUtilAll;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.business.MatchSessionEventUtil;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatManager;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatState;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterItem;
import common.faceu.data.response.FilterItemToService;
import common.faceu.util.FaceUnityHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverOnePInternalPresenter implements DiscoverContract.InternalPresenter {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePInternalPresenter.class.getSimpleName());

    private String lastLeaveReason;
    private PerferOptionsGuideRunnable perferOptionsGuideRunnable;

    private WaitingState5StayDurationRunnable waitingState5StayDurationRunnable;
    private CrossMatchWaitingDelayRunnable crossMatchWaitingDelayRunnable;
    private MomentToPcWaitingRunnable momentToPcWaitingRunnable;

    private RvcToPcWaitingRunnable rvcToPcWaitingRunnable;
    private ServerBusyDelayRunnable serverBusyDelayRunnable;
    private ScreenshotSexyRunnable screenshotSexyRunnable;
    private ReceiveChatMessageRunnable receiveChatMessageRunnable;
    private WaitingMeAcceptMatchTimeoutRunnable matchAcceptTimeoutRunnable;
    private WaitingMatchUserAcceptMatchTimeoutRunnable matchUserAcceptTimeoutRunnable;
    private VideoSkipDelayRunnable videoSkipDelayRunnable;
    private EnableSkipVideoChatRunnable enableSkipVideoChatRunnable;
    private VideoWaitingTimeoutRunnable videoWaitingTimeoutRunnable;
    private RoomNormalScreenshotRunnable roomNormalScreenshotRunnable;

    private List<RoomScreenshotRunnable> roomScreenshotRunnables;
    private List<RoomRemoteScreenshotRunnable> remoteScreenshotRunnables;
    private List<SpamScreenshotRunnable> spamScreenshotRunnables;

    private RetryMatchRunnable retryMatchRunnable;
    private DiscoverAGEventListener agEventListener;

    private AppPornConfig pornConfig;
    private List<FilterItemToService> filterItems;
    private List<AllFilterConfig> filterConfigs;
    private OldMatchMessage oldMatchMessage;
    private RvcToPCHelper rvcToPcHelper;
    private OnlineOption onlineOption;
    private int detectFaceCount;
    private VIPStatusInfo vipStatusInfo;
    private long connectTime;
    long availableDuration;
    private String matchToken = null;
    private boolean isInitialized = false;
    private boolean isAgoraStarted = false;
    private boolean isInMatch = false;
    private boolean matchPending;
    private boolean isFinishedByPartner = false;
    private boolean isMatchDelivered = false;
    private boolean isMatchActive = false;
    private boolean isAccepting = false;
    private boolean faceDetectHangup;
    private AppConfigInformation appConfig;

    private CombinedConversationWrapper conversationWrapper;
    private Handler handler;
    private OldMatch match;

    private long matchStartTime;
    private OldUser currentUser;
    private String channelName = "";

    private GetAccountInfoResponse accountInfoResponse;
    private boolean hasReachedMatchCount = false;
    private boolean isMatchPending;
    private boolean autoStart = true;

    private boolean hangUpByUser = false;
    private boolean isInBackground = false;
    private boolean isChatMessagePending = false;
    private boolean giftSent = false;
    private boolean giftCollecting;
    private List<Long> connectedUserIds = new ArrayList<>();
    private boolean isFaceOnReported = false;
    private long lastMessageTime;
    private boolean hasPendingUnlimited = false;
    private List<Integer> allGiftIds = new ArrayList<>();
    private boolean acceptTriggered = false;
    private boolean isPendingRetry = false;
    private boolean isRoomScreenshotSkipped = false;
    private boolean isRoomRemoteScreenshotSkipped = false;
    boolean isMatchRoomReady;
    private long matchDuration;
    private DiscoverContract.Presenter presenter;
    DiscoverContract.View view;
    private BaseAgoraActivity activity;
    private Speech2TextUtilAll speechToText = new Speech2TextUtilAll();
    private HashMap<String, String> analyticsParams;
    private long lastMatchStartTime;
    private boolean isPendingStart;
    private boolean isFreeMatchCounted;
    private boolean isFaceOff;

    @Override
    public void sendReport(boolean byMe, String finishReason, String leaveRoomType) {
        logger.debug("finishMatch（）byMe = {}, finishReason = {}, leaveRoomType = {}", byMe, finishReason, leaveRoomType);
        // Nothing is reported or reset when the presenter is not running.
        if (!isRunning()) {
            return;
        }

        // Records which side ended the match. It stays set after the reset below.
        isFinishedByPartner = !byMe;

        MatchSessionEventUtil.finishMatch(buildFinishReason(byMe, isReady(), finishReason), appConfig);

        if (byMe) {
            MatchMessageWrapperHelper.sendMatchReminderNotice(match);
        }
        if (isMatchDelivered) {
            if (isReady()) {
                // The per-match face detection counter is read and then zeroed, so the next match
                // starts counting from 0.
                detectFaceCount = SharedPrefUtils.getInstance().getInt("MATCH_DETECT_FACE_COUNT");
                logger.debug("finishMatch（） detectFaceCount = {}", detectFaceCount);
                SharedPrefUtils.getInstance().putInt("MATCH_DETECT_FACE_COUNT", 0);


                // These keys are per user, so several accounts on one device keep separate counts.
                long lastFaceTime = SharedPrefUtils.getInstance().getLong("LAST_DETECT_FACE_TIME_" + currentUser.getUid());
                int noFaceCount = SharedPrefUtils.getInstance().getInt("NO_DETECT_FACE_COUNT_" + currentUser.getUid());
                // The no-face counter only holds for the current day. A stamp from an earlier day
                // restarts it at 0.
                if (TimeUtil.isNotToday(lastFaceTime)) {
                    noFaceCount = 0;
                }

                // The counter goes up and the timestamp is refreshed when no face was detected in
                // this match, or when the day's count already stands at 2.
                if (detectFaceCount == 0 || noFaceCount == 2) {
                    SharedPrefUtils.getInstance().putInt("NO_DETECT_FACE_COUNT_" + currentUser.getUid(), ++noFaceCount);
                    SharedPrefUtils.getInstance().putLong("LAST_DETECT_FACE_TIME_" + currentUser.getUid(), TimeUtil.getCurrentTime());
                }
            }

            // Milliseconds. Read below against 4000 (spam screenshot check) and 60000
            // (stable-match event).
            matchDuration = TimeUtil.getCurrentTime() - matchStartTime;
            if (!giftCollecting) {
                updateFinishReason(finishReason);
            }
            setPaused(true);
            AgoraEngineWorkerHelper.getInstance().leaveChannel();
            onViewReady();
            // A skip is only recorded when the partner ended an active match that was not being
            // accepted and auto-accept is off.
            if (!isAccepting && isMatchActive && !appConfig.isAutoAccept() && !byMe) {
                AutoAcceptConditionHelper.INSTANCE.recordMatchSkip();
            }
        }

        if (hasReachedMatchCount) {
            // The helper is read into a local and then cleared, so onMatchFinish runs at most once
            // per match.
            RvcToPCHelper helper = rvcToPcHelper;
            if (helper != null) {
                helper.onMatchFinish(byMe && giftCollecting, hasPendingUnlimited, allGiftIds);
                rvcToPcHelper = null;
            }
            // A gift-collecting finish only clears the flag. End-of-match tracking and the
            // duration checks below are skipped.
            if (giftCollecting) {
                giftCollecting = false;
            } else {
                trackMatchEnd(byMe, finishReason);
                // Matches shorter than 4 seconds that ask for a spam screenshot take the
                // onDestroy2 path.
                if (matchDuration < 4000 && match.needSpamScreenshot()) {
                    onDestroy2();
                }
                if (currentUser != null && currentUser.isLessOneDayCreate() && matchDuration > 60000
                        && match.getMatchRoom().getFirstMatchUserWrapper().isFemale()) {
                    AppsFlyerUtil.getInstance().trackEvent("STABLE_MATCH");
                }
            }
            // -1 is passed as the countdown value when screenshots were skipped and sound is off.
            if (isRoomScreenshotSkipped && !isSoundOn()) {
                view.showCountdownTip(-1, match.getChannelName(), match.getMatchRoom().getFirstMatchUserWrapper().getUid());
            }
            if (isRoomRemoteScreenshotSkipped && !isSoundOn()) {
                view.showCallTimer(-1, match.getChannelName(), match.getMatchRoom().getFirstMatchUserWrapper().getSafetyUid());
            }
            VideoInputVoiceHelper.INSTANCE.setChannelAndConfig(null, "");
            speechToText.clearLanguages();
        }

        if(matchStartTime > 0) {
            // Whole seconds, truncated. For example, 45,300 ms gives 45, which is counted in the
            // thirty-to-sixty bucket.
            long duration = (TimeUtil.getCurrentTime() - matchStartTime) / 1000;
            // The callback runs later, after this method has reset the fields below (match becomes
            // null, matchStartTime 0), so the face-off flag and the match are copied into locals
            // first.
            boolean isFaceOff = this.isFaceOff;
            OldMatch oldMatch = match;
            MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
                @Override
                public void onFetched(MatchSession matchSession) {
                    // With no match at the time of finishing, the session statistics are left
                    // unchanged.
                    if (oldMatch == null) {
                        return;
                    }
                    // Total time and the duration buckets are only updated for one-P rooms. The
                    // face on/off counter below is updated for every room type.
                    if (oldMatch.getMatchRoom().isMatchOnePRoom()) {


                    matchSession.setTotalTimeDuration(matchSession.getTotalTimeDuration() + duration);

                    if (duration > 0L && duration <= 10L) {
                        matchSession.setBetweenZeroToTenCount(matchSession.getBetweenZeroToTenCount() + 1);
                    } else if (duration > 10L && duration <= 30L) {
                        matchSession.setBetweenTenToThirtyCount(matchSession.getBetweenTenToThirtyCount() + 1);
                    } else if (duration > 30L && duration <= 60L) {
                        matchSession.setBetweenThirtyToSixtyCount(matchSession.getBetweenThirtyToSixtyCount() + 1);
                    } else if (duration > 60L && duration <= 180L) {
                        matchSession.setBetweenSixtyToHundrendEightyCount(matchSession.getBetweenSixtyToHundrendEightyCount() + 1);
                    } else {
                        matchSession.setBeyondHundrendEightyCount(matchSession.getBeyondHundrendEightyCount() + 1);
                    }
                    }
                    if (isFaceOff) {
                        matchSession.setFaceOffCount(matchSession.getFaceOffCount() + 1);
                    } else {
                        matchSession.setFaceOnCount(matchSession.getFaceOnCount() + 1);
                    }
                    // The changed session has to be written back, or the counters above are lost.
                    MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                }
            });
        }

        // 180000 ms is 3 minutes. Only longer matches post the enough-duration event.
        if (matchStartTime > 0 && TimeUtil.getCurrentTime() - matchStartTime > 180000) {
            MatchEnoughDurationMessageEvent event = new MatchEnoughDurationMessageEvent();
            event.setEnoughDuration(true);
            EventBus.c().l(event);
        }

        resetMatchState();

        connectedUserIds.clear();

        // Every pending runnable is cancelled so none of them fires against the state cleared
        // below.
        handler.removeCallbacks(rvcToPcWaitingRunnable);
        handler.removeCallbacks(retryMatchRunnable);
        handler.removeCallbacks(enableSkipVideoChatRunnable);
        handler.removeCallbacks(matchAcceptTimeoutRunnable);
        handler.removeCallbacks(matchUserAcceptTimeoutRunnable);
        handler.removeCallbacks(serverBusyDelayRunnable);
        handler.removeCallbacks(receiveChatMessageRunnable);
        handler.removeCallbacks(videoWaitingTimeoutRunnable);
        handler.removeCallbacks(screenshotSexyRunnable);
        handler.removeCallbacks(videoSkipDelayRunnable);
        handler.removeCallbacks(roomNormalScreenshotRunnable);
        handler.removeCallbacks(crossMatchWaitingDelayRunnable);
        handler.removeCallbacks(momentToPcWaitingRunnable);
        if (!ListUtil.isEmpty(spamScreenshotRunnables)) {
            for (SpamScreenshotRunnable spamScreenshotRunnable : spamScreenshotRunnables) {
                handler.removeCallbacks(spamScreenshotRunnable);
            }
        }
        if (!ListUtil.isEmpty(roomScreenshotRunnables)) {
            for (RoomScreenshotRunnable roomScreenshotRunnable : roomScreenshotRunnables) {
                handler.removeCallbacks(roomScreenshotRunnable);
            }
        }
        if (!ListUtil.isEmpty(remoteScreenshotRunnables)) {
            for (RoomRemoteScreenshotRunnable roomRemoteScreenshotRunnable : remoteScreenshotRunnables) {
                handler.removeCallbacks(roomRemoteScreenshotRunnable);
            }
        }
        handler.removeCallbacks(waitingState5StayDurationRunnable);
        handler.removeCallbacks(perferOptionsGuideRunnable);

        conversationWrapper = null;
        isMatchActive = false;
        isAccepting = false;
        isMatchDelivered = false;
        match = null;
        oldMatchMessage = null;
        hasReachedMatchCount = false;
        isMatchPending = false;
        isInBackground = false;
        isChatMessagePending = false;
        giftSent = false;
        matchStartTime = 0;
        lastMessageTime = 0;
        connectTime = 0;
        lastMatchStartTime = 0;
        detectFaceCount = 0;
        lastLeaveReason = "";
        matchToken = "";
        faceDetectHangup = false;
        isRoomScreenshotSkipped = false;
        isMatchRoomReady = false;
        availableDuration = 0;
        isFreeMatchCounted = false;

        // reportMatch runs after all match fields are reset, so it sees the idle state.
        presenter.reportMatch();
        isPendingStart = false;

        analyticsParams = null;
    }

    @Override
    public boolean isMatching() {
        // A match counts only once it is delivered and is a one-P room.
        return match != null && match.getMatchRoom().isMatchOnePRoom() && isMatchDelivered;
    }


    @Override
    public boolean isLoading() {
        return hasReachedMatchCount;
    }

    @Override
    public void skipUser() {
        if (agEventListener != null) {
            AgoraEngineWorkerHelper.getInstance().getEventHandler().removeEventHandler(agEventListener);
        }
    }

    @Override
    public void reportUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // The user fetch is asynchronous, so the view is not touched if a call started
                // meanwhile.
                if (isCalling()) {
                    return;
                }
                currentUser = user;
                view.showBlockedUser(user);
                if (rvcToPcHelper != null) {
                    rvcToPcHelper.updateMoney(currentUser.getMoney(), false);
                }
                NewMatchOptionHelper.getInstance().getOnlineOption(new BaseGetObjectCallback<OnlineOption>() {
                    @Override
                    public void onFetched(OnlineOption option) {
                        // The option is stored even when a call is active. Only the view update is
                        // skipped.
                        onlineOption = option;
                        if (isCalling()) {
                            return;
                        }
                        view.showOnlineOption(option, user);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        });
        // These run right away without waiting for the user fetch above.
        refreshMatchState();
        onHalloweenPushEvent(null);
    }

    @Override
    public OnlineOption getOnlineOption2() {
        return onlineOption;
    }

    @Override
    public void loadNextUser() {
        // A pending retry is used up exactly once. If it arrives outside a match, it is dropped
        // without starting.
        if (!isPendingRetry) {
            return;
        }
        if (!isInMatch) {
            isPendingRetry = false;
            return ;
        }
        isPendingRetry = false;
        // The accept flag from when the retry was queued is reused.
        startAutoMatch(acceptTriggered);
    }

    @Override
    public boolean isBlocked() {
        // Public-room matches are excluded, even when the match count has been reached.
        return match != null && match.getMatchRoom().isMatchOnePRoom() && !match.isPublicRoomWithMatch() && hasReachedMatchCount;
    }

    @Override
    public void cancelMatch() {
        // Only applies when a filter lock is active and a gem-spending gender or region filter is
        // set.
        if (onlineOption != null && MatchBanHelper.INSTANCE.hasFilterLock() && presenter != null && (onlineOption.isSpendGemsGender() || !ListUtil.isEmpty(onlineOption.getRegionList()))) {
            // The change is made on a copy, so the stored option keeps the user's filters while
            // the server is sent a cleared one.
            OnlineOption option = new OnlineOption(onlineOption);
            option.setGender("");
            option.setRegionList(new ArrayList<>());
            option.setRegionNameList(new ArrayList<>());
            option.setRegionFlagList(new ArrayList<>());
            option.setPreferOption(new PreferOption());
            presenter.updateOnlineState(option, currentUser, false, false);
        }
    }

    public void loadFilterConfigs() {
        // On error the previously loaded filter configs stay in place.
        FaceUnityHelper.getInstance().loadAllFilterConfigs(new BaseGetObjectCallback<List<AllFilterConfig>>() {
            @Override
            public void onFetched(List<AllFilterConfig> filterConfigs) {
                DiscoverOnePInternalPresenter.this.filterConfigs = filterConfigs;
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public boolean isVipUser() {
        // Without VIP status info the user is treated as non-VIP.
        if (vipStatusInfo != null) {
            return vipStatusInfo.isVipUser();
        }
        return false;
    }

    @Override
    public void updateFilters(boolean shouldRetry, boolean skipRetry, boolean isMomentoMatch) {
        if (skipRetry) {
            return;
        }
        // Only one retry is ever queued. Any earlier one is removed before the new one is posted
        // 1.5 s later with fresh settings.
        hangUpByUser = true;
        handler.removeCallbacks(retryMatchRunnable);
        retryMatchRunnable.setShouldRetry(shouldRetry);
        retryMatchRunnable.setIsMomentoMatch(isMomentoMatch);
        handler.postDelayed(retryMatchRunnable, 1500L);
    }

    @Override
    public void stopMatchFlow() {
        // Clears the user-hangup flag that updateFilters sets before the queued retry is
        // cancelled.
        hangUpByUser = false;
        stopMatch();
        handler.removeCallbacks(retryMatchRunnable);
        onPageChanged(1);
        HeartBeatManager.getInstance().setState(HeartBeatState.IDLE);
    }

    @Override
    public void setCardIndex(int position) {
        // Once set, the flag is never cleared by later calls here.
        if (matchPending) {
            return;
        }
        // Without config the threshold is 50. For example, position 50 sets the flag and 49 does
        // not.
        final int matchThushold = appConfig != null ? appConfig.getMatchVoiceThreshold() : 50;
        matchPending = position >= matchThushold;
    }

    @Override
    public void onCardSwiped(int position) {
        // The current user's own uid is never muted.
        if (match != null && position != currentUser.getUid()) {
            AgoraEngineWorkerHelper.getInstance().muteRemoteAudioStream(position, true);
        }
    }

    @Override
    public void setOnlineOption2(OnlineOption option) {
        // A copy is stored, so later changes to the caller's object do not reach this presenter.
        onlineOption = new OnlineOption(option);
    }

    @Override
    public void resetState() {
        FaceUnityHelper.getInstance().getCurrentFilterItems(new FaceUnityHelper.CurrentFilterConfigCallback() {
            @Override
            public void onFilterItemsLoaded(List<FilterItem> filterItems) {
                // The filter list arrives asynchronously, so nothing is applied once a call view
                // is up.
                if (isCalling()) {
                    return;
                }
                if (!filterItems.isEmpty()) {
                    List<FilterItem> composers = new ArrayList<>();
                    for (FilterItem item : filterItems) {
                        switch (item.getType()) {
                            // Type 1 items that are not defaults are collected and shown together
                            // after the loop.
                            case 1:
                                if (!item.isDefaultItem()) {
                                    composers.add(item);
                                }
                                break;
                            case 2:
                                // When FU filters are disabled by config, types other than 1 get
                                // their default item instead of the user's choice.
                                if (appConfig != null && !appConfig.isEnableFUFilter()) {
                                    view.applyFilterItem(FilterItem.constructDefault(item.getType()));
                                } else if (!item.isDefaultItem() && item.isSelect()) {
                                    view.applyFilterItem(item);
                                }
                                break;
                            default:
                                if (appConfig != null && !appConfig.isEnableFUFilter()) {
                                    view.applyFilterItem(FilterItem.constructDefault(item.getType()));
                                } else {
                                    view.applyFilterItem(item);
                                }
                                break;
                        }
                    }
                    if (!composers.isEmpty()) {
                        view.showFilterItems(composers);
                    }
                }
            }
        });
    }

    @Override
    public void acceptMatch(OldMatch match, boolean isNotifyCallerWaiting) {
        // The connect analytics are logged for every call, even when no public-room match follows.
        Map<String, String> params = this.getFilterParams();
        AnalyticsUtil.getInstance().logEventWithMap("MATCH_CONNECT", params);
        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_CONNECT", params);

        // Only a current public-room match is joined. The match argument is not used for this.
        if (this.match != null  && this.match.isPublicRoomWithMatch()) {
            Log.d("PublicRoomService", "startVideoChat type: " + this.match.getMatchWithMatchType() + ", room_id:" + this.match.getChannelName() + ", MatchSessionId:" + this.match.getMatchSessionId() + ", role: " + isNotifyCallerWaiting);
            // Only the side that notifies the waiting caller sends the start notice.
            if (isNotifyCallerWaiting) {
                MatchMessageWrapperHelper.sendMatchStartNotice(this.match);
            }
            String roomId = this.match.getMatchSessionId();
            // The first entry of the other users is taken as the partner, so the room must have at
            // least one other user.
            RoomConfigProxy.INSTANCE.joinPublicRoom(this.activity, roomId, isNotifyCallerWaiting, this.match.getMatchRoom().getOtherUserWrappers().get(0).getUid(), this.match.getMatchRoom().getOtherUserWrappers()
                            .get(0).getName(), this.match.getMatchRoom().getOtherUserWrappers()
                            .get(0).getMiniAvatar(), this.match.getMatchRoom().getOtherUserWrappers()
                            .get(0).getNationCode(), this.match
                            .getChannelName(), this.match
                            .getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getMbxUid(), AppConstant.EnterRoomSource.RVC, null);
            hasReachedMatchCount = true;
            this.view.showMatchEnded(this.match);
            // The listener added here is removed again in skipUser.
            AgoraEngineWorkerHelper.getInstance().getEventHandler().addEventHandler(agEventListener);
        }
    }

    /**
     * Agora starts only once, with no call view active, permissions granted and auto start on.
     */
    public boolean canStartAgora() {
        logger.debug("mIsStartedAgora={}, isViewClosed={} mIsOnePEnabled={}", isAgoraStarted, isCalling(), autoStart);
        return !isAgoraStarted && !isCalling() && PermissionUtil.hasRequiredPermissions() && autoStart;
    }

}
