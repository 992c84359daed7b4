package com.quasaza.chacha.app.mvp.discover;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.GetAllMatchOptionsResponse;
import com.quasaza.chacha.app.event.BanStatusChangeEvent;
import com.quasaza.chacha.app.event.ClaimPrimeSuccessMessageEvent;
import com.quasaza.chacha.app.event.DailyCoinsCountChangeEvent;
import com.quasaza.chacha.app.event.HalloweenPushEvent;
import com.quasaza.chacha.app.event.HasFaceAvatarMessageEvent;
import com.quasaza.chacha.app.event.MatchLimitAdRewardCommonEvent;
import com.quasaza.chacha.app.event.MatchRewardAdCloseEvent;
import com.quasaza.chacha.app.event.OneLifeCountEndEvent;
import com.quasaza.chacha.app.event.ReclaimVcpRebateSuccessEvent;
import com.quasaza.chacha.app.event.RegionVipChangeEvent;
import com.quasaza.chacha.app.event.SpendGemsMessageEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.event.SubscriptionChangeStickyEvent;
import com.quasaza.chacha.app.event.VideoRegionVipChangeEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AgoraVideoEncoderConfigHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.IMManageHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.PauseAndResumeableTimer;
import com.quasaza.chacha.app.mvp.discover.dispatch.DiscoverEventDispatcher;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.StageOnePopEvent;
import com.quasaza.chacha.app.mvp.discover.helper.RvcToPCHelper;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverAGEventListener;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonMatchMessageEventHandler;
import com.quasaza.chacha.app.mvp.discover.listener.NewImOnlineChannelEventListener;
import com.quasaza.chacha.app.mvp.discover.runnable.CrossMatchWaitingDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.EnableSkipVideoChatRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.MomentToPcWaitingRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.PerferOptionsGuideRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ReceiveChatMessageRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RetryMatchRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomNormalScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomRemoteScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RvcToPcWaitingRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ScreenshotSexyRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.ServerBusyDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.VideoSkipDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.VideoWaitingTimeoutRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingMatchUserAcceptMatchTimeoutRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingMeAcceptMatchTimeoutRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingState5StayDurationRunnable;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.RandomUtil;
import com.quasaza.chacha.app.util.Speech2TextUtilAll;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterConfigChangeEvent;
import common.faceu.data.FilterItem;
import common.faceu.data.response.FilterItemToService;
import common.faceu.util.FaceUnityHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Internal match state for the one-P discover page. It holds the accept flags, timeout runnables
 * on one handler, and EventBus subscriptions active between onStart and onStop.
 */
public class DiscoverOnePInternalPresenter implements DiscoverContract.InternalPresenter {
    private BaseAgoraActivity activity;

    private DiscoverContract.Presenter presenter;
    DiscoverContract.View view;

    private OldUser currentUser;
    private AppConfigInformation appConfig;
    private AppPornConfig pornConfig;
    private VCPConfigs vcpConfigs;
    private GetAllMatchOptionsResponse matchOptionsResponse;
    private GetAccountInfoResponse accountInfoResponse;
    private OldMatch match;
    private String matchToken = null;
    private int loadMode = 0;

    private long lastMessageTime;

    private boolean visible = false;
    private boolean isAgoraStarted = false;
    private boolean isInMatch = false;
    private boolean isMatchDelivered = false;
    private boolean isMatchActive = false;
    private boolean isAccepting = false;
    private boolean waitingConnect = false;
    private String channelName = "";
    private boolean isRiskChecked = false;
    private boolean agoraStartRequested = false;
    private boolean hasReachedMatchCount = false;
    private boolean hangUpByUser = false;
    private boolean acceptTimeoutPending = false;
    private boolean friendAddRequested = false;
    private boolean isInBackground = false;
    private boolean giftSent = false;
    private boolean giftCollecting;

    private int matchStage = 0;

    private boolean isFaceOnReported = false;

    private boolean hasPendingUnlimited = false;
    private List<Integer> allGiftIds = new ArrayList<>();
    private Speech2TextUtilAll speechToText = new Speech2TextUtilAll();

    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePInternalPresenter.class.getSimpleName());
    private Handler handler;
    private WaitingMeAcceptMatchTimeoutRunnable matchAcceptTimeoutRunnable;
    private WaitingMatchUserAcceptMatchTimeoutRunnable matchUserAcceptTimeoutRunnable;
    private VideoWaitingTimeoutRunnable videoWaitingTimeoutRunnable;
    private RvcToPcWaitingRunnable rvcToPcWaitingRunnable;
    private MomentToPcWaitingRunnable momentToPcWaitingRunnable;
    private RetryMatchRunnable retryMatchRunnable;
    private EnableSkipVideoChatRunnable enableSkipVideoChatRunnable;
    private ServerBusyDelayRunnable serverBusyDelayRunnable;
    private ReceiveChatMessageRunnable receiveChatMessageRunnable;
    private ScreenshotSexyRunnable screenshotSexyRunnable;
    private VideoSkipDelayRunnable videoSkipDelayRunnable;
    private List<RoomRemoteScreenshotRunnable> remoteScreenshotRunnables;
    private RoomNormalScreenshotRunnable roomNormalScreenshotRunnable;
    private CrossMatchWaitingDelayRunnable crossMatchWaitingDelayRunnable;
    private WaitingState5StayDurationRunnable waitingState5StayDurationRunnable;
    private PerferOptionsGuideRunnable perferOptionsGuideRunnable;

    private OldMatchMessage oldMatchMessage;

    private boolean isMatchTimedOut;
    private View firstMatchUserView;

    private PauseAndResumeableTimer pauseAndResumeableTimer;

    private DiscoverEventDispatcher eventDispatcher;

    private DiscoverCommonMatchMessageEventHandler commonMatchMessageHandler;
    private DiscoverAGEventListener agEventListener;
    private NewImOnlineChannelEventListener imOnlineChannelEventListener;

    private RvcToPCHelper rvcToPcHelper;

    private List<FilterItemToService> filterItems;
    private List<AllFilterConfig> filterConfigs;

    private boolean faceDetectHangup;

    @Override
    public void clearQueue() {
        // The error code is shown only to a male, unbanned user. Screenshot must also be enabled
        // in the porn config and the view must be usable.
        if (currentUser == null || currentUser.isBanned() || !currentUser.isMale()) {
            return;
        }
        if (pornConfig == null || pornConfig.isDisableScreenshot()) {
            return;
        }
        if (isCalling()) {
            return;
        }
        view.showErrorCode(10, "");
    }

    @Override
    public void loadSettings() {
        faceDetectHangup = true;
    }

    @Override
    public void dismissPanel() {
        // The video waiting timeout is removed before the match video starts, so it cannot fire
        // over the started video.
        handler.removeCallbacks(videoWaitingTimeoutRunnable);
        startMatchVideo(firstMatchUserView);

        oldMatchMessage = null;
    }

    @Override
    public boolean isCalling() {
        // Callers use this as the "view unusable" guard before touching view. It is true once the
        // activity is destroyed or after onDestroy has cleared view.
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    @Override
    public void onMatchEnd() {
        logger.debug("startAgora canStartAgora={}", canStartAgora());
        if (isAgoraStarted && !isCalling()) {
            view.setRefreshing(isMatchDelivered);
        }
        // agoraStartRequested stays true, so every later onStart calls this method again.
        if (canStartAgora()) {
            isAgoraStarted = true;
            agoraStartRequested = true;
            // A fresh listener is built on each start and registered with the engine's event
            // handler before the engine is configured.
            agEventListener = new DiscoverAGEventListener(commonMatchMessageHandler);
            AgoraEngineWorkerHelper.getInstance().getEventHandler().addListener(agEventListener);
            AgoraEngineWorkerHelper.getInstance().configEngine();
            AgoraVideoEncoderConfigHelper.INSTANCE.updateDeviceScore();
            view.showUserState(currentUser, hasReachedMatchCount, isInMatch, isMatchDelivered);
        }
    }

    @Override
    public boolean isConnected() {
        return friendAddRequested;
    }

    @Override
    public void setSpeakerOn(boolean byMe) {
        logger.debug("acceptMatch byMe:{}", byMe);
        // Every flag change below relies on this guard, so a repeated accept from the same side
        // returns here and changes nothing.
        if (!setCameraOn(byMe)) {
            return;
        }

        // Public rooms use their own path and return before the page change, timeouts and connect
        // report below. acceptMatch runs only once both sides have accepted, and only if the room
        // is not a public match enter.
        if (match != null && match.isPublicRoomWithMatch()) {
            if (byMe) {
                Map<String, String> params = getFilterParams();
                AnalyticsUtil.getInstance().logEventWithMap("MATCH_ACCEPT", params);
                DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_ACCEPT", params);
                MatchMessageWrapperHelper.sendMatchStartNotice(match);
                isMatchActive = true;
            } else {
                isAccepting = true;
            }
            if (isAccepting && isMatchActive) {
                if (!match.isPublicMatchEnter()) {
                    acceptMatch(match, true);
                }
            }
            return;
        }

        onPageChanged(4);

        // My own accept: cancel my accept timeout and arm the peer's accept timeout. The peer
        // timeout is skipped if the peer has already accepted.
        if (byMe) {
            MatchMessageWrapperHelper.sendMatchStartNotice(match);
            handler.removeCallbacks(matchAcceptTimeoutRunnable);
            isMatchActive = true;
            if (!isAccepting) {
                // The peer wait length comes from remote config and depends on whether auto accept
                // is enabled.
                if (appConfig.isAutoAccept()) {
                    handler.postDelayed(matchUserAcceptTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getRvcMaxWaitingTime());
                } else {
                    handler.postDelayed(matchUserAcceptTimeoutRunnable, FirebaseRemoteConfigHelper.getInstance().getMatchAcceptStage3());
                }
            }
            // In a one-P room, if the peer has not accepted yet, the accept timeout path runs
            // right away instead of waiting.
            if (match.getMatchRoom().isMatchOnePRoom() && !isAccepting) {
                onMatchAcceptTimeout();
            }
            if (isAccepting) {
                acceptTimeoutPending = false;
            }
            OldMatchUser matchUserWrapper = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
            // Stage 4 can be skipped only when the remote flag allows it and the peer is a PC girl
            // or auto-accepts.
            boolean canSkipStage4 = (matchUserWrapper.getIsPcGirl() || matchUserWrapper.getAutoAccept()) && FirebaseRemoteConfigHelper.getInstance().isMatchSkipStage4();
            if (oldMatchMessage != null || (!isAccepting && canSkipStage4)) {
                // Remove before posting so at most one cross match delay is pending. The delay is
                // a random value between 1000 and 2000 ms.
                handler.removeCallbacks(crossMatchWaitingDelayRunnable);
                handler.postDelayed(crossMatchWaitingDelayRunnable, RandomUtil.nextInt(1000, 2000));
            }
            unmuteLocalVideo();
        } else {
            isAccepting = true;
            handler.removeCallbacks(matchUserAcceptTimeoutRunnable);
            if (isMatchActive) {
                acceptTimeoutPending = false;
            }
        }

        reportMatchConnect();
        if (waitingConnect && firstMatchUserView != null) {
            refreshMatchUserView();
        }
        // Once an accept is processed, a pending server busy prompt or preference guide must not
        // fire.
        handler.removeCallbacks(serverBusyDelayRunnable);
        handler.removeCallbacks(perferOptionsGuideRunnable);
    }

    @Override
    public void showMatchHint() {
        isRiskChecked = true;
    }

    @Override
    public boolean setCameraOn(boolean byMe) {
        // Pure check with no side effects. Each side can accept once per match: a byMe call needs
        // isMatchActive still false, a peer call needs isAccepting still false. It also needs the
        // page visible, Agora started, a delivered match, and isSoundOn() false.
        return visible && isAgoraStarted && isMatchDelivered &&
                ((byMe && !isMatchActive) || (!byMe && !isAccepting)) &&
                !isSoundOn();
    }

    @Override
    public void onCallEnd() {
        // The gift panel opens with an empty list only once the match count is reached and
        // isSoundOn() is false.
        if (!isSoundOn() && hasReachedMatchCount) {
            view.showGiftPanel(firstMatchUserView, new ArrayList<>(), getConfig(), giftCollecting);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanStatusChangeEvent(BanStatusChangeEvent event) {
        if (event == null || currentUser == null || isCalling()) {
            return;
        }

        int banType = event.getBanType();
        // The new ban status is stored locally first, then persisted through CurrentUserHelper.
        currentUser.setBanStatus(banType);
        // Mute applies only while running, when the user is now banned and the event is not RVC.
        if (isRunning() && currentUser.isBanStatus() && event.isNotRvc()) {
            presenter.onMuteChanged(true);
        }
        CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClaimPrimeGemsSuccess(ClaimPrimeSuccessMessageEvent event) {
        refreshUserInfo();
    }


    @Override
    public void onCreate() {
        // The no-argument Handler binds to the looper of the thread running onCreate. All timeout
        // runnables below are posted on this one handler.
        Handler timeoutHandler = new Handler();
        handler = timeoutHandler;
        // These constructors cast presenter to DiscoverOnePPresenter, so onCreate needs that
        // concrete type or it throws ClassCastException.
        commonMatchMessageHandler = new DiscoverCommonMatchMessageEventHandler((DiscoverOnePPresenter) presenter);
        imOnlineChannelEventListener = new NewImOnlineChannelEventListener(presenter);
        matchAcceptTimeoutRunnable = new WaitingMeAcceptMatchTimeoutRunnable((DiscoverOnePPresenter) presenter);
        matchUserAcceptTimeoutRunnable = new WaitingMatchUserAcceptMatchTimeoutRunnable((DiscoverOnePPresenter) presenter);
        videoWaitingTimeoutRunnable = new VideoWaitingTimeoutRunnable((DiscoverOnePPresenter) presenter);
        retryMatchRunnable = new RetryMatchRunnable((DiscoverOnePPresenter) presenter);
        enableSkipVideoChatRunnable = new EnableSkipVideoChatRunnable((DiscoverOnePPresenter) presenter);
        serverBusyDelayRunnable = new ServerBusyDelayRunnable((DiscoverOnePPresenter) presenter);
        receiveChatMessageRunnable = new ReceiveChatMessageRunnable(presenter);
        screenshotSexyRunnable = new ScreenshotSexyRunnable(presenter);
        videoSkipDelayRunnable = new VideoSkipDelayRunnable(presenter);
        roomNormalScreenshotRunnable = new RoomNormalScreenshotRunnable(presenter);
        crossMatchWaitingDelayRunnable = new CrossMatchWaitingDelayRunnable(presenter);
        waitingState5StayDurationRunnable = new WaitingState5StayDurationRunnable((DiscoverOnePPresenter) presenter);
        perferOptionsGuideRunnable = new PerferOptionsGuideRunnable((DiscoverOnePPresenter) presenter);

        IMManageHelper.getInstance().getCommandReceiveListener().addListener(imOnlineChannelEventListener);
        eventDispatcher = new DiscoverEventDispatcher();
        onPageChanged(0);
        speechToText.setOnItemChanged(this::onSpeechTextItem);
        // Bound to the activity lifecycle, so the observer is dropped when the activity is
        // destroyed.
        VideoInputVoiceHelper.INSTANCE.getConfigLiveData().observe(activity, new Observer<SpeechTextConfig>() {
            @Override
            public void onChanged(SpeechTextConfig speechTextConfig) {
                if (isSoundOn()) {
                    return;
                }
                view.showSpeechConfig(speechTextConfig);
                if (speechTextConfig != null) {
                    if (currentUser != null) {
                        // The current user's uid gets the target language, and the matched user's
                        // uid gets the user language.
                        speechToText.setLanguage(currentUser.getUid(), speechTextConfig.getTargetLanguage());
                    }
                    if (getCurrentMatch() != null) {
                        speechToText.setLanguage(getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getUid(),
                                speechTextConfig.getUserLanguage());
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailyCoinsCountChange(DailyCoinsCountChangeEvent event) {
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        logger.debug("onDestroy");
        // A connect that never completed is logged as a timeout with source app_terminate before
        // teardown.
        if (waitingConnect && !hasReachedMatchCount) {
            StatisticUtils.create("MATCH_CONNECT_TIME_OUT").addParams(getFilterParams()).addParam("source", "app_terminate").track2();
        }
        // The quit report is sent before resources are released.
        sendReport(true, "quit_app", "1");
        releaseResources();
        eventDispatcher.destroyHandlers();
        eventDispatcher = null;
        IMManageHelper.getInstance().getCommandReceiveListener().removeListener(imOnlineChannelEventListener);
        imOnlineChannelEventListener = null;
        agEventListener = null;
        // Passing null removes every pending runnable and message on this handler. This must run
        // before the runnable fields and presenter are nulled, so no posted timeout runs against a
        // torn down presenter.
        handler.removeCallbacksAndMessages(null);
        rvcToPcWaitingRunnable = null;
        matchAcceptTimeoutRunnable = null;
        matchUserAcceptTimeoutRunnable = null;
        videoWaitingTimeoutRunnable = null;
        retryMatchRunnable = null;
        enableSkipVideoChatRunnable = null;
        serverBusyDelayRunnable = null;
        screenshotSexyRunnable = null;
        videoSkipDelayRunnable = null;
        roomNormalScreenshotRunnable = null;
        crossMatchWaitingDelayRunnable = null;
        momentToPcWaitingRunnable = null;
        waitingState5StayDurationRunnable = null;
        perferOptionsGuideRunnable = null;
        // With view set to null, isCalling() returns true from now on, so late event or async
        // callbacks return early.
        view = null;
        presenter = null;
        activity = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterConfigChangeEvent(@Nullable FilterConfigChangeEvent event) {
        logger.debug("onFilterConfigChangeEvent : {}", event.getFilterItem());
        FaceUnityHelper.getInstance().loadAllFilterConfigs(new BaseGetObjectCallback<List<AllFilterConfig>>() {
            @Override
            public void onFetched(List<AllFilterConfig> data) {
                // The fetched configs are cached even when the guard below returns early.
                filterConfigs = data;

                if (isCalling() || appConfig == null || !appConfig.isEnableFUFilter() ||
                        filterItems == null || event == null || event.getFilterItem() == null) {
                    return;
                }
                FilterItem filterItem = event.getFilterItem();
                boolean inCurrent = false;
                for (FilterItemToService item : filterItems) {
                    // An applied filter counts as current if its name matches either the unique
                    // name or the plain name.
                    if (item.getName().equals(filterItem.getUniqueName())
                            || item.getName().equals(filterItem.getName())) {
                        inCurrent = true;
                        break;
                    }
                }
                view.applyFilterSelection(data, event.getFilterItem(), inCurrent);
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHalloweenPushEvent(@Nullable HalloweenPushEvent event) {
        // Reads the cached account info. The field is updated only when the view can show it.
        GetAccountInfoResponse accountInfoResponse = AccountInfoHelper.getInstance().getAccountInfoResponse();
        if (accountInfoResponse == null || isCalling()) {
            return;
        }
        this.accountInfoResponse = accountInfoResponse;
        view.showAccountInfo(accountInfoResponse, appConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasFaceAvatar(HasFaceAvatarMessageEvent event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLimitAdRewardCommonEvent(MatchLimitAdRewardCommonEvent event) {
        if (isCalling()) {
            return;
        }
        view.showVoicePrompt();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMatchRewardAdCloseEvent(MatchRewardAdCloseEvent event) {
        if (event == null) {
            return;
        }
        // Removing the sticky event makes it act once. Otherwise it would be delivered again at
        // each register in onStart.
        EventBus.getDefault().removeStickyEvent(event);
        // Only when the timer is not running is the match marked as timed out.
        if (!pauseAndResumeableTimer.isRunning()) {
            isMatchTimedOut = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneLifeLimitEnd(OneLifeCountEndEvent event) {
        // The stage one pop is dispatched only in stage 1.
        if (matchStage == 1) {
            eventDispatcher.dispatch(new StageOnePopEvent());
        }
    }

    @Override
    public void onPause() {
        pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(StorePurchaseSuccessMessageEvent event) {
        refreshUserInfo();
        // A purchase made while gifts are being collected is held as pending unlimited.
        if (giftCollecting) {
            hasPendingUnlimited = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReclaimVcpRebateSuccessEvent(ReclaimVcpRebateSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Fields are updated even when the view is gone, so later refreshes see the new user and
        // configs.
        if (event.getUser() != null) {
            this.currentUser = event.getUser();
        }
        if (event.getVcpConfigs() != null) {
            this.vcpConfigs = event.getVcpConfigs();
        }

        if (isCalling()) {
            return;
        }
        view.showVcpPurchase(currentUser, vcpConfigs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedeemVideoRegionEvent(VideoRegionVipChangeEvent event) {
        if (isCalling()) {
            return;
        }
        refreshUserInfo();
        view.hideMainContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegionVipChange(RegionVipChangeEvent event) {
        refreshRegionVip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpendGemsMessage(SpendGemsMessageEvent event) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // This fetch is async and may complete after onDestroy, so the view guard is
                // checked first.
                if (isCalling()) {
                    return;
                }
                currentUser = user;
                view.showBlockedUser(user);
                if (rvcToPcHelper != null) {
                    int money = currentUser.getMoney();
                    rvcToPcHelper.updateMoney(money, true);
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Registration is paired with the unregister in onStop, so subscribers only receive events
        // while started.
        EventBus.getDefault().register(this);
        // Retries an Agora start that was requested before this stop.
        if (agoraStartRequested) {
            onMatchEnd();
        }
        if (visible) {
            if (!isCalling()) {
                view.showLoadingView();
            }
            refreshUserInfo();
            refreshRegionVip();
            refreshMatchOptions();
            loadFilterConfigs();
            refreshAccountInfo();
        } else {
            // When the page is not visible, loadMode is reset to 0 and only the current user is
            // fetched.
            loadMode = 0;
            fetchCurrentUser();
        }
    }

    @Override
    public void onStop() {
        logger.debug("DiscoverOnePInternalPresenter onStop");
        // Unregister first, so no events arrive during the rest of the stop.
        EventBus.getDefault().unregister(this);
        if (!isRefreshing()) {
            // When blocked, an invite notice is sent and the method returns without calling
            // releaseResources.
            if (isBlocked()) {
                MatchMessageWrapperHelper.sendMatchInviteNotice(match);
                return;
            }
            isMatching();
        }
        releaseResources();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscriptionChangeStickyEvent(SubscriptionChangeStickyEvent event) {
        if (event == null) {
            return;
        }
        // Removing the sticky event makes it act once, even though onStart registers again on
        // every start.
        EventBus.getDefault().removeStickyEvent(event);

        if (isCalling()) {
            return;
        }
        view.resetCards();
    }

}
