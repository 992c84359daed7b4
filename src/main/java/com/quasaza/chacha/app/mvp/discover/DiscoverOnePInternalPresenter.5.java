package com.quasaza.chacha.app.mvp.discover;

import android.os.Handler;
import android.text.TextUtils;
import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.request.AppInfo;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.GetAllMatchOptionsResponse;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.PauseAndResumeableTimer;
import com.quasaza.chacha.app.mvp.discover.dispatch.DiscoverEventDispatcher;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.MissionCompleteEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.AgreementEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.AutoAcceptGuideHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.BreakLimitTimeProductHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.EventTemplateHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.InterstitialAdOtherToStageOneHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.InterstitialAdStageOneHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.InterstitialAdStageTwoHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.LimitTimeProductHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.NotificationSettingHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.OneLifeProductHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.OneLimitTimeProductHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.RewardAdFinishOtherToStageOneHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.RvcReNewTipToStageOneHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.TaskRewardShowStageOneHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.UserBanHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.UserMatchRatingHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.UserStoreRatingHandler;
import com.quasaza.chacha.app.mvp.discover.helper.RvcToPCHelper;
import com.quasaza.chacha.app.mvp.discover.runnable.DiscoverCheckMessageHandler;
import com.quasaza.chacha.app.mvp.discover.runnable.EnableSkipVideoChatRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomNormalScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomRemoteScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RoomScreenshotRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.VideoWaitingTimeoutRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingState5StayDurationRunnable;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.mvp.videocall.PcNoMoneyCountTimer;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.response.FilterItemToService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter logic for the one-person discover screen. It tracks config loading, match screenshots,
 * match analytics and the RVC-to-PC flow.
 */
public class DiscoverOnePInternalPresenter implements DiscoverContract.InternalPresenter {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePInternalPresenter.class.getSimpleName());
    /**
     * Thresholds in milliseconds, compared against the time since matchStartTime.
     */
    private static final long TIME_DELAY_AFTER_MATCH_40_SECOND = 40000;
    private static final long TIME_DELAY_AFTER_MATCH_60_SECOND = 60000;

    private String matchToken = null;
    private int loadMode = 0;

    private VideoWaitingTimeoutRunnable videoWaitingTimeoutRunnable;

    private boolean initialized = false;

    private String channelName = "";

    private boolean isMatchTimedOut;

    private Handler handler;

    private OldMatch match;

    private AppPornConfig pornConfig;
    private AppVersionInformation appVersionInformation;
    private GetAllMatchOptionsResponse matchOptionsResponse;
    private AppNoticeInformation appNoticeInformation;
    private GetAccountInfoResponse accountInfoResponse;
    private VIPStatusInfo vipStatusInfo;
    private VCPStatusInfo vcpStatusInfo;
    private List<AllFilterConfig> filterConfigs;
    private List<FilterItemToService> filterItems;
    private VCPConfigs vcpConfigs;

    private OldUser currentUser;
    private OnlineOption onlineOption;
    private List<StoreGemProduct> storeProducts;
    private AppInfo appInfo;
    private AppConfigInformation appConfig;

    private EnableSkipVideoChatRunnable enableSkipVideoChatRunnable;
    private DiscoverEventDispatcher eventDispatcher;

    private boolean isFaceOnReported = false;
    private boolean matchPending;
    private boolean hasPendingUnlimited = false;
    private List<Integer> matchResultValues;
    private WaitingState5StayDurationRunnable waitingState5StayDurationRunnable;
    private PauseAndResumeableTimer pauseAndResumeableTimer;
    private List<Integer> allGiftIds = new ArrayList<>();
    private long matchStartTime;
    private long lastMatchStartTime;

    private List<RoomScreenshotRunnable> roomScreenshotRunnables;
    private boolean isRoomScreenshotSkipped = false;
    private RoomNormalScreenshotRunnable roomNormalScreenshotRunnable;

    private List<RoomRemoteScreenshotRunnable> remoteScreenshotRunnables;
    private boolean isRoomRemoteScreenshotSkipped = false;
    
    private CombinedConversationWrapper conversationWrapper;

    private PcNoMoneyCountTimer pcNoMoneyCountTimer;
    private RvcToPCHelper rvcToPcHelper;
    private boolean giftCollecting;

    DiscoverContract.View view;
    private DiscoverContract.Presenter presenter;
    private BaseAgoraActivity activity;

    /**
     * Runs the one-time page setup only when every required piece of config has arrived. Callers
     * can invoke it after each load; until the last piece is present it only returns. In debug
     * builds it first logs which fields are still null.
     */
    private void finishInitializeIfReady() {
        if (BuildConfig.IS_DEBUG_BUILD) {
            String debugMsg = "finishedInitialize fail: ";
            if (appVersionInformation == null) {
                debugMsg += "mAppVersionInformation,";
            }
            if (appConfig == null) {
                debugMsg += "mAppConfigInformation,";
            }
            if (onlineOption == null) {
                debugMsg += "mOnlineOption,";
            }
            if (appNoticeInformation == null) {
                debugMsg += "mAppNoticeInformation,";
            }
            if (vipStatusInfo == null) {
                debugMsg += "mVipStatus,";
            }
            if (vcpStatusInfo == null) {
                debugMsg += "mVcpStatus,";
            }
            if (pornConfig == null) {
                debugMsg += "mAppPornConfig,";
            }
            if (storeProducts == null) {
                debugMsg += "mStoreProducts,";
            }
            if (accountInfoResponse == null) {
                debugMsg += "mAccountInfoResponse,";
            }
            if (filterConfigs == null) {
                debugMsg += "mAllFilterConfig,";
            }
            if (filterItems == null) {
                debugMsg += "mUserFilterConfigResponse,";
            }
            if (vcpConfigs == null) {
                debugMsg += "mVcpConfigs";
            }
            logger.warn(debugMsg);
        }
        // The order of these checks matters: onlineOption.isEnablePreferOption() is reached only
        // after onlineOption == null has already returned. Match options are required only when
        // the prefer option is enabled. Nothing is shown while a call is in progress or before the
        // face-on report has arrived.
        if (appVersionInformation == null || appConfig == null || onlineOption == null || isCalling() || appNoticeInformation == null || vipStatusInfo == null
                || vcpStatusInfo == null || pornConfig == null
                || accountInfoResponse == null || storeProducts == null || vcpConfigs == null
                || filterConfigs == null || !isFaceOnReported || (matchOptionsResponse == null && onlineOption.isEnablePreferOption())) {
            return;
        }
        logger.debug("finishedInitialize");
        // This method does not read initialized itself. If it is called again with everything
        // present, the whole sequence runs again, including another addHandlers call.
        initialized = true;

        view.showAccountInfo(accountInfoResponse, appConfig);

        view.showConfig(appConfig);

        // Mode 1 shows the online view. Any other mode shows the user card and cancels any match
        // in progress.
        if (loadMode == 1) {
            view.showUserOnline(currentUser, onlineOption);
            view.showBoostPrompt(appConfig, currentUser);
        } else {
            view.showUserCard(currentUser, onlineOption, appConfig);
            logger.debug("user ban init:{}", currentUser.getBannedType());
            view.showBoostPrompt(appConfig, currentUser);
            cancelMatch();
        }
        resetState();

        // The handlers are registered only here because their constructors take appConfig,
        // currentUser, storeProducts and accountInfoResponse, which are non-null only past the
        // check above.
        eventDispatcher.addHandlers(new AgreementEventHandler(view, appConfig, currentUser),
                new MissionCompleteEventHandler(view, currentUser),
                new EventTemplateHandler(view, accountInfoResponse),
                new OneLimitTimeProductHandler(view, currentUser),
                new DiscoverCheckMessageHandler(view),
                new OneLifeProductHandler(view, presenter, storeProducts),
                new BreakLimitTimeProductHandler(view, presenter),
                new UserBanHandler(appConfig, currentUser, view, presenter),
                new LimitTimeProductHandler(),
                new UserMatchRatingHandler(view, presenter),
                new UserStoreRatingHandler(view, presenter),
                new NotificationSettingHandler(view, activity),
                new InterstitialAdOtherToStageOneHandler(),
                new InterstitialAdStageTwoHandler(presenter),
                new InterstitialAdStageOneHandler(),
        		new RewardAdFinishOtherToStageOneHandler(view),
        		new AutoAcceptGuideHandler(view, appConfig),
        		new RvcReNewTipToStageOneHandler(view, currentUser),
                new TaskRewardShowStageOneHandler(view, appInfo));

        // The page switch to 1 comes last, after the view and handlers are ready.
        onPageChanged(1);
    }

    /**
     * Schedules local and remote screenshot runnables at the second offsets given by the match.
     * PictureHelper is reset first so no state from an earlier room carries over.
     */
    private void initRoomScreenshots() {
        PictureHelper.reset();
        if (!ListUtil.isEmpty(match.getRoomScreenshotSecond())) {
            if (roomScreenshotRunnables == null) {
                roomScreenshotRunnables = new ArrayList<>();
            }
            // The list and the skipped flag are reset only when this match supplies seconds. With
            // an empty or null list, the previous list and flag stay as they were.
            roomScreenshotRunnables.clear();
            isRoomScreenshotSkipped = false;
            for (Integer second : match.getRoomScreenshotSecond()) {
                if (second != null) {
                    RoomScreenshotRunnable roomScreenshotRunnable = new RoomScreenshotRunnable(second, match, presenter, view);
                    // 0 still waits 1 s instead of firing at once. A negative value posts nothing
                    // but marks the shot as skipped. In every non-null case the runnable is still
                    // kept in the list, and null entries are ignored.
                    if (second == 0) {
                        handler.postDelayed(roomScreenshotRunnable, 1000);
                    } else if (second < 0){
                        isRoomScreenshotSkipped = true;
                    } else {
                        // The delay second * 1000 is computed in int before it widens to long. For
                        // example, 5 gives 5000 ms, and values above 2147483 overflow.
                        handler.postDelayed(roomScreenshotRunnable, second * 1000);
                    }
                    roomScreenshotRunnables.add(roomScreenshotRunnable);
                }
            }
        }

        if (!ListUtil.isEmpty(match.getRoomRemoteScreenshotSecond())) {
            if (remoteScreenshotRunnables == null) {
                remoteScreenshotRunnables = new ArrayList<>();
            }
            remoteScreenshotRunnables.clear();
            isRoomRemoteScreenshotSkipped = false;
            for (Integer second : match.getRoomRemoteScreenshotSecond()) {
                if (second != null) {
                    RoomRemoteScreenshotRunnable roomRemoteScreenshotRunnable = new RoomRemoteScreenshotRunnable(second, match, presenter, view);
                    // The same rules as for local shots apply: 0 waits 1000 ms, negative values
                    // only set the skipped flag, and positive values wait second * 1000 ms.
                    if (second == 0) {
                        handler.postDelayed(roomRemoteScreenshotRunnable, 1000);
                    } else if (second < 0){
                        isRoomRemoteScreenshotSkipped = true;
                    } else {
                        handler.postDelayed(roomRemoteScreenshotRunnable, second * 1000);
                    }
                    remoteScreenshotRunnables.add(roomRemoteScreenshotRunnable);
                }
            }
        }
    }

    private void handleMatchSuccess() {
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "MATCH_SUCCESS:"+TimeUtil.formatTime(TimeUtil.getCurrentTime()),getFilterParams().toString(),3));
        // The first-match event fires once per install. The result flag defaults to true and is
        // cleared after firing, and the event fires only if the first-request flag was set
        // earlier.
        boolean isNewUserFirstMatchResult = SharedPrefUtils.getInstance().getBooleanWithDefault("IS_NEW_USER_FIRST_MATCH_RESULT", true);
        if (SharedPrefUtils.getInstance().getBooleanWithDefault("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false) && isNewUserFirstMatchResult) {
            AppsFlyerUtil.getInstance().trackEvent("MATCH_1ST_RECEIVE");
            SharedPrefUtils.getInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession matchSession) {
                if (isSoundOn()){
                    return;
                }
                // Only one-P rooms add to the session counts. A partner that is neither female nor
                // male raises only the total. The session is written back in every case where
                // sound is off.
                if (match.getMatchRoom().isMatchOnePRoom()) {
                    matchSession.setSuccessCount(matchSession.getSuccessCount() + 1);
                    if (match != null) {
                        if (match.getMatchRoom().getFirstMatchUserWrapper().isFemale()) {
                            matchSession.setSuccessFemaleCount(matchSession.getSuccessFemaleCount() + 1);
                        }
                        if (match.getMatchRoom().getFirstMatchUserWrapper().isMale()) {
                            matchSession.setSuccessMaleCount(matchSession.getSuccessMaleCount() + 1);
                        }
                    }
                }
                MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
    }

    /**
     * Returns an empty map when there is no match. The receiver id and country are added only when
     * the first match user exists.
     */
    private Map<String, String> buildReceiverParams() {
        Map<String, String> params = new HashMap<>();
        if (match == null) {
            return params;
        }
        params.put("room_id", match.getChannelName());
        params.put("receiver_os", match.getMatchWithOs());
        params.put("receiver_ver", match.getMatchWithVersion());
        OldMatchUser firstMatchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        if (firstMatchUser != null) {
            params.put("receiver_id", String.valueOf(firstMatchUser.getUid()));
            params.put("receiver_country", firstMatchUser.getCountry());
        }
        return params;
    }

    private void trackMatchEnd(boolean success, String reason) {
        AppsFlyerUtil.getInstance().trackEvent("MATCH_INFO", buildReportParams(success));
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "Event track- MATCH_INFO",buildReportParams(success).toString(),3));
        if (isLoading()) {
            long durationMill = TimeUtil.getCurrentTime() - matchStartTime;
            // Both thresholds are checked independently. For example, a 65 s match fires both the
            // 40 and the 60 events, while a 45 s match fires only the 40 event. These, and the end
            // events, are sent only while still loading.
            if (durationMill >= TIME_DELAY_AFTER_MATCH_40_SECOND) {
                AppsFlyerUtil.getInstance().trackEvent("af_match_time_40");
                AnalyticsUtil.getInstance().trackEvent("match_time_40");
            }
            if (durationMill >= TIME_DELAY_AFTER_MATCH_60_SECOND) {
                AppsFlyerUtil.getInstance().trackEvent("af_match_time_60");
                AnalyticsUtil.getInstance().trackEvent("match_time_60");
            }
            AppsFlyerUtil.getInstance().trackEvent("af_match_end");
            AnalyticsUtil.getInstance().trackEvent("match_end");
        }
    }

    /**
     * Returns the value seen most often in matchResultValues, or 0 when the list is null or empty,
     * so 0 is also what a caller gets with no data. On a tie the value that reached the top count
     * first wins, because only a strictly higher count replaces it. For [2, 3, 3, 2], 3 reaches a
     * count of 2 first, and 2 only equals that later, so 3 is returned.
     */
    private int getMostFrequentMatchValue() {
        if (matchResultValues == null || matchResultValues.size() == 0) {
            return 0;
        }
        Map<Integer, Integer> map = new HashMap<>();
        int sameMax = 0;
        int sameValue = 0;

        for (int value : matchResultValues) {
            Integer count = map.get(value);
            if (count == null) {
                map.put(value, 1);
            } else {
                map.put(value, ++count);
            }
            if (map.get(value) > sameMax) {
                sameMax = map.get(value);
                sameValue = value;
            }
        }
        return sameValue;
    }

    private void preStartPcConversation(long uid){
        ConversationHelper.getInstance().preStartConversation(uid,"pc_link",new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                conversationWrapper=combinedConversationWrapper;
                String unlockMessage = ResourceUtil.getFormattedString(R.string.message_unlocked,combinedConversationWrapper.getRelationUser().getAvailableName());
                ConversationMessageHelper.getInstance().addUnlockConvMessage(combinedConversationWrapper,unlockMessage);
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    private Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        // request_id is added only for a non-empty token. auto_accept and the option fields appear
        // only once their config has loaded.
        if (!TextUtils.isEmpty(matchToken)) {
            params.put("request_id", matchToken);
        }
        params.put("request_type", "online");

        if (appConfig != null) {
            params.put("auto_accept", String.valueOf(appConfig.isAutoAccept()));
        }

        if (onlineOption != null) {
            params.put("gender_option", EventParamUtil.getOnlineOptionGenderLabel(onlineOption));
            params.put("regional_preferences", onlineOption.getRegionList().toString());
        }
        return params;
    }

    /**
     * Milliseconds between the two start times, rounded up to whole seconds. For example, 2500 ms
     * gives 3, and a zero or negative gap gives 0. The helper listener reports this value as the
     * face-detect time.
     */
    private int getRemainingSeconds() {
        long timeDiff = lastMatchStartTime - matchStartTime;
        if (timeDiff <= 0) {
            return 0;
        }
        return (int) Math.ceil(timeDiff / 1000.0F);
    }

    /**
     * Maps the option code to a reason label. Null or any other code gives an empty string, and
     * the same label is written to both reason and reason_str.
     */
    private Map<String, String> buildMatchEventParams(String option, boolean isDayOneSignUp, String type) {
        Map<String, String> resultMap = new HashMap<>();
        String resultReason = "";
        if (option != null) {
            switch (option) {
                case "M":
                    resultReason = "guys only";
                    break;
                case "F":
                    resultReason = "girls only";
                    break;
                case "L":
                    resultReason = "lgbtq";
                    break;
                default:
                    break;
            }
        }
        resultMap.put("reason", resultReason);
        resultMap.put("reason_str", resultReason);
        resultMap.put("type", type);
        // sign_up is present only for day-one sign-ups.
        if (isDayOneSignUp) {
            resultMap.put("sign_up", "d1");
        }
        return resultMap;
    }

    /**
     * The helper is started before the listener is set. The no-money timer used by the callbacks
     * is created only at the end of this method.
     */
    private void initRvcToPcHelper() {
        rvcToPcHelper = new RvcToPCHelper();
        // Passes 0 as the frequent match value when no results have been recorded.
        rvcToPcHelper.start(match, currentUser, matchPending, getMostFrequentMatchValue());
        rvcToPcHelper.setStateListener(new RvcToPCHelper.OnRvcTOPcStateListener() {
            @Override
            public long getFaceDetectTime() {
                return getRemainingSeconds();
            }

            @Override
            public void onPcConnectFailed(boolean hasRecord50s) {
                if (isSoundOn()) {
                    return;
                }
                OldMatch bindMatch = match;
                if (presenter != null) {
                    presenter.setNoteVisible("skipped", true);
                }
                // The guide page is shown only if the 50 s record exists and no call is in
                // progress.
                if (hasRecord50s && !isCalling()) {
                    view.showMatchMessage(bindMatch, "match_pc_guide_page");
                }
                logger.debug("rvctopc  OnRvcToPcFail onNoEnoughGems usermoney: {}", currentUser.getMoney());
            }

            @Override
            public void onInsufficientMoney() {
                if (isSoundOn()) {
                    return;
                }
                if (presenter != null) {
                    presenter.setNoteVisible("skipped", true);
                }
                pcNoMoneyCountTimer.cancel();
                logger.debug("rvctopc  onLeaveRoom");
            }

            @Override
            public void onBalanceChanged(boolean lowBalance) {
                if (isSoundOn()) {
                    return;
                }
                view.setMuted(true);
                pcNoMoneyCountTimer.start3();
            }

            @Override
            public void onSufficientMoney() {
                if (isSoundOn()) {
                    return;
                }
                view.setMuted(false);
                pcNoMoneyCountTimer.cancel();
            }

            // Unlike the other callbacks, this one does not return early when sound is on.
            @Override
            public void onContinueResult(boolean success) {
                if (success) {
                    // The success message and the "change" report are sent only when no call is in
                    // progress.
                    if (!isCalling()) {
                        view.showMatchMessage(match, "match_pc_guide_page");
                        sendReport(true, "change", "0");
                    }
                } else {
                    if (presenter != null) {
                        presenter.setNoteVisible("change", true);
                    }
                }
                logger.debug("rvctopc  OnRvcToPcFail onSpendGemsFail usermoney: {}", currentUser.getMoney());
            }

            // Sets giftCollecting even when sound is on, and always returns matchStartTime.
            // Tracking, the voice setup, the conversation load and the timer start happen only
            // while sound is off.
            @Override
            public long computeMatchDuration(long duration) {
                giftCollecting = true;
                if (!isSoundOn()) {
                    trackMatchEnd(true, "rvc_to_pc");
                    VideoInputVoiceHelper voiceHelper = VideoInputVoiceHelper.INSTANCE;
                    voiceHelper.setChannelAndConfig(match.getSpeechTextConfig(),match.getChannelName());
                    view.setMatchTime(duration);
                    // Audio is disabled when the voice helper reports open-and-time. Otherwise,
                    // the loading view is dismissed only if closing is available.
                    if(voiceHelper.isOpenAndTime()){
                        setAudioEnabled(false);
                    }else if (voiceHelper.isCloseAvailable()) {
                        view.dismissLoading();
                    }
                    loadConversation();
                    pcNoMoneyCountTimer.start3();
                    Map<String, String> params = buildReceiverParams();
                    params.put("discount_pc", CallCouponHelper.getInstance().hasCoupon());
                    StatisticUtils.create("PC_LINK_VIDDEO_CHAT_SUCCESS").addParams(params).track2();
                    logger.debug("rvctopc  OnRvcToPcSuccess  isDisCountRvcToPc: {}  rvcToPcWaitingDuration:{}");
                }
                return matchStartTime;
            }
        });
        pcNoMoneyCountTimer = new PcNoMoneyCountTimer(pcNoMoneyListener);
    }
}
