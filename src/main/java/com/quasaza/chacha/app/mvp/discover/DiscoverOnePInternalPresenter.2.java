package com.quasaza.chacha.app.mvp.discover;
import android.text.TextUtils;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.MatchScore;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.VcpGenderMatchTimes;
import com.quasaza.chacha.app.data.request.EndOfMatchRequest;
import com.quasaza.chacha.app.data.request.StartOfMatchRequest;
import com.quasaza.chacha.app.data.response.EndOfMatchResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.StartOfMatchResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.SVipPlusExperimentHelper;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.helper.VcpGenderMatchTimesHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.mvp.common.PauseAndResumeableTimer;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonMatchMessageEventHandler;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingState5StayDurationRunnable;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverOnePInternalPresenter implements DiscoverContract.InternalPresenter {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePInternalPresenter.class.getSimpleName());
    private AppVersionInformation appVersionInformation;
    private OnlineOption onlineOption;
    private VIPStatusInfo vipStatusInfo;
    private VCPStatusInfo vcpStatusInfo;
    private VCPConfigs vcpConfigs;
    private String lastLeaveReason;
    private AppPornConfig pornConfig;
    private WaitingState5StayDurationRunnable waitingState5StayDurationRunnable;
    private boolean matchPending;
    private DiscoverCommonMatchMessageEventHandler matchMessageEventHandler;
    private int detectFaceCount;
    private long matchDuration;
    private PauseAndResumeableTimer matchTimer;
    private OldMatch match;
    private OldUser currentUser;
    private long matchStartTime;
    private AppConfigInformation appConfig;
    private String matchToken = null;
    private boolean isStarted = false;
    private boolean isInMatch = false;
    private boolean hangUpByUser = false;
    private boolean isPaused = false;
    private boolean isConnected = false;
    private boolean isRiskChecked = false;
    private String channelName = "";
    private boolean isReported = false;
    private boolean hasReachedMatchCount = false;
    private boolean highlightMatchScore = false;
    private boolean hasMatchUpdate = false;
    private boolean friendAddRequested = false;
    DiscoverContract.View view;

    private void reportMatchUserTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        AnalyticsUtil.getInstance().logEvent("match_user_tag", tag);
        DwhAnalyticUtil.getInstance().logEvent("match_user_tag", tag);
        RangersAppLogUtil.getInstance().logEvent("match_user_tag", tag);
    }

    /**
     * Chains the VCP status, the VCP configs and, in the plus experiment, the gender match times,
     * then calls onVipStatusRefreshed. If the VCP status fetch fails, or the gender match times
     * refresh fails, onVipStatusRefreshed is never called. A failed configs fetch still calls it.
     */
    private void refreshVcpStatus(VIPStatusInfo vipStatusInfo) {
        VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback<VCPStatusInfo>() {
            @Override
            public void onFetched(VCPStatusInfo vcpStatusInfo) {
                // The field is stored even when the fetch yields null. The user flags below change
                // only when the user, the VCP status and the VIP status are all non-null.
                DiscoverOnePInternalPresenter.this.vcpStatusInfo = vcpStatusInfo;
                if (currentUser != null && vcpStatusInfo != null && vipStatusInfo != null) {
                    currentUser.setIsVip(vipStatusInfo.isVipUser());
                    currentUser.setVcp(DiscoverOnePInternalPresenter.this.vcpStatusInfo.isVcpEnabled());
                    currentUser.setIsSVip(DiscoverOnePInternalPresenter.this.vcpStatusInfo.isSvip());

                    VCPHelper.getInstance().getVCPConfigs(new BaseGetObjectCallback<VCPConfigs>() {
                        @Override
                        public void onFetched(VCPConfigs vcpConfigs) {
                            DiscoverOnePInternalPresenter.this.vcpConfigs = vcpConfigs;

                            if (SVipPlusExperimentHelper.getInstance().isPlusExperimentEnabled()) {
                                VcpGenderMatchTimesHelper.INSTANCE.refreshVcpGenderMatchTimes(new BaseGetObjectCallback<VcpGenderMatchTimes>() {
                                    @Override
                                    public void onFetched(VcpGenderMatchTimes vcpGenderMatchTimes) {
                                        onVipStatusRefreshed();
                                    }

                                    @Override
                                    public void onError(String errorMessage) {

                                    }
                                });
                            } else {
                                onVipStatusRefreshed();
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            onVipStatusRefreshed();
                        }
                    });

                }
            }

            @Override
            public void onError(String errorMessage) {
                logger.error("failed to refresh vip status {}", errorMessage);
            }
        });
    }

    /**
     * Active only when started, in a match, not paused and not in a call. Any one of these failing
     * makes it false.
     */
    private boolean isMatchActive() {
        logger.debug("mIsStarted={} mIsMatching={} mIsPaused={}", isStarted, isInMatch, isPaused);
        return isStarted && isInMatch && !isPaused && !isCalling();
    }

    private void refreshOnlineOption() {
        NewMatchOptionHelper.getInstance().getOnlineOption(new BaseGetObjectCallback<OnlineOption>() {
            @Override
            public void onFetched(OnlineOption onlineOption) {
                logger.debug("refresh video match option:{}", onlineOption);
                DiscoverOnePInternalPresenter.this.setOnlineOption2(onlineOption);
                // The like result is not shown during a call or once the match count has been
                // reached, but the option is still stored.
                if (!isCalling()) {
                    if (!hasReachedMatchCount) {
                        view.showLikeResult(DiscoverOnePInternalPresenter.this.onlineOption, currentUser);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    private void refreshVipStatus() {
        VIPHelper.getInstance().getVIPStatusInfo(new BaseGetObjectCallback<VIPStatusInfo>() {
            @Override
            public void onFetched(VIPStatusInfo vipStatusInfo) {
                DiscoverOnePInternalPresenter.this.vipStatusInfo = vipStatusInfo;
                refreshVcpStatus(DiscoverOnePInternalPresenter.this.vipStatusInfo);
            }

            @Override
            public void onError(String errorMessage) {
                logger.error("failed to refresh vip status {}", errorMessage);
            }
        });
    }


    /**
     * Builds and sends the end-of-match report. The hang-up flag, the match and the connected flag
     * are copied first because the response arrives later, when those fields may already describe
     * the next match. The reason must not be null, since a switch on a null String throws.
     */
    private void finishVideoChat(String reason) {
        if (currentUser == null) {
            return;
        }
        boolean isUserInitiated = hangUpByUser;
        OldMatch finishMatch = match;
        boolean isInCall = isConnected;
        EndOfMatchRequest endOfMatchRequest = new EndOfMatchRequest();
        endOfMatchRequest.setToken(currentUser.getToken());
        endOfMatchRequest.setVideoConnected(hasReachedMatchCount);

        // Only these two UI reasons are renamed. Every other reason is sent as given.
        switch (reason) {
            case "close_button":
                reason = "quit_matching";
                break;
            case "slide_close":
                reason = "skipped";
                break;
        }
        endOfMatchRequest.setStopReason(reason);
        // A zero start time means the match never started, so the duration is reported as 0
        // whatever matchDuration holds.
        if (matchStartTime == 0) {
            endOfMatchRequest.setMatchDuration(0);
        } else {
            endOfMatchRequest.setMatchDuration(matchDuration);
        }
        endOfMatchRequest.setHasFace(detectFaceCount > 0);
        endOfMatchRequest.setWasSkipped(isUserInitiated);
        endOfMatchRequest.setTimezone(TimeUtil.getTimezone());
        endOfMatchRequest.setHasVoice(matchPending);
        endOfMatchRequest.setNetQuality(getMostFrequentMatchValue());
        EndOfMatchRequest.MatchEvent matchEvent = new EndOfMatchRequest.MatchEvent();
        matchEvent.setUserSuspicious(currentUser.getSuspicious());
        matchEvent.setBan(currentUser.isBanned() ? 1 : 0);
        if (onlineOption != null) {
            matchEvent.setGenderOption(EventParamUtil.getOnlineOptionGenderLabel(onlineOption));
        }
        if (matchStartTime == 0) {
            matchEvent.setDuration(0);
        } else {
            // The event duration is in seconds, so 45000 ms becomes 45.
            matchEvent.setDuration(matchDuration / 1000);
        }
        // Public rooms overwrite both durations set above with the match's own duration, so this
        // block must stay after them.
        if (match != null && match.isPublicRoomWithMatch()) {
            endOfMatchRequest.setMatchDuration(match.getDuration());
            matchEvent.setDuration(match.getDuration() / 1000);
            endOfMatchRequest.setLiveRoomId(match.getMatchSessionId());
        }
        if (match != null) {
            if (match.getMatchRoom() != null && match.getMatchRoom().getFirstMatchUserWrapper() != null) {
                List<Long> uids = new ArrayList<>();
                uids.add(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
                // Serialized as a one-element JSON array, for example [123].
                matchEvent.setMatchedIds(GsonConverter.toJson(uids));
            }
            matchEvent.setRoomId(match.getChannelName());
            matchEvent.setReport(isRiskChecked ? 1 : 0);
            // The report type is sent only for risk-checked matches and carries channelName.
            if (isRiskChecked) {
                matchEvent.setReportType(channelName);
            }
        }
        matchEvent.setRequestType("1P");
        matchEvent.setShowFace(detectFaceCount > 0 ? 1 : 0);
        matchEvent.setSkip(isUserInitiated ? 1 : 0);
        matchEvent.setFriendRequest(friendAddRequested ? 1 : 0);
        matchEvent.setFriendRequested(hasMatchUpdate ? 1 : 0);
        matchEvent.setFaceNum(detectFaceCount);
        matchEvent.setFaceDetectTime(getRemainingSeconds());
        endOfMatchRequest.setMatchEvent(matchEvent);
        logger.debug("detectBlackScreen requestFinishVideoChat endOfMatchRequest = {}", endOfMatchRequest);
        endOfMatchRequest.setWasReported(isReported);

        if (!finishMatch.isMomentoMatch()) {
            // This error is shown only for a user skip within 30 s (30000 ms), by a male user who
            // is not banned and has not reported. A porn config must be present without
            // screenshots disabled. Momento matches and calls never show it.
            if (isUserInitiated && matchDuration <= 30 * 1000 && currentUser.isMale() && !currentUser.isBanned() && !isReported && pornConfig != null && !pornConfig.isDisableScreenshot()) {
                if (!isCalling()) {
                    view.showErrorCode(2, match.getChannelName());
                }
            }
        }

        ApiEndpointClient.getApiService().endOfMatch(endOfMatchRequest).enqueue(new Callback<HttpResponse<EndOfMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<EndOfMatchResponse>> call, Throwable t) {
                logger.debug("detectBlackScreen requestFinishVideoChat onFailure  call = {}, t = {}", call, t);
            }

            @Override
            public void onResponse(Call<HttpResponse<EndOfMatchResponse>> call, Response<HttpResponse<EndOfMatchResponse>> response) {
                // During a call the response is dropped entirely, including the analytics events
                // it carries.
                if (isCalling()) {
                    return;
                }
                StatisticUtils.cacheAnalyticsEvents(response);
                StatisticUtils.sendCachedEvents();
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    EndOfMatchResponse data = response.body().getData();
                    MatchScore matchScore = data.getMatchScore();
                    if (currentUser != null) {
                        // The reward total decides whether to add anything, but the amount added
                        // is the match score total. For example, a stored 100 plus 20 gives 120,
                        // which is then persisted.
                        if (data.getRewardInfo().getTotalScore() > 0) {
                            int totalScore = matchScore.getTotalScore();
                            int matchScore1 = currentUser.getMatchScore() + totalScore;
                            currentUser.setMatchScore(matchScore1);
                            CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());
                        }
                        // The recent red dot is set at most once per calendar day per user, keyed
                        // by uid.
                        if (data.isAddHistory() && RangersAppLogUtil.getInstance().isReddotAbTest() && TimeUtil.isBeforeToday(SharedPrefUtils.getInstance().getLong("LAST_SHOW_RECENT_DOT_TIME_" + currentUser.getUid()))) {
                            SharedPrefUtils.getInstance().putLong("LAST_SHOW_RECENT_DOT_TIME_" + currentUser.getUid(), TimeUtil.getCurrentTimeMillis());
                            SharedPrefUtils.getInstance().putBoolean("SHOW_RECENT_DOT_" + currentUser.getUid(), true);
                            showSearchingView();
                        }
                        VcpGenderMatchTimesHelper.INSTANCE.setGenderMatchTimes(data.getVcpGenderMatchTimes());
                    }
                    // This is checked again after the user data is saved, so the score and gender
                    // match times persist even if a call started meanwhile. Only the UI steps
                    // below are skipped.
                    if (isCalling()) {
                        return;
                    }
                    // This uses the connected flag copied at finish time, so the score shows only
                    // for matches that actually connected.
                    if (isInCall && matchScore.getTotalScore() > 0) {
                        view.showMatchScore(finishMatch, highlightMatchScore, matchScore);
                    }
                    UnlimitedMatchHelper.getInstance().setSessionTimes(data.getSessionTimes());

                    // The cached configs are updated in place and then written back. Region free
                    // times are skipped when there is no region option.
                    if (DiscoverOnePInternalPresenter.this.vcpConfigs != null) {
                        DiscoverOnePInternalPresenter.this.vcpConfigs.setVcpRebateFee(data.getVcpRebateFee());
                        DiscoverOnePInternalPresenter.this.vcpConfigs.setVipSavedForMatch(data.getVcpSaveCoinsForMatch());
                        if (DiscoverOnePInternalPresenter.this.vcpConfigs.getRegionOption() != null)
                            DiscoverOnePInternalPresenter.this.vcpConfigs.getRegionOption().setRegionFreeTimes(data.getVcpRegionFreeTimes());
                        VCPHelper.getInstance().setVCPConfigs(DiscoverOnePInternalPresenter.this.vcpConfigs, new BaseGetObjectCallback.SimpleCallback<>());
                    }
                }
            }
        });
    }

    /**
     * Expects currentUser and match to be non-null. The connect time is given in ms and sent in
     * seconds, so 1500 becomes 1.5.
     */
    private void sendStartOfMatch(long connectTime, boolean isFree) {
        StartOfMatchRequest request = new StartOfMatchRequest();
        request.setToken(currentUser.getToken());
        request.setRoomId(match.getChannelName());
        request.setIsFree(isFree);
        request.setConnectTime(connectTime / 1000.0f);
        ApiEndpointClient.getApiService().startOfMatch(request).enqueue(new Callback<HttpResponse<StartOfMatchResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartOfMatchResponse>> call, Throwable t) {
                logger.warn("on failed to startVideoChat request", t);
            }

            @Override
            public void onResponse(Call<HttpResponse<StartOfMatchResponse>> call, Response<HttpResponse<StartOfMatchResponse>> response) {
                StatisticUtils.cacheAnalyticsEvents(response);
                StatisticUtils.sendCachedEvents();

                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    StartOfMatchResponse data = response.body().getData();
                    int money = data.getMoney();
                    // Spending is tracked only when the server balance differs from the local one.
                    // An unchanged balance skips both the save and the events.
                    if (money != currentUser.getMoney()) {
                        DiscoverOnePInternalPresenter.this.currentUser.setMoney(money);
                        CurrentUserHelper.getInstance().set(DiscoverOnePInternalPresenter.this.currentUser, new BaseSetObjectCallback.SimpleCallback());

                        if (isCalling()) {
                            return;
                        }

                        lastLeaveReason = data.getGemType();
                        // The gem event needs a gem type, a match and a user. The AppsFlyer event
                        // below fires on any balance change, even without a gem type.
                        if (!TextUtils.isEmpty(lastLeaveReason) && match != null && currentUser != null) {
                            MatchMessageWrapperHelper.sendGemTypeMessage(match, lastLeaveReason);

                            Map<String, String> params = DiscoverOnePInternalPresenter.this.buildMatchEventParams(onlineOption.getGender(), currentUser.isLessOneDayCreate(), lastLeaveReason);
                            // The VIP fee applies if the user is VIP, VCP or SVIP. Otherwise the
                            // regular fee applies.
                            params.put("amount", String.valueOf(currentUser.getIsVip() || DiscoverOnePInternalPresenter.this.currentUser.getIsVcp() || DiscoverOnePInternalPresenter.this.currentUser.getIsSVip()
                                    ? appConfig.getMatchFilterFee_VIP() : appConfig.getMatchFilterFee()));
                            AnalyticsUtil.getInstance().logEventWithMap("SPEND_GEMS", params);
                            DwhAnalyticUtil.getInstance().logEventWithMap("SPEND_GEMS", params);
                        }
                        AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
                    }

                    if (DiscoverOnePInternalPresenter.this.vcpConfigs != null) {
                        DiscoverOnePInternalPresenter.this.vcpConfigs.setVipSavedForMatch(data.getVcpSaveCoinsForMatch());
                        if (DiscoverOnePInternalPresenter.this.vcpConfigs.getRegionOption() != null)
                            DiscoverOnePInternalPresenter.this.vcpConfigs.getRegionOption().setRegionFreeTimes(data.getVcpRegionFreeTimes());
                        VCPHelper.getInstance().setVCPConfigs(DiscoverOnePInternalPresenter.this.vcpConfigs, new BaseGetObjectCallback.SimpleCallback<>());
                    }
                }
            }
        });
    }

    /**
     * Expects appVersionInformation to be set. A forced update takes precedence. A recommended
     * update is shown only when the reminder stored under APP_RECOMMEND_UPDATE_TIME is due.
     */
    private void checkVersionUpdate() {
        if (isCalling()) {
            return;
        }

        AppVersionInformation.VersionUpdate forcedVersionUpdate = appVersionInformation.getForcedVersionUpdate();
        AppVersionInformation.VersionUpdate recommendVersionUpdate = appVersionInformation.getRecommendVersionUpdate();
        if (forcedVersionUpdate != null && forcedVersionUpdate.shouldUpdate("9.13.0")) {
            view.showVersionUpdate(forcedVersionUpdate, true);
        } else if (recommendVersionUpdate != null && recommendVersionUpdate.shouldUpdate("9.13.0")) {
            long updateTime = SharedPrefUtils.getInstance().getLong("APP_RECOMMEND_UPDATE_TIME");
            if (TimeUtil.isUpdateReminderDue(updateTime)) {
                view.showVersionUpdate(recommendVersionUpdate, false);
            }
        }
    }

    /**
     * Maps a stop reason to the match-event label. Any unlisted reason becomes "client_error", and
     * a null reason throws.
     */
    private String mapStopReason(boolean isInitiative, boolean isMatched, String stopReason) {
        String matchEventStopReason;
        switch (stopReason) {
            case "match_decline":
                matchEventStopReason = "match_decline";
                break;
            case "close_button":
            case "quit_matching":
                matchEventStopReason = "quit_matching";
                break;
            case "connect_failed":
                matchEventStopReason = "connect_failed";
                break;
            case "quit_app":
                matchEventStopReason = "quit_app";
                break;
            case "slide_close":
            case "skipped":
                // Skips split by whether the users were matched (chat versus match) and who
                // skipped (skip for the initiator, skipped for the other side).
                if (isMatched) {
                    matchEventStopReason = isInitiative ? "chat_skip" : "chat_skipped";
                } else {
                    matchEventStopReason = isInitiative ? "match_skip" : "match_skipped";
                }
                break;
            case "reported":
                matchEventStopReason = "reported";
                break;
            case "reporting":
                matchEventStopReason = "reporting";
                break;
            default:
                matchEventStopReason = "client_error";
                break;
        }
        return matchEventStopReason;
    }

    /**
     * With a coupon, the balance is compared against the discounted fee instead of the full one.
     */
    private boolean hasEnoughMoney(int fee) {
        return CallCouponHelper.getInstance().hasCoupon()
                ? currentUser.getMoney() >= CallCouponHelper.getInstance().applyDiscount(fee)
                : currentUser.getMoney() >= fee;
    }
}
