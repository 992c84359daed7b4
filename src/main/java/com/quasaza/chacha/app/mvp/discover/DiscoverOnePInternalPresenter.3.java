package com.quasaza.chacha.app.mvp.discover;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppLaunchNoticeInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.PreferOption;
import com.quasaza.chacha.app.data.VcpGenderMatchTimes;
import com.quasaza.chacha.app.data.request.SendOnlineMatchRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.StartMatchResponse;
import com.quasaza.chacha.app.helper.AgoraVideoEncoderConfigHelper;
import com.quasaza.chacha.app.helper.AutoAcceptConditionHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.DwhAnalyticHelp;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.PreferenceHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.helper.VcpGenderMatchTimesHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.PauseAndResumeableTimer;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonMatchMessageEventHandler;
import com.quasaza.chacha.app.mvp.discover.runnable.MomentToPcWaitingRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.RvcToPcWaitingRunnable;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.Item;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverOnePInternalPresenter implements DiscoverContract.InternalPresenter {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePInternalPresenter.class.getSimpleName());

    DiscoverContract.View view;
    private DiscoverContract.Presenter presenter;
    private BaseAgoraActivity activity;

    private OnlineOption onlineOption;
    private AppPornConfig pornConfig;
    private AppConfigInformation appConfig;
    private OldUser currentUser;
    private CombinedConversationWrapper conversationWrapper;

    private OldMatch match;
    private String matchToken = null;
    private boolean isInMatch = false;
    private String channelName = "";
    private boolean hasReachedMatchCount = false;
    private long requestStartTime;
    private List<Integer> allGiftIds = new ArrayList<>();
    private boolean friendAddRequested = false;

    private long lastMatchTime;

    boolean isMatchRoomReady;
    private boolean isPendingStart;
    private DiscoverCommonMatchMessageEventHandler commonMatchMessageHandler;
    private boolean isInBackground = false;

    private RvcToPcWaitingRunnable rvcToPcWaitingRunnable;
    private int timeLimitSeconds;

    private MomentToPcWaitingRunnable momentToPcWaitingRunnable;
    private int waitingSeconds;

    private boolean matchPending;
    private List<Integer> matchResultValues;
    private boolean isFreeMatchCounted;
    private AppNoticeInformation appNoticeInformation;
    private PauseAndResumeableTimer pauseAndResumeableTimer;

    /**
     * Builds and sends one online match request. It returns without sending when there is no user
     * or online option. The paid filters the user may not use are stripped from onlineOption
     * before the request is built, so the request and the saved option agree.
     */
    private void sendMatchRequest2() {
        logger.debug("sendMatchRequest()");
        if (currentUser == null || onlineOption == null) {
            return;
        }
        SendOnlineMatchRequest sendOnlineMatchRequest = new SendOnlineMatchRequest();
        sendOnlineMatchRequest.setToken(currentUser.getToken());

        SendOnlineMatchRequest.SetOnlineOptiion setOnlineOptiion = new SendOnlineMatchRequest.SetOnlineOptiion();
        boolean needShowPay = false;
        boolean canDo = true;
        // This applies only to restricted devices for users who are neither VCP nor SVip. Gender
        // is cleared unless an unlimited pass is active. Region is cleared unless the reward
        // free-unlimited is active. A modified prefer option is always reset.
        if (DeviceUtil.isRestrictedDevice() && !currentUser.isVcp() && !currentUser.getIsSVip()) {
            if (!UnlimitedMatchHelper.getInstance().isActive() && !RewardAdHelper.getInstance().isFreeUnlimitedMatchActive() && onlineOption.isSpendGemsGender()) {
                onlineOption.setGender("");
                needShowPay = true;
            }
            if (!RewardAdHelper.getInstance().isFreeUnlimitedMatchActive() && onlineOption.getRegionList().size() > 0) {
                onlineOption.setRegionList(new ArrayList<>());
                needShowPay = true;
            }
            if (PreferenceHelper.getInstance().isPreferOptionModified(onlineOption)) {
                onlineOption.setPreferOption(new PreferOption());
                needShowPay = true;
            }
        }
        // TP mode clears the region list for every user, VCP and SVip included.
        if (appConfig.isTPMode() && onlineOption.getRegionList().size() > 0) {
            onlineOption.setRegionList(new ArrayList<>());
            needShowPay = true;
        }
        // The stripped option is saved and shown, so the next request starts from the same values
        // instead of re-sending the removed filters.
        if (needShowPay) {
            view.showLikeResult(onlineOption, currentUser);
            NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new BaseSetObjectCallback.SimpleCallback<>());
        }
        if (onlineOption.isSpendGemsGender()) {
            setOnlineOptiion.setGender(onlineOption.getGender());
        }

        // Prefer option and region never go out together. With prefer option enabled, regions are
        // ignored. Otherwise only the first region in the list is sent.
        if (onlineOption.isEnablePreferOption()) {
            if (PreferenceHelper.getInstance().isPreferOptionModified(onlineOption)) {
                setOnlineOptiion.setPreferOption(onlineOption.getPreferOption());
                canDo = false;
            }
        } else {
            if (onlineOption.getRegionList().size() > 0) {
                setOnlineOptiion.setSelectRegion(onlineOption.getRegionList().get(0));
                canDo = false;
            }
        }
        sendOnlineMatchRequest.setSetOnlineOption(setOnlineOptiion);
        // Checks run in this order: unlimited pass, then VCP/SVip, then reward free-unlimited. If
        // none applies, no cost type is set on the request.
        if (UnlimitedMatchHelper.getInstance().isActive()) {
            sendOnlineMatchRequest.setCostType(6);
        } else if (currentUser.isVcp() || currentUser.getIsSVip()) {
            sendOnlineMatchRequest.setCostType(9);
        } else if (RewardAdHelper.getInstance().isFreeUnlimitedMatchActive()) {
            sendOnlineMatchRequest.setCostType(7);
        }

        requestStartTime = TimeUtil.currentTimeMillis();
        if (appConfig != null && !appConfig.isAutoAccept()) {
            AutoAcceptConditionHelper.instance.recordMatchRequest();
        }
        // The request id is the start millis followed by the uid, e.g. 1000 and uid 42 give
        // "100042". On success it is replaced by the server's match token.
        matchToken = String.valueOf(requestStartTime) + currentUser.getUid();
        sendOnlineMatchRequest.setRequestId(matchToken);
        // true when no paid filter was sent with this request
        boolean finalCanDo = canDo;
        ApiEndpointClient.getInstance().sendOnlineMatchRequest(sendOnlineMatchRequest).enqueue(new Callback<HttpResponse<StartMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartMatchResponse>> call, Throwable t) {
                // A failure that arrives during a call is ignored so the call is not stopped.
                if (isCalling()) {
                    return;
                }
                stopMatch();
                updateFilters(false, false, false);
                view.showEmptyMatches();
            }

            @Override
            public void onResponse(Call<HttpResponse<StartMatchResponse>> call, Response<HttpResponse<StartMatchResponse>> response) {
                StatisticUtils.cacheAnalyticsEvents(response);
                StatisticUtils.sendCachedEvents();
                if (HttpRequestUtil.isSuccess(response)) {
                    StartMatchResponse getData = response.body().getData();
                    // The limit checks apply only when not in a call. During a call the response
                    // falls through and the match token is stored.
                    if (!isCalling()) {
                        // A zero value leaves the grid columns as they are.
                        if (getData.getSpareTimes() != 0) {
                            view.setGridColumns(getData.getSpareTimes());
                        }
                        // Both limit branches return before matchToken is replaced, so it keeps
                        // the request id.
                        if (getData.isRequestLimit()) {
                            view.showMatchedUser(currentUser, onlineOption, appConfig, getData.getMatchTimes(), getVcpConfigs());
                            return;
                        } else if (getData.isGenderLimit()) {
                            VcpGenderMatchTimes vcpGenderMatchTimes = new VcpGenderMatchTimes();
                            // The stored total includes the added times, e.g. total 10, add 2,
                            // used 5 stores 12 total and 5 used.
                            vcpGenderMatchTimes.setTotalTimes(getData.getTotalTimes() + getData.getAddTimes());
                            vcpGenderMatchTimes.setUsedTimes(getData.getUsedTimes());
                            VcpGenderMatchTimesHelper.INSTANCE.setGenderMatchTimes(vcpGenderMatchTimes);
                            view.setTimeLeft(getData.getAddTimes());
                            return;
                        }
                    }
                    matchToken = response.body().getData().getMatchToken();

                    // The local user is synced only when the server sent a gender and either ban
                    // status or gender differs.
                    if (currentUser != null && getData.getGender() != null && (getData.getBanStatus() != currentUser.getBanStatus() || !currentUser.getGender().equals(getData.getGender()))) {
                        currentUser.setBanStatus(getData.getBanStatus());
                        currentUser.setGender(getData.getGender());
                        CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback<>());
                        DwhAnalyticHelp.getInstance().createDwhUser(currentUser, true);
                    }
                    // The first-request flag defaults to true. The "after first request" flag is
                    // cleared on every success and set again only for a new registration's first
                    // request, so it marks just that one request.
                    boolean isNewFirstRequest = SharedPrefUtils.getInstance().getBooleanWithDefault("IS_NEW_FIRST_REQUEST", true);
                    SharedPrefUtils.getInstance().putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
                    lastMatchTime = TimeUtil.elapsedRealtime();
                    if (currentUser != null && currentUser.isNewRegistration() && isNewFirstRequest) {
                        AnalyticsUtil.getInstance().logEventWithMap("MATCH_1ST_REQUEST", getFilterParams());
                        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "Event track- MATCH_1ST_REQUEST", getFilterParams().toString(), 3));
                        AppsFlyerUtil.getInstance().trackEvent("MATCH_1ST_REQUEST", getFilterParams());
                        DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_1ST_REQUEST", getFilterParams());
                        SharedPrefUtils.getInstance().putBoolean("IS_NEW_FIRST_REQUEST", false);
                        SharedPrefUtils.getInstance().putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", true);
                    }
                    DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.currentTimeMillis(), "MATCH_START:" + TimeUtil.formatTime(TimeUtil.currentTimeMillis()), getFilterParams().toString(), 3));
                    MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback.SimpleCallback<MatchSession>() {
                        @Override
                        public void onFetched(MatchSession matchSession) {
                            // The request count rises once per successful request. Screenshot time
                            // is consumed on the 1st, 3rd and 5th request, and only for non-banned
                            // male users when screenshots are not disabled.
                            int requestCount = matchSession.getRequestCount() + 1;
                            matchSession.setRequestCount(requestCount);
                            MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                            if (!isCalling()) {
                                view.showErrorCode(5, "");
                            }

                            if (currentUser != null && !currentUser.isBanned() && currentUser.isMale() && pornConfig != null && !pornConfig.isDisableScreenshot() &&
                                    (requestCount == 1 || requestCount == 3 || requestCount == 5)) {
                                consumePurchaseScreenshotTime();
                            }
                        }
                    });
                } else if (HttpRequestUtil.isRegionLimitError(response) || HttpRequestUtil.isGenderLimitError(response)) {
                    // Region and gender limit errors are dropped during a call or when presenter,
                    // option or user is missing.
                    if (presenter == null || onlineOption == null || currentUser == null || isCalling()) {
                        return;
                    }

                    // The upsell is offered only when unlimited match is supported but inactive,
                    // the device is not restricted, and no paid filter went out with this request.
                    if (appConfig != null && appConfig.isSupportUnlimitedMatch() && !UnlimitedMatchHelper.getInstance().isActive() && !DeviceUtil.isRestrictedDevice() && finalCanDo) {
                        presenter.onMuteChanged(true);
                        view.showGreeting(currentUser, appConfig, "backend_verify");
                    } else if (!RewardAdHelper.getInstance().isFreeUnlimitedMatchActive()) {
                        //非神之手激活状态，需要清除筛选条件
                        onlineOption.setPreferOption(new PreferOption());
                        presenter.clearQueue();
                        view.setBoostEnabled(true);
                    }

                    // This is true when the prefs show the user was VCP or SVip last time but no
                    // longer is. Both branches clear the same filters; they differ only in what
                    // the view shows.
                    if ((!currentUser.isVcp() && !currentUser.getIsSVip() && SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_VCP")) || (!currentUser.getIsSVip() && SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_SVIP"))) {
                        // The gender is captured before it is cleared, so sendImageUrl receives
                        // the previous value.
                        String gender = onlineOption.getGender();
                        if (UnlimitedMatchHelper.getInstance().isActive()) {
                        } else {
                            onlineOption.setGender("");
                        }

                        //清除地区和ota
                        if (HttpRequestUtil.isRegionLimitError(response)) {
                            onlineOption.setRegionList(new ArrayList<>());
                            onlineOption.setPreferOption(new PreferOption());
                        }

                        NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new BaseSetObjectCallback.SimpleCallback<>());
                        presenter.sendImageUrl(gender);
                        sendReport(true, "quit_matching", "1");
                        view.showReportResult(false, null);
                    } else {
                        String gender = onlineOption.getGender();
                        if (UnlimitedMatchHelper.getInstance().isActive()) {
                        } else {
                            onlineOption.setGender("");
                        }
                        //清除地区和ota
                        if (HttpRequestUtil.isRegionLimitError(response)) {
                            onlineOption.setRegionList(new ArrayList<>());
                            onlineOption.setPreferOption(new PreferOption());
                        }
                        view.showLikeResult(onlineOption, currentUser);
                        NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new BaseSetObjectCallback.SimpleCallback<>());
                        presenter.sendImageUrl(gender);
                        sendReport(true, "quit_matching", "1");
                        view.showMatchTimeout();
                    }
                } else if (HttpRequestUtil.isKeyLimitError(response)) {
                    if (presenter == null || onlineOption == null || currentUser == null || isCalling()) {
                        return;
                    }
                    presenter.onMuteChanged(true);
                    // With no data in the response only mute is applied. A key max of zero or less
                    // shows the card stack and stops; a positive value becomes the badge count.
                    if (HttpRequestUtil.hasData(response)) {
                        int keyMaxNumber = response.body().getData().getKeyMaxNumber();
                        if (keyMaxNumber <= 0) {
                            view.showMatchCardStack();
                            return;
                        } else {
                            view.setBadgeCount(keyMaxNumber);
                        }
                    }
                } else if (HttpRequestUtil.isPreferOptionError(response)) {
                    // A prefer option error resets and saves the option with no other view change.
                    onlineOption.setPreferOption(new PreferOption());
                    NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new BaseSetObjectCallback.SimpleCallback<>());
                }
            }
        });
    }

    /**
     * A newer notice version makes every launch image download into the cache as
     * "<version>_notice.jpg". An equal version reshows the notice once the remote-config interval
     * has passed, but never on the first entry to main. The first-entry flag is cleared on every
     * path past the two early returns.
     */
    private void downloadLaunchNotices() {
        if (isCalling()) {
            return;
        }
        if (appNoticeInformation == null) {
            return;
        }
        boolean firstEnterAPPMain = SharedPrefUtils.getInstance().getBooleanWithDefault("FIRST_ENTER_APP_MAIN", true);
        long startLaunchNoticeTime = SharedPrefUtils.getInstance().getLong("APP_NOTICE_LAUNCH_TIME");
        long appNoticeVersionLong = SharedPrefUtils.getInstance().getLong("APP_NOTICE_VERSION_LONG");

        List<AppLaunchNoticeInformation> launchNoticeList = appNoticeInformation.getLaunchNoticeList();
        if (appNoticeInformation.getVersion() > appNoticeVersionLong && launchNoticeList != null && !launchNoticeList.isEmpty()) {
            int needCount = launchNoticeList.size();
            // stores the new notice version once every image has been downloaded
            PictureHelper.PictureDownloadListener pictureDownloadListener = new PictureHelper.PictureDownloadListener() {
                // Each listener has its own counter, e.g. 3 notices store the new version only
                // after the third onDownloaded. A failed download leaves the old version stored,
                // so the version check still passes next time.
                int remaining = needCount;

                @Override
                public void onDownloaded() {
                    remaining--;
                    if (remaining == 0) {
                        SharedPrefUtils.getInstance().putLong("APP_NOTICE_VERSION_LONG", appNoticeInformation.getVersion());
                        SharedPrefUtils.getInstance().putLong("APP_NOTICE_LAUNCH_TIME", 0L);
                    }
                }

                @Override
                public void onFailed() {

                }
            };
            for (AppLaunchNoticeInformation information : launchNoticeList) {
                File dest = new File(CCApplication.getInstance().getCacheDir(), information.getVersion() + "_notice.jpg");
                PictureHelper.downloadPicture(information.getImage(), dest, pictureDownloadListener);
            }
        } else if (appNoticeInformation.getVersion() == appNoticeVersionLong && !firstEnterAPPMain && TimeUtil.isIntervalExceeded(startLaunchNoticeTime, FirebaseRemoteConfigHelper.getInstance().getLaunchPicControl())) {
            if (!ListUtil.isEmpty(appNoticeInformation.getLaunchNoticeList())) {
                SharedPrefUtils.getInstance().putLong("APP_NOTICE_LAUNCH_TIME", TimeUtil.currentTimeMillis());
                view.showAppNotice(appNoticeInformation);
            }
        }
        SharedPrefUtils.getInstance().putBoolean("FIRST_ENTER_APP_MAIN", false);
    }

    /**
     * isSoundOn is checked again in the callback because it can change while the sensitive-text
     * check is pending.
     */
    private void showMatchMessage(Item item) {
        if (item == null || currentUser == null) {
            return;
        }
        if (isSoundOn()) {
            return;
        }
        MatchMessageWrapperHelper.sendSensitiveSpeechText(match, item, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean object) {
                if (isSoundOn()) {
                    return;
                }
                view.showUserItem(currentUser, item);
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    private void showSearchingView() {
        if (isCalling()) {
            return;
        }
        view.setLoadingVisible(true);
    }

    /**
     * A value of zero or less creates no runnable and leaves the retry count unchanged.
     */
    private void startMomentWaiting() {
        waitingSeconds = AgoraVideoEncoderConfigHelper.instance.getMomentoRvctopcTime();
        if (waitingSeconds > 0) {
            momentToPcWaitingRunnable = new MomentToPcWaitingRunnable(this, waitingSeconds);
            setRetryCount(waitingSeconds);
        }
    }

    /**
     * The result list is cleared but its instance is kept. A null list is tolerated.
     */
    private void resetPendingState() {
        matchPending = false;
        if (matchResultValues != null) {
            matchResultValues.clear();
        }
    }

    private void showTimeLimitBar() {
        // The remote-config value is cast to int before use as the limit in seconds.
        timeLimitSeconds = ((int) FirebaseRemoteConfigHelper.getInstance().getRvcAutomaticPc());
        rvcToPcWaitingRunnable = new RvcToPcWaitingRunnable(this, timeLimitSeconds);

        onTabSelected(timeLimitSeconds);
        // This requires match to have a room with a first matched user. Gem sufficiency is
        // measured against that user's private call fee.
        boolean gemEnough = isGemEnough(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getPrivateCallFee()); //PC Cost
        StatisticUtils.create("MATCH_TIME_LIMIT_BAR_SHOW")
                .addParam("gem_enough", String.valueOf(gemEnough))
                .track2();
    }

    /**
     * Skipped when sound is on. Both a null conversation and a fetch error start PC conversation
     * setup for the same uid. Only a found conversation is kept.
     */
    private void loadConversation() {
        if (isSoundOn()) {
            return;
        }
        long uid = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUid();
        ConversationHelper.getInstance().getConversation(uid, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                if (combinedConversationWrapper == null) {
                    preStartPcConversation(uid);
                } else {
                    conversationWrapper = combinedConversationWrapper;
                }
            }

            @Override
            public void onError(String message) {
                preStartPcConversation(uid);
            }
        });
    }
}
