/*
 * Drives the one-on-one random video match screen. View actions, channel callbacks, match room
 * messages and app-wide events arrive here, are checked against the screen's state, and are mostly
 * passed on to an internal presenter that holds the current match, user, config and online option.
 * Two guards shape most methods: isCalling() and isSoundOn() are true once the internal presenter
 * is gone or reports its view or match view closed, and the guarded method then returns early.
 * Friend requests, gift demands and receipts, message translation, incoming video call invites,
 * the gender filter, ban appeals and analytics are also handled here. attachMainView must run
 * first, then onCreate, then onStart and onStop in pairs, and onDestroy last, after which the
 * guarded methods return early.
 */
package com.quasaza.chacha.app.mvp.discover;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.apkfuns.commomlibrary.util.renderer.GLTextureView;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.InputVoiceProduct;
import com.quasaza.chacha.app.data.MatchRiskInfo;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.TranslationExtraContent;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.data.parameter.ReportScreenshotMessageParameter;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.MatchRoomLikeRequest;
import com.quasaza.chacha.app.data.request.PcGirlRecommendRequest;
import com.quasaza.chacha.app.data.response.AccountSwitchResponse;
import com.quasaza.chacha.app.data.response.AnalyticsResponse;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MatchLikeResponse;
import com.quasaza.chacha.app.data.response.PayToUnban2Response;
import com.quasaza.chacha.app.data.response.PcGirlRecommendResponse;
import com.quasaza.chacha.app.event.NetworkStateChangeMessageEvent;
import com.quasaza.chacha.app.event.ReceiveLeaveRoomMessageEvent;
import com.quasaza.chacha.app.event.ReportScreenshotMessageEvent;
import com.quasaza.chacha.app.helper.AccountSwitchHelper;
import com.quasaza.chacha.app.helper.AutoAcceptConditionHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.FriendUserHelper;
import com.quasaza.chacha.app.helper.InformationIdentifyHelper;
import com.quasaza.chacha.app.helper.MatchBanHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.helper.MissionDetailsHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.RoomOperationHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.helper.TranslationHelper;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.billing.BuyProductHelper;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.chatmessage.helper.ConversationCommonParamFactory;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.discover.event.QuickRechargeEvent;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonChannelEventListener;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonMatchMessageEventHandler;
import com.quasaza.chacha.app.mvp.discover.listener.MatchConversationMessageEventListener;
import com.quasaza.chacha.app.mvp.discover.listener.MatchVideoCallEventListener;
import com.quasaza.chacha.app.mvp.emojisticker.RoomEmojiHelper;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.model.send.SendGiftManager;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.view.MatchVideoSurfaceView;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import common.faceu.data.FilterItem;
import common.faceu.data.response.FilterItemToService;
import common.faceu.util.FaceUnityHelper;

import java.io.File;
import java.util.HashMap;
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

/**
 * Implements the screen contract and two listener interfaces, so one instance receives both view
 * calls and room and channel events. It is handed as the outer presenter to the internal presenter
 * and to the video call and conversation listeners it creates.
 */
public class DiscoverOnePPresenter implements DiscoverContract.Presenter, DiscoverCommonMatchMessageEventHandler.EventListener, DiscoverCommonChannelEventListener {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePPresenter.class);
    /**
     * Host activity, set in attachMainView and nulled in onDestroy. It is used for purchases,
     * links, permissions, the hint and store screens, and the gift demand bottom bar.
     */
    private BaseAgoraActivity activity;
    /**
     * Screen view, set in attachMainView. canOpenChat casts it to a Fragment to open the recharge
     * store, so the view passed in must be a Fragment for that path.
     */
    private DiscoverContract.MainView view;
    /**
     * Internal presenter that owns the match state. It is created in attachMainView and nulled in
     * onDestroy, and while it is null isCalling() and isSoundOn() both return true.
     */
    private DiscoverContract.InternalPresenter presenter;
    /**
     * Gender picked while the user could not pay for the gender filter. sendImageUrl stores it and
     * setVideoEnabled applies and clears it; an empty string means nothing is pending.
     */
    private String pendingGender;
    /**
     * Listener for incoming video call pushes. It is created in onCreate, added in onStart and
     * removed in onStop.
     */
    private AppFirebaseMessagingService.VideoCallEventListener videoCallListener;
    /**
     * Follows the messages of the conversation behind an incoming video call. It is registered on
     * that conversation in startVoiceCall and removed when the call is started, rejected or the
     * presenter is destroyed.
     */
    private MatchConversationMessageEventListener conversationListener;
    /**
     * Last report-screenshot request received over the event bus. While it is set, uploadAvatar
     * takes its room and user ids instead of the current match's.
     */
    private ReportScreenshotMessageParameter reportScreenshotParameter;
    /**
     * Conversation of the incoming video call being offered. While it is non-null, startVoiceCall
     * ignores further invites; startChatWithUser, startConversation and onDestroy clear it.
     */
    private CombinedConversationWrapper conversation;
    /**
     * While non-null, reportUser does nothing; blockUser and hideFilterView set it back to null.
     */
    private OldMatchUser pendingUser;
    /**
     * Latched to true whenever a match end or skip happens while the internal presenter is
     * loading, and set back to false by endMatch after the view has been reset.
     */
    private boolean matchConnected;
    /**
     * Count of automatic skips in a row. onStateChanged adds one per timeout and resets it on a
     * manual skip; endMatch and setMatchAccepted also reset it.
     */
    private int skipCount = 0;

    /**
     * Leaves the current match for the given reason. The end is reported before the isCalling()
     * check, so it reaches the internal presenter even when the view has already closed; only the
     * view reset, state reset and cleanup that follow are skipped then.
     */
    private void endMatch(boolean isMute, String matchCloseReason) {
        if (presenter == null) {
            return;
        }
        // Any exit starts the auto-skip count over, so timeouts before this exit never add up with
        // later ones.
        skipCount = 0;
        matchConnected = matchConnected || presenter.isLoading();
        // A match that was still connecting but never loaded when left is tracked as a connect
        // timeout with the video_call source.
        if (presenter.isMatchConnecting() && !presenter.isLoading()) {
            StatisticUtils.createWithPageName("MATCH_CONNECT_TIME_OUT").addParams(presenter.getFilterParams()).addParam("source", "video_call").track();
        }

        // This path passes "1" as the last argument, while the skip, connect-failure and peer-left
        // paths pass "0".
        presenter.reportMatchEnd(true, matchCloseReason, "1");

        if (isCalling()) {
            return;
        }

        // The view is told before resetMatchState runs, so it still receives the ending match's
        // refreshing state, option, user and config.
        view.showMatchAccepted(isMute, presenter.isRefreshing(), presenter.getOnlineOption(), presenter.getCurrentUser(), presenter.getConfig());

        presenter.resetMatchState();
        matchConnected = false;

        // Session analytics are sent only on a non-mute exit; onMuteChanged(true) from
        // canOpenChat, blockUser, startConversation and onMatchBanned keeps the session.
        if (!isMute) {
            syncMatchSessionAnalytics();
        }

        // The screenshot counter kept in preferences starts at 0 again for the next match.
        SharedPrefUtils.getInstance().putInt("NEED_SCREENSHOT_SEXY_COUNT", 0);

        // Removes any gift demand bar that handleNotice showed for this match.
        if (activity != null) {
            activity.clearBottomBar();
        }
    }

    /**
     * Decides whether a room message belongs to the current match by comparing its uid with each
     * other user in the match room. A null message counts as belonging, so it passes every filter
     * that uses this method. A non-null message needs a current match, since its room is read
     * without a null check.
     */
    private boolean isMessageFromCurrentMatch(OldMatchMessage message) {
        if (message == null) {
            return true;
        }
        for (OtherUserWrapper user : getCurrentMatch().getMatchRoom().getOtherUserWrappers()) {
            if (user.getUid() == message.getUid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tracks a friend request event with the common match parameters plus the
     * disable-friend-request flags of both the current user and the first match user. Nothing is
     * tracked while the match view is closed or there is no user.
     */
    private void trackFriendRequestEvent(String event) {
        if (isSoundOn() || getCurrentUser() == null) {
            return;
        }
        Map<String, String> parameter = ConversationCommonParamFactory.buildRvcMatchParams(getCurrentMatch());
        parameter.put("disable_friend_request", String.valueOf(getCurrentUser().getDisableFriendRequest()));
        parameter.put("match_with_disable_friend_request", String.valueOf(getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getDisableFriendRequest()));
        StatisticUtils.createWithPageName(event)
                .addParams(parameter)
                .track();
    }

    /**
     * The is_enough flag is sent as the text "true" or "false".
     */
    private void trackUnbanPayClick(String payValue, boolean isEnough) {
        StatisticUtils.createWithPageName("UNBAN_PAY_CLICK")
                .addParam("pay_value", payValue)
                .addParam("is_enough", isEnough + "")
                .track();
    }

    /**
     * Forwards a page state to the internal presenter; resetPendingGender passes 0 and the
     * no-argument endMatch passes 1.
     */
    private void setMatchState(int matchState) {
        presenter.onPageChanged(matchState);
    }

    /**
     * Sends a like to the first match user of the current room, with the room id taken from the
     * channel name and the match type "online". isReceiver true (from loadConfig) starts a friend
     * request; false (from resetFilters) accepts one already received. A current user and match
     * are required when it is called.
     */
    private void sendMatchLike(boolean isReceiver) {
        MatchRoomLikeRequest matchRoomLikeRequest = new MatchRoomLikeRequest();
        matchRoomLikeRequest.setToken(getCurrentUser().getToken());
        matchRoomLikeRequest.setTargetUid(getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
        matchRoomLikeRequest.setRoomId(getCurrentMatch().getChannelName());

        // Failed calls and unsuccessful responses are ignored, so the like status stays as it was.
        Callback<HttpResponse<MatchLikeResponse>> callback = new Callback<HttpResponse<MatchLikeResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<MatchLikeResponse>> call, Response<HttpResponse<MatchLikeResponse>> response) {
                if (HttpRequestUtil.isRequestSuccess(response)) {
                    // The server's like status is written to the match user object and to the
                    // cached conversation, so both show the same state.
                    LikeStatus likeStatus = response.body().getData().getLikeStatus();
                    // The match is read again because it may have ended while the request was in
                    // flight.
                    if (getCurrentMatch() != null) {
                        OldMatchUser matchUser = getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
                        matchUser.setLikeStatus(likeStatus);
                        ConversationHelper.getInstance().updateLikeStatus(matchUser.getUid(), likeStatus);
                    }
                    if (isReceiver) {
                        if (getCurrentMatch() != null && getCurrentUser() != null) {
                            // The presenter is checked on each use, as onDestroy may have cleared
                            // it before the response came back.
                            if (presenter != null) {
                                presenter.onLikeSent();
                            }
                            // A mutual result means both sides are friends at once; the friend
                            // request view is shown only while the view is open.
                            if (response.body().getData() != null && response.body().getData().isMutual()) {
                                if (presenter != null) {
                                    presenter.onFriendAdded();
                                }
                                if (!isCalling()) {
                                    view.showFriendRequest();
                                }
                            }
                            // The room message and the "success" request event are sent whether or
                            // not the like was mutual.
                            MatchMessageWrapperHelper.sendFriendRequest(getCurrentMatch());
                            sendText("success");
                        }
                    } else {
                        // Accepting side: the peer is told by room message and the friend is
                        // added; the accept event is tracked only while a match remains.
                        if (getCurrentMatch() != null && getCurrentUser() != null) {
                            MatchMessageWrapperHelper.sendFriendAccept(getCurrentMatch());
                        }
                        if (presenter != null) {
                            presenter.onFriendAdded();
                        }
                        if (getCurrentMatch() != null) {
                            trackFriendRequestEvent("BE_ADDFRIENDS_ACCEPT");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<MatchLikeResponse>> call, Throwable t) {
            }
        };
        matchRoomLikeRequest.setMatchType("online");
        ApiEndpointClient.getApiService().matchRoomLike(matchRoomLikeRequest).enqueue(callback);
    }

    /**
     * Shows the translate guide once per remote video: onRemoteView sets the flag, and the first
     * translated incoming message that differs from its original, or the first outgoing text where
     * translation applies, shows the guide and clears it.
     */
    private void clearTranslationState() {
        if (translationPending) {
            view.showTranslateGuide();
        }
        translationPending = false;
    }

    /**
     * Rejects an incoming video call invite: the call UI is hidden, a rejection message is written
     * into that conversation and the conversation listener is detached. Clearing the conversation
     * field first lets startVoiceCall take the next invite.
     */
    @Override
    public void startChatWithUser(CombinedConversationWrapper conversationWrapper, String nickName, String
            channelName) {
        if (isCalling()) {
            return;
        }

        view.hideVideoCall();
        conversation = null;
        ConversationMessageHelper.sendVideoChatRejectedConversationMessage(conversationWrapper, ResourceUtil.getString(2132018940), new BaseSetObjectCallback.SimpleCallback<>());
        ConversationMessageHelper.getInstance().delConversationMessageCallback(conversationWrapper, conversationListener);
    }

    /**
     * A newly created channel is handled like the peer leaving, through handleMatchEnd.
     */
    @Override
    public void onChannelCreated() {
        handleMatchEnd();
    }

    @Override
    public void applyFilters(List<FilterItem> filterItems, List<FilterItemToService> itemToServices) {
        if (isCalling()) {
            return;
        }
        if (getCurrentUser() == null) {
            return;
        }

        // The view's controls are switched off before the new filters are stored and saved.
        view.setControlsEnabled(false, true);
        presenter.setFilterItems(itemToServices);

        // The save result is ignored; failures leave the internal presenter's items in place.
        FaceUnityHelper.getInstance().saveFilterConfig2(filterItems, itemToServices, new BaseGetObjectCallback.SimpleCallback<>());
        // The filter mission flag is kept per user id in preferences.
        boolean missionEnabled = SharedPrefUtils.getInstance().getBoolean("ENABLE_RVC_FILTER_MISSION_" + getCurrentUser().getUid());

        // The mission is completed only while the presenter is loading and the per-user flag is
        // set. The per-user preference flag is then set to false.
        if (isLoading() && missionEnabled) {
            MissionDetailsHelper.getInstance().completeMissionTask(103);
            SharedPrefUtils.getInstance().putBoolean("ENABLE_RVC_FILTER_MISSION_" + getCurrentUser().getUid(), false);
        }
    }

    /**
     * Clears the gender in a copy of the online option and sets it on the internal presenter
     * directly, with no save through the option helper; clearQueue does the same through
     * updateOnlineState, which saves.
     */
    @Override
    public void refreshMatches() {
        OnlineOption onlineOption = new OnlineOption(presenter.getOnlineOption());
        onlineOption.setGender("");
        presenter.setOnlineOption(onlineOption);
    }

    public ReportScreenshotMessageParameter getReportScreenshotParameter() {
        return reportScreenshotParameter;
    }

    /**
     * Leaving the channel only turns audio off; no match session is stamped on this path.
     */
    @Override
    public void onChannelLeft() {
        setAudioEnabled(false);
    }

    /**
     * Starts a private call with the user when the balance covers the fee after the coupon
     * discount. Example: if applyDiscount turns a fee of 100 into 80, a balance of 60 opens the
     * recharge store with 60 and 80 and returns false; a balance of 80 or more ends the current
     * match as a mute exit, starts the call and returns true. Both outcomes are tracked as
     * PC_GUIDE_CLICK with the entry source.
     */
    @Override
    public boolean canOpenChat(OldMatchUser user, AppConstant.EnterSource enterSource) {
        if (isCalling()) {
            return false;
        }
        if (getCurrentUser() == null) {
            return false;
        }

        int price = CallCouponHelper.getInstance().applyDiscount(user.getPrivateCallFee());
        if (getCurrentUser().getMoney() < price) {
            ActivityUtil.showRechargeStore((Fragment) view, enterSource, getCurrentUser().getMoney(), price, "",
                    StoreTip.no_gem_private_call, false);

            HashMap<String, String> map = new HashMap<>();
            map.put("source", enterSource.getTag());
            map.put("result", "charge");
            StatisticUtils.createWithPageName("PC_GUIDE_CLICK")
                    .addParams(map)
                    .track();
            return false;
        }

        // The match is left as a mute exit before the call view opens, so no match session
        // analytics are sent here.
        onMuteChanged(true);
        view.startPrivateCall(user);

        HashMap<String, String> map = new HashMap<>();
        map.put("source", enterSource.getTag());
        map.put("result", "call");
        StatisticUtils.createWithPageName("PC_GUIDE_CLICK")
                .addParams(map)
                .track();
        return true;
    }

    /**
     * Handles a match that failed to start: the detail view shows, the end is reported as
     * connect_failed and the internal presenter is told the match finished, with both extra flags
     * false.
     */
    @Override
    public void onMatchStarted() {
        logger.debug("errorMatch isMatchViewClosed {}", isSoundOn());
        if (isCalling()) {
            return;
        }

        view.showMatchDetail(getCurrentMatch(), getCurrentUser(), presenter.getOnlineOption());
        presenter.reportMatchEnd(true, "connect_failed", "0");

        presenter.onMatchFinished(true, false, false);
    }

    @Override
    public void onLocalVolumeChanged(int volume) {
        // Volume updates are dropped after onDestroy.
        if (presenter != null) {
            presenter.onLocalVolumeChanged(volume);
        }
    }

    @Override
    public void startCall() {
        if (isCalling()) {
            return;
        }
        view.refreshUserInfo();
    }

    @Override
    public AppConfigInformation getConfig() {
        // Returns null when no internal presenter is attached, so callers must handle a missing
        // config.
        if (presenter == null) {
            return null;
        }
        return presenter.getConfig();
    }

    /**
     * Starts a friend request to the first match user through sendMatchLike(true), only while the
     * match view is open and a user is present.
     */
    @Override
    public void loadConfig() {
        if (isSoundOn() || getCurrentUser() == null) {
            return;
        }
        sendMatchLike(true);
    }

    /**
     * Submits a match ban appeal for the current user, after tracking the click with the ban
     * status text and reason. On success a toast shows, the ban state is refreshed and an override
     * is set in the ban helper; failures are ignored.
     */
    @Override
    public void cancelCall() {
        if (getCurrentUser() == null) {
            return;
        }

        StatisticUtils.createWithPageName("UNBAN_APPEAL_CLICK")
                .addParam("appeal_ban_status", MatchBanHelper.INSTANCE.getPunishStatusText())
                .addParam("appeal_ban_reason", MatchBanHelper.INSTANCE.getPunishReason())
                .track();

        BaseRequest request = new BaseRequest();
        request.setToken(getCurrentUser().getToken());

        ApiEndpointClient.getApiService().matchAppeal(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isRequestSuccess(response)) {
                    ToastUtils.showToastRes(2132018546);
                    MatchBanHelper.INSTANCE.refresh();
                    MatchBanHelper.INSTANCE.setMatchBanOverride(true);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
            }
        });
    }

    /**
     * True when the view is open and reports its match view as showing; isConnected and
     * uploadMedia depend on it.
     */
    public boolean isMatchViewActive() {
        return !isCalling() && view.isMatchViewShowing();
    }

    /**
     * Handles the peer accepting the friend request: the accepted view shows, the friend is added
     * and the cached conversation gets a mutual like status. Only the cache is updated here, not
     * the match user object as sendMatchLike does.
     */
    @Override
    public void sendMatchMessage(OldMatchMessage message) {
        if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
            return;
        }

        view.showFriendAccepted();
        presenter.onFriendAdded();

        OldMatchUser matchUser = getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        ConversationHelper.getInstance().updateLikeStatus(matchUser.getUid(), LikeStatus.multiLike);
        trackFriendRequestEvent("ADDFRIENDS_AGREED");
        // A friend event counts as activity, so the clear timer starts over.
        SlideClearConditionHelper.getInstance().resetClearTimer();
    }

    /**
     * When isReceiver is set the given match is marked as reported complete, even if it is no
     * longer current. Only the current match with an open view is then skipped with the reason
     * "reporting" and audio turned off.
     */
    @Override
    public void sendMatchReply(OldMatch match, String content, boolean isReceiver) {
        if (isReceiver) {
            match.setReportType("complete");
        }
        if (isCalling() || getCurrentMatch() != match) {
            return;
        }
        setNoteVisible("reporting", true);
    }

    /**
     * Ends the current match after the peer left or the channel closed. Nothing happens while the
     * match view is closed or the internal presenter is busy. The match user is cloned, so the
     * chat opened for the guide keeps its values after the match is reset.
     */
    public void handleMatchEnd() {
        if (isSoundOn() || presenter.isBusy()) {
            return;
        }

        OldMatch match = getCurrentMatch();
        OldMatchUser matchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().clone();

        // The private call guide needs a match user whose getIsPcGirl() is true, a loading match,
        // a presenter that either wants or allows the guide, and remote config enabling it.
        boolean showPcGuideDialog = (matchUser.getIsPcGirl() && presenter.isLoading()) &&
                (presenter.shouldShowPcGuide() || presenter.canShowPcGuide())
                && FirebaseRemoteConfigHelper.getInstance().isPcGuideEnabled();
        // A moment-type match in TP mode gets the "momento_end_pc" message instead, and this takes
        // precedence over the guide.
        boolean isTp = match.isTpMomentType() && presenter.getConfig() != null && presenter.getConfig().isTPMode();
        // showNormalEnd is true when the match ended before it loaded.
        boolean showNormalEnd = !presenter.isLoading();

        view.showMatchEnd(match, presenter.getCurrentUser(), presenter.getOnlineOption(), presenter.getConfig(), showNormalEnd);
        if (isTp) {
            view.showMatchMessage(match, "momento_end_pc");
        } else if (showPcGuideDialog) {
            view.openMatchChat(matchUser, AppConstant.EnterSource.pc_guide);
        }

        matchConnected = matchConnected || presenter.isLoading();
        presenter.setSkipped(false);

        // A match that was still connecting is tracked as a connect timeout with the
        // with_channel_out source.
        if (presenter.isMatchConnecting() && !presenter.isLoading()) {
            StatisticUtils.createWithPageName("MATCH_CONNECT_TIME_OUT").addParams(presenter.getFilterParams()).addParam("source", "with_channel_out").track();
        }

        presenter.reportMatchEnd(false, "skipped", "0");
        // The guide flag is passed only when the TP end did not apply, so the two flags are never
        // both true.
        presenter.onMatchFinished(true, showPcGuideDialog && !isTp, isTp);

        // Closes the new-user first match window: when the after-first-request flag is set and the
        // first-result flag is still true, which is also its default, the result flag becomes
        // false, so later match ends skip this while it stays false.
        boolean isNewUserFirstMatchResult = SharedPrefUtils.getInstance().getBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", true);

        if (SharedPrefUtils.getInstance().getBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false) &&
                isNewUserFirstMatchResult) {
            SharedPrefUtils.getInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
    }

    /**
     * Must run before the other methods: it stores the view and activity and creates the internal
     * presenter with this object as its outer presenter, replacing any earlier one.
     */
    @Override
    public void attachMainView(DiscoverContract.MainView view, BaseAgoraActivity activity) {
        this.view = view;
        this.activity = activity;
        presenter = new DiscoverOnePInternalPresenter(this, view, activity);
    }

    @Override
    public void setPaused(boolean isPaused) {
        logger.debug("removeBlur isMatchViewClosed()", isSoundOn());
        // setMatchEnabled routes here with the inverted value, so disabling matching pauses it.
        presenter.setPaused(isPaused);
    }

    @Override
    public void onNetworkQuality(int quality) {
        if (presenter != null) {
            presenter.onNetworkQuality(quality);
        }
    }

    /**
     * Handles the whole matching attempt timing out: the timeout is tracked with the time_out
     * source and the new-user flag is updated as in handleMatchEnd; the view is not touched.
     */
    @Override
    public void onMatchEnded() {
        logger.debug("match process time out");
        if (presenter == null) {
            return;
        }
        StatisticUtils.createWithPageName("MATCH_CONNECT_TIME_OUT").addParams(presenter.getFilterParams()).addParam("source", "time_out").track();

        boolean isNewUserFirstMatchResult = SharedPrefUtils.getInstance().getBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", true);

        if (SharedPrefUtils.getInstance().getBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false) &&
                isNewUserFirstMatchResult) {
            SharedPrefUtils.getInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
    }

    @Override
    public boolean isMatching() {
        // Reports false when no internal presenter is attached.
        if (presenter == null) {
            return false;
        }
        return presenter.isMatching();
    }

    @Override
    public boolean isLoading() {
        return presenter != null && presenter.isLoading();
    }

    /**
     * Shows the view's error code 15 only while both the match view and the view are open.
     */
    @Override
    public void loadNextUser() {
        if (isSoundOn()) {
            return;
        }

        if (!isCalling()) {
            if (view != null) {
                view.showErrorCode(15, "");
            }
        }
    }

    /**
     * Leaves the match for a private call with the user: the match ends as a mute exit, resources
     * are released, the match view closes and the private call opens. When the view is gone after
     * the release it stops there.
     */
    @Override
    public void blockUser(OldMatchUser matchUser) {
        if (presenter == null) {
            return;
        }
        onMuteChanged(true);
        releaseResources();
        if (view == null) {
            return;
        }
        view.closeMatchView();
        view.openPrivateCall(matchUser);
        pendingUser = null;
    }

    /**
     * Skips the match: any stored accept message is dropped and the internal presenter is told the
     * match was not accepted.
     */
    @Override
    public void skipUser() {
        if (isSoundOn()) {
            return;
        }
        presenter.setPendingAcceptMessage(null);
        presenter.onMatchAccepted(false);
    }

    @Override
    public void onCallConnected() {
        presenter.onCallConnected();
    }

    @Override
    public OnlineOption getOnlineOption() {
        return presenter != null ? presenter.getOnlineOption() : null;
    }

    @Override
    public void resetMatch() {
        if (presenter == null) {
            return;
        }
        presenter.resetMatch();
    }

    /**
     * Asks for recommended users for the current user and opens a chat with the first one, tagged
     * with the pc_guide_direct source. The view state is checked again after the response since it
     * may have closed meanwhile; an empty list or a failure does nothing.
     */
    @Override
    public void stopMatching() {
        if (isCalling()) {
            return;
        }
        if (getCurrentUser() == null) {
            return;
        }

        PcGirlRecommendRequest request = new PcGirlRecommendRequest();
        request.setTalentId(getCurrentUser().getUid());
        request.setToken(getCurrentUser().getToken());
        ApiEndpointClient.getApiService().pcGirlRecommend(request).enqueue(new Callback<HttpResponse<PcGirlRecommendResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<PcGirlRecommendResponse>> call, Response<HttpResponse<PcGirlRecommendResponse>> response) {
                if (isCalling()) {
                    return;
                }
                if (HttpRequestUtil.isSuccessWithData(response)) {
                    PcGirlRecommendResponse data = response.body().getData();

                    if (data.getPcGirlRecommendList() != null && data.getPcGirlRecommendList().size() != 0) {
                        GetOldOtherUserV3Response getOldOtherUserV3Response = data.getPcGirlRecommendList().get(0);

                        if (isCalling()) {
                            return;
                        }
                        view.openMatchChat(getOldOtherUserV3Response.toOldMatchUser(false), AppConstant.EnterSource.pc_guide_direct);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<PcGirlRecommendResponse>> call, Throwable t) {
            }
        });
    }

    @Override
    public void cancelMatch() {
        presenter.cancelMatch();
    }

    /**
     * Shows the no-match view and tracks MATCH_NOMATCH with the filter parameters, only when an
     * online option and a user exist.
     */
    @Override
    public void onCallDisconnected() {
        if (isCalling()) {
            return;
        }

        if (presenter.getOnlineOption() != null && presenter.getCurrentUser() != null) {
            view.showNoMatch(presenter.getOnlineOption(), presenter.getCurrentUser());
            StatisticUtils.createWithPageName("MATCH_NOMATCH").addParams(presenter.getFilterParams()).track();
        }
    }

    @Override
    public void onReconnecting() {
        if (isSoundOn()) {
            return;
        }

        view.showReconnecting();
    }

    /**
     * Shows an incoming text or emoji message from the current match. A parameter marking an
     * invalid room emoji loads the sticker asynchronously and returns early, so such messages are
     * never recorded. Other messages are translated when the languages differ, the config supports
     * translation and remote config enables it; otherwise they are shown as they are.
     */
    @Override
    public void sendMessage(final OldMatchMessage message) {
        if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
            return;
        }

        if (getCurrentUser() == null) {
            return;
        }

        if (presenter.getConfig() == null) {
            return;
        }

        OldMatchMessage.Parameter parameter = GsonConverter.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
        // A null parameter falls through to the text path.
        if (parameter != null && parameter.invalidRoomEmoji()) {
            RoomEmojiHelper.getInstance().getStickerAsync(parameter.getEmojiId(), new RoomEmojiHelper.Callback() {
                @Override
                public void onResult(EmojiSticker emojiSticker) {
                    // The guards are checked again because the view or match may have changed
                    // while the sticker loaded.
                    if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
                        return;
                    }
                    view.showEmojiSticker(emojiSticker, false);
                }

                @Override
                public void onError(String msg) {
                    if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
                        return;
                    }
                    // A sticker that cannot be loaded is shown as the message body instead.
                    view.showTip(message.getBody(), null);
                }
            });

            SlideClearConditionHelper.getInstance().resetClearTimer();
            return;
        }
        // DeviceUtil compares the user's translator language with the match user's; the request
        // carries the sender, receiver and room for the translation helper.
        boolean isCorrectTranslatorLanguage = DeviceUtil.isLanguageDifferent(getCurrentUser().getTranslatorLanguage(), presenter.getCurrentMatch().getMatchUserTranslatorLanguage());
        if (isCorrectTranslatorLanguage && presenter.getConfig().isSupportTranslator() && FirebaseRemoteConfigHelper.getInstance().isTranslateEnabled()) {
            String content = message.getBody();
            TranslationHelper.getInstance().translateText(getCurrentUser().getTranslatorLanguage(), content, new TranslationExtraContent(
                    message.getUid(), getCurrentUser().getUid(), getCurrentMatch().getChannelName()
            ), new BaseSetObjectCallback<String>() {
                @Override
                public void onFinished(final String transLateResult) {
                    // Results are handled through ThreadExecutor.execute and the guards are
                    // checked again there, since the match may have ended before the translation
                    // arrived.
                    ThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
                                return;
                            }
                            view.showTip(message.getBody(), transLateResult);
                            // The translate guide is cleared only when the translation actually
                            // differs from the original text.
                            if (!transLateResult.equals(message.getBody())) {
                                clearTranslationState();
                            }
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    logger.debug("translator fail:{}", msg);
                    ThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
                                return;
                            }
                            view.showTip(message.getBody(), null);
                        }
                    });
                }
            });
        } else {
            view.showTip(message.getBody(), null);
        }
        // The message is recorded right away, before any translation finishes.
        presenter.recordMessage(message);

        SlideClearConditionHelper.getInstance().resetClearTimer();
    }

    /**
     * Consumes the flag set by onRemoteView: the first room message from the current match after
     * the remote video arrived tells the internal presenter a video chat started, and later
     * messages do nothing.
     */
    @Override
    public void handleMessage(OldMatchMessage message) {
        if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
            return;
        }

        if (videoChatReceived) {
            presenter.onVideoChatStarted();
        }
        videoChatReceived = false;
    }

    /**
     * Applies the gender stored by sendImageUrl when called from a match with one pending, saving
     * it as a new online option without refresh or restart. The pending gender is cleared either
     * way. Example: startVideo without enough gems stores "F"; setVideoEnabled(true) then saves
     * gender F, while setVideoEnabled(false) just drops it.
     */
    @Override
    public void setVideoEnabled(boolean isFromMatch) {
        if (isFromMatch && !TextUtils.isEmpty(pendingGender)) {
            OnlineOption clone = new OnlineOption(presenter.getOnlineOption());
            clone.setGender(pendingGender);
            updateOnlineState(clone, presenter.getCurrentUser(), false, false);
        }
        pendingGender = "";
    }

    /**
     * The peer went offline: when the app has no started activities the room is closed first, then
     * the match ends as in handleMatchEnd.
     */
    @Override
    public void onUserOffline(final int uid, int reason) {
        if (isSoundOn()) {
            return;
        }

        if (!CCApplication.getInstance().hasStartedActivities()) {
            presenter.closeRoom();
        }
        handleMatchEnd();
    }

    /**
     * Set by onRemoteView and cleared by clearTranslationState.
     */
    private boolean translationPending = false;
    /**
     * Set by onRemoteView and consumed by handleMessage.
     */
    private boolean videoChatReceived = false;

    /**
     * Handles the peer accepting the match. A message that arrives while the match view is closed
     * or that belongs to another match is kept as the pending accept message rather than dropped;
     * skipUser and handleFailed clear it.
     */
    @Override
    public void handleReply(final OldMatchMessage message, boolean isReceiver) {
        if (presenter == null) {
            return;
        }
        if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
            presenter.setPendingAcceptMessage(message);
            return;
        }
        logger.debug("receivedAcceptMatch :{}", message);
        presenter.onMatchAccepted(false);
    }

    /**
     * True while the match view is active and the store is showing.
     */
    @Override
    public boolean isConnected() {
        return isMatchViewActive() && view.isStoreShowing();
    }

    /**
     * The local user accepted the match: the auto-skip count starts over, the internal presenter
     * is told, and the match's stage three action records whether acceptance was automatic. The
     * canAcceptMatch value is only logged.
     */
    @Override
    public void setMatchAccepted(boolean isAccepted, OldMatch oldMatch) {
        if (presenter == null) {
            return;
        }
        logger.debug("acceptMatch canAcceptMatch={}", presenter.canAcceptMatch(true));
        skipCount = 0;
        presenter.onMatchAccepted(true);
        if (getCurrentMatch() == null) {
            return;
        }
        if (isAccepted) {
            getCurrentMatch().setStageThreeAction("auto_accept");
        } else {
            getCurrentMatch().setStageThreeAction("accept");
        }
    }

    /**
     * Handles a detected face count for a loading match. Example: with 0 stored and index 2, the
     * value 2 is stored, a multi-face message is sent, the detection time is set and multi-face
     * handling starts; a later call with 2 repeats the handling but sends no message and keeps the
     * time. An index of 0 or less shows the filter entry when filters are allowed.
     */
    @Override
    public void setCardIndex(int index) {
        if (isSoundOn() || presenter.getConfig() == null || getCurrentUser() == null || !presenter.isLoading()) {
            return;
        }

        // The highest count reported so far is kept in preferences across calls.
        final int count = SharedPrefUtils.getInstance().getInt("MATCH_DETECT_FACE_COUNT");

        if (index > count) {
            logger.debug("detect multi faces:detect faces{}", index);
            SharedPrefUtils.getInstance().putInt("MATCH_DETECT_FACE_COUNT", index);
            MatchMessageWrapperHelper.sendMultiFaceDetected(getCurrentMatch());
        }

        // Filters are offered only when the config enables them, the user is not multi VCP,
        // unlimited matching is off, the gender option does not spend gems, the presenter is not
        // busy and the filter guide is not showing.
        boolean showFilters = presenter.getConfig().isEnableFUFilter()
                && !getCurrentUser().isMultiVcp()
                && !UnlimitedMatchHelper.getInstance().isActive()
                && getOnlineOption() != null
                && !getOnlineOption().isSpendGemsGender()
                && !presenter.isBusy()
                && !view.isFilterGuideShown();
        boolean show = index > 0;

        view.showMatchOutcome(show, getCurrentMatch(), showFilters, presenter.getRoomState(), getConfig());

        if (show) {
            if (count == 0) {
                presenter.setFaceDetectTime(TimeUtil.getNowMillis());
            }
            onViewReady();
            presenter.onMultiFaceDetected();
        } else if (showFilters) {
            presenter.setVisible(true);
        }
    }

    @Override
    public void onCardSwiped(int index) {
        if (presenter == null) {
            return;
        }
        presenter.onCardSwiped(index);
    }

    @Override
    public void onUserJoined(int uid) {
        if (isSoundOn()) {
            return;
        }

        view.showUserJoined(uid);
    }

    /**
     * Turns auto accept on through the helper. The returned config is stored even when the view
     * closed meanwhile; only the view update is skipped then.
     */
    @Override
    public void checkPermissions() {
        if (isCalling() || presenter.getConfig() == null) {
            return;
        }

        view.showAutoAcceptLoading();
        AutoAcceptConditionHelper.INSTANCE.updateAutoAccept(true, presenter.getConfig(), new BaseSetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFinished(AppConfigInformation object) {
                if (presenter != null) {
                    presenter.setConfig(object);
                }
                if (isCalling()) {
                    return;
                }

                view.onAutoAcceptEnabled();
            }

            @Override
            public void onError(String msg) {
                if (isCalling()) {
                    return;
                }

                view.onAutoAcceptFailed();
            }
        });
    }

    /**
     * Tracks ADDFRIENDS_REQUEST with the given status; sendMatchLike passes "success".
     */
    @Override
    public void sendText(String type) {
        if (isSoundOn() || getCurrentUser() == null) {
            return;
        }
        Map<String, String> parameter = ConversationCommonParamFactory.buildRvcMatchParams(getCurrentMatch());
        parameter.put("disable_friend_request", String.valueOf(getCurrentUser().getDisableFriendRequest()));
        parameter.put("match_with_disable_friend_request", String.valueOf(getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getDisableFriendRequest()));
        parameter.put("request_status", type);
        StatisticUtils.createWithPageName("ADDFRIENDS_REQUEST")
                .addParams(parameter)
                .track();
    }

    @Override
    public void acceptMatch(OldMatch oldMatch, boolean isAutoAccept) {
        if (presenter == null) {
            return;
        }
        presenter.acceptMatch(oldMatch, isAutoAccept);
    }

    /**
     * Buys the product from the store scene; success and error both refresh the user info so the
     * balance is shown again.
     */
    @Override
    public void payForProduct(PayInfo payInfo) {
        if (isCalling()) {
            return;
        }

        PurchaseHelper.getInstance().buyWithExtras(activity, payInfo, 0L, AppConstant.PayScene.store.name(), new ResultCallback() {
            @Override
            public void onSuccess() {
                if (isCalling()) {
                    return;
                }
                view.refreshUserInfo();
            }

            @Override
            public void onError(String msg) {
                if (isCalling()) {
                    return;
                }
                view.refreshUserInfo();
            }
        });
    }

    /**
     * Saves a note for the match's first user while the match is still current and the view open,
     * then sends the report message. Otherwise that user is removed from the new friends list
     * instead.
     */
    @Override
    public void sendMatchNote(OldMatch match, String matchNote) {
        long uid = match.getMatchRoom().getFirstMatchUserWrapper().getUid();

        if (isCalling() || match != getCurrentMatch()) {
            FriendUserHelper.getInstance().deleteNewFriendUser(uid, new BaseSetObjectCallback.SimpleCallback<>());
            return;
        }

        presenter.updateMatchNote(true, uid, matchNote);
        MatchMessageWrapperHelper.sendReportMessage(getCurrentMatch());
    }

    @Override
    public void releaseCamera() {
        presenter.releaseCamera();
    }

    /**
     * Needs a started presenter; the view applies the filter with the room state, user and filter
     * data.
     */
    @Override
    public void applyFilter(String feature, FilterItem filterItem) {
        if (isCalling() || !presenter.isStarted()) {
            return;
        }
        view.applyFilter(presenter.getRoomState(), presenter.getCurrentUser(), presenter.getFilterData(), feature, filterItem);
    }

    /**
     * Runs the event template in the activity with the homepage source.
     */
    @Override
    public void trackEventTemplate(EventTemplateParameter parameter) {
        if (isCalling()) {
            return;
        }

        activity.handleEventTemplate(parameter, "homepage");
    }

    /**
     * Switches matching to female users. The fee is the VIP fee for VIP or VCP users and the
     * normal fee otherwise. Example: with a VIP fee of 30, a VIP balance of 50 saves gender F with
     * refresh, between pause and resume; a balance of 20 stores F as pending and opens the store
     * page with 20 and 30.
     */
    @Override
    public void startVideo() {
        if (isCalling()) {
            return;
        }
        AppConfigInformation config = presenter.getConfig();
        if (getCurrentUser() != null && config != null && getCurrentUser().getMoney() >= (getCurrentUser().getIsVip() || getCurrentUser().getIsVcp() ? config.getMatchFilterFee_VIP() : config.getMatchFilterFee())) {
            // When the user has enough gems, apply the female filter.
            pause();
            // updateOnlineState may save asynchronously, so resume can run before the new option
            // is stored.
            OnlineOption option = new OnlineOption(presenter.getOnlineOption());
            option.setGender("F");
            updateOnlineState(option, presenter.getCurrentUser(), true, false);
            resume();
        } else {
            // When the user does not have enough gems, show the purchase popup.
            sendImageUrl("F");
            if (getCurrentUser() != null && config != null) {
                // The price follows the same VIP or VCP rule as the balance check above.
                int price = getCurrentUser().getIsVip() || getCurrentUser().getIsVcp() ? config.getMatchFilterFee_VIP() : config.getMatchFilterFee();
                view.showStorePage(StoreTip.common, AppConstant.EnterSource.match_tips_video, getCurrentUser().getMoney(), price, "", true);
            }
        }
    }

    @Override
    public void stopVideo() {
        view.stopVideo();
    }

    /**
     * Shows the match options once the internal presenter has started.
     */
    @Override
    public void toggleMute() {
        if (isCalling() || !presenter.isStarted()) {
            return;
        }
        view.showMatchOptions(presenter.getCurrentUser(), presenter.getOnlineOption(), presenter.getConfig());
    }

    /**
     * Shows the match profile with the account, extra and privilege info held by the internal
     * presenter.
     */
    @Override
    public void toggleSpeaker() {
        if (isCalling()) {
            return;
        }
        view.showMatchProfile(getCurrentUser(), presenter.getOnlineOption(), presenter.getConfig(), presenter.getAccountInfo(), presenter.getExtraInfo(), presenter.getPrivilegeInfo());
    }

    /**
     * Opens the gift list tagged with the pc_link_new entry source.
     */
    @Override
    public void switchCamera() {
        if (giftManager != null) {
            giftManager.setEnterSource(AppConstant.EnterSource.pc_link_new);
            giftManager.showGiftList();
        }
    }

    @Override
    public boolean isRunning() {
        return presenter.isRunning();
    }

    @Override
    public void setVisible(boolean isVisible) {
        if (isSoundOn()) {
            return;
        }
        // Visibility changes are ignored while the match view is closed.
        presenter.setVisible(isVisible);
    }

    /**
     * Opens the link for the page source in the activity.
     */
    @Override
    public void sendGreeting(String pageSource) {
        if (isCalling()) {
            return;
        }

        ActivityUtil.handleLink(activity, pageSource);
    }

    @Override
    public void reportMatch() {
        if (giftManager != null) {
            giftManager.reset();
        }
    }

    @Override
    public void loadMatchData() {
        if (isCalling()) {
            return;
        }

        presenter.loadMatchData();
    }

    /**
     * Sends the sticker, shows it as the user's own and passes it to the emoji helper's update.
     */
    @Override
    public void sendSticker(EmojiSticker sticker) {
        if (isSoundOn()) {
            return;
        }
        presenter.sendSticker(sticker);
        view.showEmojiSticker(sticker, true);
        RoomEmojiHelper.getInstance().updateSticker(sticker);
    }

    @Override
    public void handleIncomingMessage(OldMatchMessage message) {
        if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
            return;
        }

        // Only messages of the current match reach the view.
        view.showIncomingMessage(message);
    }

    @Override
    public boolean isPlaying() {
        return presenter.isPlaying();
    }

    /**
     * Loads the account switch settings and shows the switch view; on error the view gets null
     * settings.
     */
    @Override
    public void startRecording() {
        AccountSwitchHelper.getInstance().fetchSettings(new BaseGetObjectCallback<AccountSwitchResponse>() {
            @Override
            public void onFetched(AccountSwitchResponse object) {
                if (isCalling()) {
                    return;
                }

                view.showAccountSwitch(getCurrentUser(), getConfig(), object);
            }

            @Override
            public void onError(String errorMsg) {
                if (isCalling()) {
                    return;
                }

                view.showAccountSwitch(getCurrentUser(), getConfig(), null);
            }
        });
    }

    @Override
    public void uploadFile(File file) {
        // Uploads the file as an identification picture, with no guard on the view state.
        InformationIdentifyHelper.getInstance().uploadIdentifyPicture(file);
    }

    /**
     * Camera facing as tracked here. It starts true, is flipped by toggleCamera and set back to
     * true by trackMatch for each new match.
     */
    private boolean frontCamera = true;

    /**
     * Switches between the front and rear camera. The rear camera needs config support and a VIP,
     * VCP or SVIP user; others get a message chosen by the last-time VCP and SVIP preferences. For
     * allowed users the view switches and the new facing is logged: switching away from front logs
     * "rear".
     */
    @Override
    public void toggleCamera() {
        if (isSoundOn() || presenter.getCurrentUser() == null || presenter.getConfig() == null || !presenter.getConfig().isSupportRearCamera()) {
            return;
        }
        if (!presenter.getCurrentUser().getIsVip() && !presenter.getCurrentUser().isVcp() && !presenter.getCurrentUser().getIsSVip()) {
            // The rear camera is only for privileged users.
            if (!SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_VCP") && !SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_SVIP")) {
                view.showTextMessage("rear_camera", "rear_camera", true);
            } else {
                view.showReportResult(true, "rear_camera");
            }
        } else {
            if (view != null) {
                view.switchCamera();
            }
            boolean wasFront = frontCamera;
            frontCamera = !wasFront;
            String state = !wasFront ? "front" : "rear";
            AnalyticsUtil.getInstance().logEventWithTwoParams("CAMERA_SWITCH", "state", state, "room_type", "video");
            DwhAnalyticUtil.getInstance().logEventWith2Params("CAMERA_SWITCH", "state", state, "room_type", "video");
        }
    }

    /**
     * True when no internal presenter is attached or it reports the match view closed; most
     * match-room handlers return early on it.
     */
    @Override
    public boolean isSoundOn() {
        return presenter == null || presenter.isMatchViewClosed();
    }

    @Override
    @Nullable
    public GetAccountInfoResponse getAccountInfo() {
        if (presenter == null) {
            return null;
        }
        return presenter.getAccountInfo();
    }

    @Override
    public void stopCall() {
        if (presenter == null) {
            return;
        }
        // Closes voice input when attached.
        presenter.closeInputVoice();
    }

    @Override
    public void startMatching() {
        if (presenter == null) {
            return;
        }
        presenter.startMatching();
    }

    /**
     * Compares with the first match user's uid; false without a current match.
     */
    @Override
    public boolean isUserMatched(long userId) {
        OldMatch currentMatch = getCurrentMatch();
        if (currentMatch == null) {
            return false;
        }
        return getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getUid() == userId;
    }

    /**
     * Only stores the gender; setVideoEnabled decides whether it is applied.
     */
    @Override
    public void sendImageUrl(String gender) {
        pendingGender = gender;
    }

    @Override
    public void endCall() {
        // The gift manager is reset first; the skip below passes false, so audio is left on.
        if (giftManager != null) {
            giftManager.reset();
        }
        // The video chat's skip button (MatchUserTestView): the match is skipped and its end reported.
        setNoteVisible("skip", false);
    }

    /**
     * While the internal presenter runs, the view asks for confirmation first; otherwise the
     * private call starts at once through blockUser.
     */
    @Override
    public void reportUser(final OldMatchUser matchUser) {
        if (pendingUser != null || isCalling()) {
            return;
        }
        if (presenter.isRunning()) {
            view.confirmPrivateCall(matchUser);
        } else {
            blockUser(matchUser);
        }
    }

    /**
     * Shows the private call store dialog with the user's video call source and the given score
     * and balance type.
     */
    @Override
    public void rateUser(OldMatchUser user, int score, int balanceType) {
        if (isCalling()) {
            return;
        }

        view.showStoreDialog(StoreTip.no_gem_private_call, user.getVideoCallSource(), score, balanceType, "");
    }

    /**
     * Sends the text, shows it and restarts the clear timer. When translation would apply to this
     * match, a pending translate guide is shown now.
     */
    @Override
    public void sendMessageText(String text) {
        logger.debug("sendTextMessage({}) isMatchViewClosed()", text, isSoundOn());
        if (isSoundOn()) {
            return;
        }

        presenter.sendMessageText(text);
        view.showSentText(text);

        SlideClearConditionHelper.getInstance().resetClearTimer();
        if (getCurrentUser() != null && presenter.getConfig() != null) {
            boolean isCorrectTranslatorLanguage =
                    DeviceUtil.isLanguageDifferent(getCurrentUser().getTranslatorLanguage(), presenter.getCurrentMatch().getMatchUserTranslatorLanguage());
            if (isCorrectTranslatorLanguage && presenter.getConfig().isSupportTranslator() && FirebaseRemoteConfigHelper.getInstance().isTranslateEnabled()) {
                clearTranslationState();
            }
        }
    }

    @Override
    public void setMuted(boolean mute) {
        if (presenter == null) {
            return;
        }
        presenter.setMuted(mute);
    }

    /**
     * Handles a friend request from the peer unless the current user disabled friend requests: the
     * view shows it, and the like status becomes isLiked on the match user and in the cached
     * conversation.
     */
    @Override
    public void handleRetry(OldMatchMessage message) {
        if (isSoundOn() || !isMessageFromCurrentMatch(message) || getCurrentUser() == null) {
            return;
        }
        if (getCurrentUser().getDisableFriendRequest()) {
            return;
        }

        view.showFriendRequest();
        OldMatchUser matchUser = getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        matchUser.setLikeStatus(LikeStatus.isLiked);
        ConversationHelper.getInstance().updateLikeStatus(matchUser.getUid(), LikeStatus.isLiked);
        trackFriendRequestEvent("BE_ADDFRIENDS_RECEIVE");
        SlideClearConditionHelper.getInstance().resetClearTimer();
    }

    @Override
    public void leaveMatch() {
        // Claims the VCP rebate with no guard on the view state.
        VCPHelper.getInstance().claimVcpRebate();
    }

    @Nullable
    @Override
    public OldUser getCurrentUser() {
        if (presenter != null) {
            return presenter.getCurrentUser();
        } else {
            return null;
        }
    }

    @Override
    public void loadFilters() {
        logger.debug("sendTextMessage() isMatchViewClosed()", isSoundOn());
        if (isSoundOn()) {
            return;
        }
        // Opens text input only while the match view is open.
        view.showTextInput();
    }

    /**
     * Accepts the peer's friend request through sendMatchLike(false).
     */
    @Override
    public void resetFilters() {
        if (isSoundOn() || getCurrentUser() == null) {
            return;
        }
        sendMatchLike(false);
    }

    @Override
    public void buyVoiceProduct(InputVoiceProduct product) {
        if (presenter == null) {
            return;
        }
        presenter.buyVoiceProduct(product);
    }

    @Nullable
    @Override
    public OldMatch getCurrentMatch() {
        if (presenter != null) {
            return presenter.getCurrentMatch();
        } else {
            return null;
        }
    }

    /**
     * False while the match view is closed; otherwise whether the input is showing.
     */
    @Override
    public boolean isBlocked() {
        if (isSoundOn()) {
            return false;
        }
        return view.isInputShowing();
    }

    @Override
    public void onMessageReceived(int uid, byte[] data) {
        if (presenter == null) {
            return;
        }
        // Raw channel data is forwarded unchanged.
        presenter.onMessageReceived(uid, data);
    }

    @Override
    public void clearHistory() {
        if (isSoundOn()) {
            return;
        }
        presenter.clearHistory();
    }

    @Override
    public void showHint() {
        if (isCalling()) {
            return;
        }

        // Opens the hint screen in the activity.
        ActivityUtil.startHintActivity(activity);
    }

    @Override
    public void hideHint() {
        if (!presenter.isStarted()) {
            return;
        }
        // Shows the VCP status once the internal presenter has started.
        view.showVcpStatus(getCurrentUser(), presenter.getOnlineOption(), presenter.getPrivilegeInfo());
    }

    /**
     * With true, the match session is stamped with the current UTC time before audio is enabled;
     * when the session cannot be loaded a new "live" session with that time is saved instead.
     * Audio is enabled right after the save is requested, not after it completes. With false,
     * audio is turned off at once and the session is untouched.
     */
    @Override
    public void setAudioEnabled(final boolean isEnabled) {
        if (isEnabled) {
            logger.debug("startMatch current utc time:{}", TimeUtil.getUtcMillis());
            MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback<MatchSession>() {
                @Override
                public void onFetched(MatchSession matchSession) {
                    matchSession.setStartTime(TimeUtil.getUtcMillis());
                    MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                    if (presenter != null) {
                        presenter.setAudioEnabled(isEnabled);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    MatchSession matchSession = new MatchSession();
                    matchSession.setRequestType("live");
                    matchSession.setStartTime(TimeUtil.getUtcMillis());
                    MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                    if (presenter != null) {
                        presenter.setAudioEnabled(isEnabled);
                    }
                }
            });
        } else {
            if (presenter != null) {
                presenter.setAudioEnabled(isEnabled);
            }
        }
    }

    /**
     * Same as onUserOffline, but only for a message of the current match.
     */
    @Override
    public void handleError(OldMatchMessage message) {
        if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
            return;
        }

        if (!CCApplication.getInstance().hasStartedActivities()) {
            presenter.closeRoom();
        }
        handleMatchEnd();
    }

    @Override
    public void retryMessage(OldMatchMessage message) {
        if (presenter == null) {
            return;
        }
        if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
            return;
        }

        // Passes a retry for the current match to the internal presenter.
        presenter.onRetryReceived();
    }

    @Override
    public void setSpeakerOn(boolean speakerOn) {
        if (presenter == null) {
            return;
        }
        presenter.setSpeakerOn(speakerOn);
    }

    /**
     * Clears the gender through updateOnlineState, which saves the option unless it already equals
     * the current one; no refresh and no restart.
     */
    @Override
    public void clearQueue() {
        if (presenter != null && presenter.getOnlineOption() != null && getCurrentUser() != null) {
            OnlineOption clone = new OnlineOption(presenter.getOnlineOption());
            clone.setGender("");
            updateOnlineState(clone, getCurrentUser(), false, false);
        }
    }

    /**
     * Offers an incoming video call. Only one is handled at a time: the conversation field, set
     * once the conversation loads, blocks later invites until the call is started or rejected. A
     * private call starts at once; otherwise a user whose getIsPcGirl() is true gets a call bar
     * and others the invite dialog.
     */
    @Override
    public void startVoiceCall(long userUid, String userUid1, String nickName, String channelName, boolean isPrivateCall, SpeechTextConfig speechTextConfig) {
        if (conversation != null) {
            logger.debug("there is a videocall exist. Ignore other videocalls");
            return;
        }

        ConversationHelper.getInstance().getConversation(userUid1, false, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper object) {
                // If the view closed while loading, the field stays null and no listener is added.
                if (isCalling()) {
                    return;
                }

                conversation = object;
                conversationListener.setConversation(object, nickName, channelName);
                ConversationMessageHelper.getInstance().addConversationMessageCallback(object, conversationListener);
                // from is "normal" for a private call from a user whose getIsPcGirl() is true,
                // "bar" when the call bar is shown, and empty otherwise.
                String from = "";
                if (isPrivateCall) {
                    if (object.getConversation().getUser().getIsPcGirl()) {
                        from = "normal";
                    }

                    startConversation(object, nickName, channelName, speechTextConfig);
                } else {
                    if (object.getConversation().getUser().getIsPcGirl()) {
                        view.showPcVideoCallBar(object, nickName, channelName, speechTextConfig);
                        from = "bar";
                    } else {
                        view.showVideoCallInvite(object, nickName, channelName, speechTextConfig);
                    }
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("talent_uid", String.valueOf(userUid));
                map.put("from", from);
                map.put("talent_app", object.getConversation().getUser().getAppName());
                map.put("talent_app_version", object.getConversation().getUser().getAppVersion());
                map.put("discount", String.valueOf(CallCouponHelper.getInstance().getCurrentDiscount()));
                // The coupon id is sent only when it is positive.
                if (CallCouponHelper.getInstance().getCouponId() > 0) {
                    map.put("coupon_id", String.valueOf(CallCouponHelper.getInstance().getCouponId()));
                }
                map.put("room_id", channelName);

                StatisticUtils.createWithPageName("VIDEO_CHAT_RECEIVED")
                        .addParams(map)
                        .track();
            }
        });
    }

    @Override
    public void handleInput(String text) {
        presenter.handleInput(text);
    }

    @Override
    public void refreshView() {
        if (isCalling()) {
            return;
        }
        presenter.refreshView();
    }

    @Override
    public void sendPhotoMessage(String gender, String staticImageUrl) {
        if (!presenter.isStarted()) {
            return;
        }
        // Shows the full profile with the given gender and image url once the internal presenter
        // has started.
        view.showFullProfile(getCurrentUser(), presenter.getOnlineOption(), presenter.getConfig(), presenter.getAccountInfo(), presenter.getExtraInfo(), presenter.getPrivilegeInfo(), gender, staticImageUrl);
    }

    /**
     * Handles a gift request from the current match user. The gift is looked up by its numeric id
     * and a bottom bar offers it for the remote-config duration; clicking sends it and closing
     * tracks a "no" result. Non-numeric gift ids are only logged.
     */
    @Override
    public void handleNotice(final OldMatchMessage message) {
        if (isSoundOn() || !isMessageFromCurrentMatch(message) || presenter.getConfig() == null) {
            return;
        }

        logger.error("receiveAskGift: parameter = {}" + message.toString());
        final long uid = getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();
        final OldMatchMessage.Parameter parameter = GsonConverter.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
        if (StringUtil.isInt(parameter.getGiftId())) {
            GiftDataHelper.getInstance().getGiftItem(Integer.valueOf(parameter.getGiftId()), String.valueOf(uid), new GiftDataHelper.GetGiftItemCallback() {
                @Override
                public void onGiftItem(final Gift item, String targetUid) {
                    // Dropped when the gift is unknown or the match changed, since the target uid
                    // must still be the current first match user.
                    if (isSoundOn() || item == null) {
                        return;
                    }
                    long currentUid = getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();
                    if (Long.parseLong(targetUid) != currentUid) {
                        return;
                    }

                    // The clear is postponed by the same duration the bar is shown for.
                    SlideClearConditionHelper.getInstance().postponeClear(FirebaseRemoteConfigHelper.getInstance().getGiftDemandBarDuration());

                    AnalyticsUtil.getInstance().logEventWithThreeParams("GIFT_DEMAND_BAR_SHOW", "type", "rvc", "talent_uid", String.valueOf(targetUid), "item", item.getAnalyticsName());
                    DwhAnalyticUtil.getInstance().logEventWith3Params("GIFT_DEMAND_BAR_SHOW", "type", "rvc", "talent_uid", String.valueOf(targetUid), "item", item.getAnalyticsName());
                    activity.showBottomBar(item.getIcon(), String.valueOf(item.getNowPrice()), FirebaseRemoteConfigHelper.getInstance().getGiftDemandBarDuration(), new BaseTwoPInviteActivity.BottomBarLisenter() {
                        @Override
                        public void onClick() {
                            if (giftManager != null) {
                                giftManager.sendGift(item, true);
                            }
                        }

                        @Override
                        public void onClose() {
                            StatisticUtils.createWithPageName("GIFT_DEMAND_BAR_CLICK")
                                    .addParam("type", "rvc")
                                    .addParam("talent_uid", String.valueOf(targetUid))
                                    .addParam("item", item.getAnalyticsName())
                                    .addParam("result", "no")
                                    .addParam("gift_sets", String.valueOf(item.getBoughtCount() > 0))
                                    .addParam("item_id", String.valueOf(item.getId()))
                                    .track();
                        }
                    });
                }

                @Override
                public void onError(String msg) {

                }
            });
        } else {
            logger.error("receiveSendGift: parameter = {}", parameter);
        }
    }

    /**
     * True when no internal presenter is attached or it reports its view closed.
     */
    @Override
    public boolean isCalling() {
        return presenter == null || presenter.isViewClosed();
    }

    @Override
    public void syncState() {
        presenter.syncState();
    }

    /**
     * Needs a started presenter and an open view. Low-end devices get the full profile view
     * through sendPhotoMessage; others get the user card detail with the selected option.
     */
    @Override
    public void updateUserNote(String gender, String staticImageUrl) {
        if (presenter == null || !presenter.isStarted() || isCalling()) {
            return;
        }

        if (DeviceUtil.isLowEndDevice()) {
            sendPhotoMessage(gender, staticImageUrl);
        } else {
            view.showUserCardDetail(getCurrentUser(), presenter.getOnlineOption(), presenter.getConfig(), presenter.getSelectedOption(), presenter.getAccountInfo(), presenter.getExtraInfo());
        }
    }

    @Override
    public void stopByUser() {
        presenter.stopByUser();
    }

    /**
     * Clears the gender option and saves it; an option that is already empty is left alone. The
     * internal presenter's own option object gets the empty gender before the save, so it stays
     * cleared in memory even when onError runs.
     */
    @Override
    public void showPermissionTip() {
        if (presenter.getOnlineOption() == null) {
            return;
        }
        final OnlineOption onlineOption = presenter.getOnlineOption();
        if ("".equals(onlineOption.getGender())) {
            return;
        }
        onlineOption.setGender("");
        NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new BaseSetObjectCallback<OnlineOption>() {
            @Override
            public void onFinished(final OnlineOption option) {
                if (isCalling()) {
                    return;
                }

                presenter.setOnlineOption(option);
                view.updateOnlineOption(option, presenter.getCurrentUser(), isRunning());
            }

            @Override
            public void onError(String msg) {
                if (isCalling()) {
                    return;
                }
                view.onOnlineOptionFailed(presenter.isRefreshing());
            }
        });
    }

    /**
     * Creates the video call and conversation listeners before the internal presenter's onCreate,
     * then sends any pending session analytics. onStart adds the listener made here, so onCreate
     * has to come first.
     */
    @Override
    public void onCreate() {
        videoCallListener = new MatchVideoCallEventListener(this);
        conversationListener = new MatchConversationMessageEventListener(this);
        presenter.onCreate();
        syncMatchSessionAnalytics();
    }

    /**
     * Detaches the conversation listener from a pending invite and drops every reference. The
     * internal presenter's onDestroy runs before the field is cleared, after which isCalling() and
     * isSoundOn() return true.
     */
    @Override
    public void onDestroy() {
        if (conversation != null) {
            ConversationMessageHelper.getInstance().delConversationMessageCallback(conversation, conversationListener);
        }
        conversation = null;
        conversationListener = null;
        pendingUser = null;
        presenter.onDestroy();
        videoCallListener = null;
        activity = null;
        view = null;
        presenter = null;
    }

    @Override
    public void onPause() {
        if (presenter == null) {
            return;
        }
        presenter.onPause();
    }

    /**
     * Delivered on the main thread by EventBus; closing the quick recharge shows the user card
     * view again through updateUserNote with fixed arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuickRechargeClose(QuickRechargeEvent event) {
        updateUserNote("other", "gender");
    }

    @Override
    public void onResume() {
        if (presenter == null) {
            return;
        }
        // Resumes with the view's visibility, so a hidden view resumes differently.
        presenter.resumeWithState(view.isViewVisible());
    }

    /**
     * Registers for EventBus events and the video call listener; onStop undoes both. The two must
     * alternate, since EventBus rejects registering the same subscriber twice.
     */
    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        AppFirebaseMessagingService.addVideoCallEventListener(videoCallListener);
        presenter.onStart();
    }

    @Override
    public void onStop() {
        AppFirebaseMessagingService.removeVideoCallEventListener(videoCallListener);
        EventBus.getDefault().unregister(this);
        presenter.onStop();
    }

    @Override
    public void pause() {
        if (presenter == null) {
            return;
        }
        presenter.pause();
    }

    @Override
    public boolean isMuted() {
        return presenter != null && presenter.isMuted();
    }

    @Override
    public void loadUserInfo() {
        if (presenter != null) {
            presenter.loadUserInfo();
        }
    }

    /**
     * Uploads a report capture. The room and user come from the last report-screenshot request if
     * one was received, else from the current match; with neither, nothing is sent.
     */
    @Override
    public void uploadAvatar(File file) {
        OldMatch match;
        String roomId;
        String userId;

        ReportScreenshotMessageParameter parameter = getReportScreenshotParameter();
        if (parameter != null) {
            roomId = parameter.getRoomId();
            userId = String.valueOf(parameter.getUserId());
        } else {
            if ((match = getCurrentMatch()) == null) return;

            roomId = match.getChannelName();
            userId = String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
        }

        PictureHelper.requestReportCapture(file, roomId, userId);
    }

    /**
     * The outcome is shown only when closeRoom() returns true, and then the video resumes as well.
     */
    @Override
    public void handleRetry2(OldMatchMessage message) {
        if (presenter == null || isSoundOn()) {
            return;
        }
        if (!presenter.closeRoom()) {
            return;
        }

        view.showMatchOutcomeForUser(true, presenter.getCurrentMatch(), presenter.getCurrentUser(), presenter.getRoomState(), getConfig());
        presenter.onVideoResumed();
    }

    /**
     * Shows a risk tip from a room message. The risk is reported to the room helper whenever the
     * parameter parses, even when the tip is not shown; the tip itself needs an open match view, a
     * loading match and a room id equal to the current channel name.
     */
    @Override
    public void markRead(OldMatchMessage message) {
        OldMatchMessage.Parameter parameter = GsonConverter.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
        if (parameter == null) {
            return;
        }

        MatchRiskInfo info = new MatchRiskInfo(parameter.getRiskLevel(), parameter.getRiskLabelKey(), parameter.getRiskLabel());
        RoomOperationHelper.getInstance().reportMatchRiskShown(info, getCurrentMatch());

        if (isSoundOn()) {
            return;
        }
        if (!presenter.isLoading()) {
            return;
        }
        if (!getCurrentMatch().getChannelName().equals(parameter.getRoomId())) {
            return;
        }

        view.showMatchRisk(info, false);
    }

    /**
     * Handles a leave-room event for a loading match: for the public_match group the leave time
     * becomes the match duration and the internal presenter is told; any group then ends the match
     * through handleMatchEnd.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLeaveRoom(ReceiveLeaveRoomMessageEvent message) {
        if (isSoundOn() || !presenter.isLoading()) {
            return;
        }

        if ("public_match".equals(message.getMessage().getGroupId())) {
            OldMatch currentMatch = getCurrentMatch();
            if (currentMatch != null) {
                currentMatch.setDuration(message.getLeaveTime());
            }
            presenter.onPublicMatchLeft();
        }
        handleMatchEnd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkChangeMessage(NetworkStateChangeMessageEvent message) {
        if (isCalling()) {
            return;
        }
        // Passes the network state to the view while it is open.
        view.onNetworkChanged(message.getNetworkState());
    }

    /**
     * Stores the report-screenshot request for uploadAvatar, shows the view's error code 1 and
     * tracks the room and uid; a null parameter is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewReport(ReportScreenshotMessageEvent message) {
        if (isCalling()) {
            return;
        }
        ReportScreenshotMessageParameter parameter = message.getParameter();
        if (parameter == null) {
            return;
        }
        reportScreenshotParameter = parameter;

        if (!isCalling()) {
            if (view != null) {
                view.showErrorCode(1, "");
            }
        }

        StatisticUtils.createWithPageName("REPORT_CAPTURE_MESSAGE").addParam("room_id", parameter.getRoomId()).addParam("uid", String.valueOf(parameter.getUserId())).track();
    }

    @Override
    public void resume() {
        if (presenter == null) {
            return;
        }
        presenter.resume();
    }

    /**
     * Shows a gift received from the current match user while the match is loading. The sender uid
     * must be the first match user's; a gift not found locally is rebuilt from the message's price
     * and id, so the receipt still shows.
     */
    @Override
    public void receiveSendGift(OldMatchMessage message) {
        if (isSoundOn() || !isMessageFromCurrentMatch(message) || !presenter.isLoading()) {
            return;
        }

        final long uid = getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();
        if (uid != message.getUid()) {
            return;
        }

        final OldMatchMessage.Parameter parameter = GsonConverter.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
        if (StringUtil.isInt(parameter.getGiftId())) {
            GiftDataHelper.getInstance().getGiftItem(Integer.valueOf(parameter.getGiftId()), String.valueOf(uid), new GiftDataHelper.GetGiftItemCallback() {
                @Override
                public void onGiftItem(Gift item, String targetUid) {
                    // Checked again because the match may have changed while the gift loaded.
                    if (isSoundOn() || Long.parseLong(targetUid) != getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getUid()) {
                        return;
                    }

                    if (item == null) {
                        item = new Gift();
                        item.setPrice(Integer.valueOf(parameter.getPrice()));
                        item.setId(Integer.valueOf(parameter.getGiftId()));
                    }

                    if (giftManager != null) {
                        giftManager.receiveGift(item);
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        } else {
            logger.error("receiveSendGift: parameter = {}", parameter);
        }
    }

    /**
     * Sets page state 0 and pauses matching.
     */
    @Override
    public void resetPendingGender() {
        if (presenter == null) {
            return;
        }
        setMatchState(0);
        pause();
    }

    @Override
    public void releaseResources() {
        presenter.releaseResources();
    }

    /**
     * Registers a received match. It runs only while refreshing and with an open view: the match
     * is tracked, its tags stored, the camera facing reset to front and the gift manager given the
     * user and match.
     */
    @Override
    public void trackMatch(final OldMatch oldMatch, AnalyticsResponse analyticsResponse) {
        if (presenter == null) {
            return;
        }
        if (!isRefreshing()) {
            return;
        }
        logger.debug("receiveMatch canReceiveMatch {} match={}", presenter.canReceiveMatch(), oldMatch.getCreditScore());
        if (isCalling()) {
            return;
        }
        presenter.trackMatch(oldMatch, analyticsResponse);
        presenter.updateMatchTags(oldMatch.isUnstable(), oldMatch.isHangup(), oldMatch.isSexy(), oldMatch.getMatchUserTag());

        frontCamera = true;

        giftManager.setMatch(getCurrentUser(), getCurrentMatch());
    }

    /**
     * Like handleRetry2 but shows the outcome with false and does not resume the video.
     */
    @Override
    public void handleDelivered(OldMatchMessage message) {
        if (presenter == null || isSoundOn()) {
            return;
        }
        if (!presenter.closeRoom()) {
            return;
        }

        view.showMatchOutcomeForUser(false, presenter.getCurrentMatch(), presenter.getCurrentUser(), presenter.getRoomState(), getConfig());
    }

    /**
     * Pays to lift the match ban. On success the new balance is saved on the current user and the
     * blocked view is drawn again; when the balance is short, the store opens with the pay value
     * as price, or 0 if it is not an integer, so "abc" gives 0. Other unsuccessful responses are
     * neither shown nor tracked.
     */
    @Override
    public void setNickname(final String payValue) {
        if (getCurrentUser() == null) {
            return;
        }

        BaseRequest request = new BaseRequest();
        request.setToken(getCurrentUser().getToken());
        ApiEndpointClient.getApiService().payToUnbanV2(request).enqueue(new Callback<HttpResponse<PayToUnban2Response>>() {
            @Override
            public void onResponse(Call<HttpResponse<PayToUnban2Response>> call, Response<HttpResponse<PayToUnban2Response>> response) {
                if (isCalling()) {
                    return;
                }

                if (HttpRequestUtil.isSuccessWithData(response)) {
                    ToastUtils.showToast(ResourceUtil.getString(2132019568));

                    OldUser oldUser = getCurrentUser();
                    oldUser.setMoney(response.body().getData().getMoney());
                    CurrentUserHelper.getInstance().set(oldUser, new BaseSetObjectCallback.SimpleCallback());
                    view.showBlockedUser(oldUser);
                    MatchBanHelper.INSTANCE.refresh();
                    trackUnbanPayClick(payValue, true);
                } else if (HttpRequestUtil.isNoEnoughMoney(response)) {
                    view.showStorePage(StoreTip.unban_no, AppConstant.EnterSource.rvc_ban, getCurrentUser().getMoney(), StringUtil.isInt(payValue) ? Integer.parseInt(payValue) : 0, "", true);
                    ToastUtils.showToast(ResourceUtil.getString(2132019565));
                    trackUnbanPayClick(payValue, false);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<PayToUnban2Response>> call, Throwable t) {
                trackUnbanPayClick(payValue, false);
            }
        });
    }

    /**
     * Marks the current match's report incomplete unless it is a momento match.
     */
    @Override
    public void setMatchId(long uid) {
        if (isSoundOn() || getCurrentMatch().isMomentoMatch() || getCurrentUser() == null) {
            return;
        }

        getCurrentMatch().setReportType("incomplete");
    }

    @Override
    public boolean isRefreshing() {
        return presenter.isRefreshing();
    }

    @Override
    public void hideFilterView() {
        // Clears the user that blocks reportUser.
        this.pendingUser = null;
    }

    @Override
    public void startAgora() {
        presenter.startAgora();
    }

    /**
     * Skips the match. A timeout counts toward the auto-skip limit and a manual skip resets it.
     * Example: with a remote max of 3, the third timeout in a row shows the skip-too-often view
     * and sets the count back to 0. Audio is then turned off and the new-user flag updated as in
     * handleMatchEnd.
     */
    @Override
    public void onStateChanged(boolean isTimeOut, String matchMessage, String connect_failed) {
        logger.debug("skipMatch isMatchViewClosed={}", isSoundOn());
        if (isSoundOn()) {
            return;
        }
        if (isTimeOut) {
            getCurrentMatch().setStageThreeAction("auto_skip");
            skipCount++;
        } else {
            getCurrentMatch().setStageThreeAction("skip");
            skipCount = 0;
        }
        view.onMatchSkipped(getCurrentMatch(), presenter.getCurrentUser(), presenter.getOnlineOption(), presenter.getConfig(), true);
        presenter.setSkipped(true);
        presenter.reportMatchEnd(true, matchMessage, "0");

        logger.debug("remote skip max :{} current : {}", FirebaseRemoteConfigHelper.getInstance().getMaxAutoSkipCount(), skipCount);
        if (skipCount >= FirebaseRemoteConfigHelper.getInstance().getMaxAutoSkipCount()) {
            skipCount = 0;
            view.showSkipTooOften();
        }

        setAudioEnabled(false);

        boolean isNewUserFirstMatchResult = SharedPrefUtils.getInstance().getBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", true);

        if (SharedPrefUtils.getInstance().getBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false) &&
                isNewUserFirstMatchResult) {
            SharedPrefUtils.getInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
    }

    /**
     * Skips the current match with the given reason without touching the auto-skip count; needFeed
     * also turns audio off.
     */
    @Override
    public void setNoteVisible(String matchMessage, boolean needFeed) {
        logger.debug("skipVideoChat isMatchViewClosed {}", isSoundOn());
        if (isSoundOn()) {
            return;
        }
        OldMatch match = getCurrentMatch();
        matchConnected = matchConnected || presenter.isLoading();
        view.onMatchSkipped(match, presenter.getCurrentUser(), presenter.getOnlineOption(), presenter.getConfig(), true);
        presenter.setSkipped(true);
        presenter.reportMatchEnd(true, matchMessage, "0");
        if (needFeed) {
            setAudioEnabled(false);
        }
    }

    @Override
    public void handleFailed(OldMatchMessage message) {
        // The pending accept message is dropped before the failure is handled.
        presenter.clearPendingMessage();
        presenter.onMatchFailed(message);
    }

    /**
     * Starts an accepted video call: the match ends as a mute exit, resources are released, the
     * match view closes and the conversation opens. isFreeCall is read before onMuteChanged runs
     * endMatch and its resetMatchState, so it reflects the match as it was.
     */
    @Override
    public void startConversation(final CombinedConversationWrapper conversation, String nickName, String channelName, SpeechTextConfig speechTextConfig) {
        if (presenter == null) {
            return;
        }

        boolean isFreeCall = presenter != null && presenter.isLoading();

        onMuteChanged(true);
        releaseResources();
        if (view == null) {
            return;
        }
        view.closeMatchView();
        view.startConversation(conversation, nickName, channelName, speechTextConfig, isFreeCall);
        // The field is cleared and the listener removed from the passed conversation, so the next
        // invite is accepted.
        this.conversation = null;
        ConversationMessageHelper.getInstance().delConversationMessageCallback(conversation, conversationListener);
    }

    /**
     * Buys the unlimited match product. Success needs nothing here; failure closes the store if it
     * is still showing.
     */
    @Override
    public void payForVip(PayInfo payInfo) {
        if (isCalling()) {
            return;
        }

        BuyProductHelper.getInstance().buyUnlimitedMatchProduct(activity, payInfo, new BuyProductHelper.Callback() {
            @Override
            public void onSuccess(PurchaseResult purchaseResult) {

            }

            @Override
            public void onFailed(String msg) {
                if (isCalling() || !view.isStoreShowing()) {
                    return;
                }
                view.closeStore();
            }
        });
    }

    @Override
    public void screenRvcSpam() {
        if (isCalling()) {
            return;
        }

        presenter.screenRvcSpam();
    }

    /**
     * Applies an online option. When it equals the current one nothing is saved and the view is
     * told at once; otherwise it is saved through the option helper first. The view gets
     * presenter.isRefreshing() || needRestart as its restart flag; refresh shows the filter start
     * and needRestart also turns audio off.
     */
    @Override
    public void updateOnlineState(final OnlineOption onlineOption, final OldUser user, final boolean refresh, final boolean needRestart) {
        if (isCalling()) {
            return;
        }

        view.showOptionLoading();
        if (presenter.getOnlineOption().equals(onlineOption)) {
            view.onOnlineOptionChanged(onlineOption, user, presenter.isRefreshing() || needRestart);
            if (refresh) {
                view.showFilterStarted();
            }
            if (needRestart) {
                setAudioEnabled(false);
            }
        } else {
            NewMatchOptionHelper.getInstance().setOnlineOption(onlineOption, new BaseSetObjectCallback<OnlineOption>() {
                @Override
                public void onFinished(final OnlineOption option) {
                    if (isCalling()) {
                        return;
                    }
                    // Nothing is applied when no user was passed in.
                    if (user == null) {
                        return;
                    }
                    // The presenter keeps the requested object, while the view receives the one
                    // the helper returned.
                    presenter.setOnlineOption(onlineOption);
                    view.updateOnlineOption(option, presenter.getCurrentUser(), isRunning());
                    view.onOnlineOptionChanged(option, user, presenter.isRefreshing() || needRestart);
                    if (refresh) {
                        view.showFilterStarted();
                    }
                    if (needRestart) {
                        setAudioEnabled(false);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (isCalling()) {
                        return;
                    }
                    view.onOnlineOptionFailed(presenter.isRefreshing() || needRestart);
                }
            });
        }
    }

    /**
     * Every mute change leaves the match with the quit_matching reason.
     */
    @Override
    public void onMuteChanged(boolean isMute) {
        logger.debug("exitMatch isViewClosed={}", isCalling());
        endMatch(isMute, "quit_matching");
    }

    @Override
    public void stopAgora() {
        presenter.stopAgora();
    }

    /**
     * Remote video arrived: the video chat and translate guide flags are set, the gift list opens
     * tagged stage_6, and the view is handed to the presenter with the first match user's uid.
     */
    @Override
    public void onRemoteView(GLTextureView glTextureView) {
        if (isSoundOn()) {
            return;
        }
        logger.debug("receiveVideoChat GLTextureView isMatchViewClosed={}", isSoundOn());
        if (presenter == null) {
            return;
        }
        videoChatReceived = true;
        translationPending = true;
        if (giftManager != null) {
            giftManager.setEnterSource(AppConstant.EnterSource.stage_6);
            giftManager.showGiftList();
        }
        presenter.onRemoteUserJoined(glTextureView, getCurrentMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
    }

    @Override
    public void sendNotice(String pageSource) {
        if (isCalling()) {
            return;
        }

        // Opens the store for the page source in the activity.
        ActivityUtil.openStore(activity, pageSource);
    }

    @Override
    public void showLoading() {
        if (!presenter.isStarted()) {
            return;
        }
        // Shows the card detail and focuses it once the internal presenter has started.
        view.showCardDetailAndRequestFocus(getCurrentUser(), presenter.getOnlineOption(), presenter.getConfig(), presenter.getAccountInfo(), presenter.getExtraInfo());
    }

    @Override
    public void onViewReady() {
        if (presenter == null) {
            return;
        }
        presenter.onViewReady();
    }

    @Override
    public void uploadMedia(File file, String fileName, String monitorType) {
        // Manual monitoring uploads are sent only while the match view is active.
        if (!isMatchViewActive()) {
            return;
        }

        PictureHelper.requestManualMonitoring(file, fileName, monitorType, getCurrentMatch());
    }

    /**
     * Shows the connecting view with the started state; when started, the page state becomes 1 and
     * the presenter resumes, refreshes its preview and resumes matching.
     */
    @Override
    public void endMatch() {
        if (isCalling()) {
            return;
        }

        if (presenter == null) {
            return;
        }
        view.showConnectingUser(presenter.isStarted(), presenter.getCurrentUser(), presenter.getConfig());
        if (!presenter.isStarted()) {
            return;
        }
        setMatchState(1);
        presenter.resume();
        presenter.refreshPreview();
        presenter.resumeMatching();
    }

    /**
     * Sends the stored match session as MATCH_SESSION and deletes it, only when it has a start
     * time, a non-zero request count and the "live" type. Example: a live session with a start
     * time and 0 requests is kept and not sent. When no session can be loaded, a new "live"
     * session without a start time is saved instead.
     */
    public void syncMatchSessionAnalytics() {
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession session) {
                if (session.getStartTime() == 0 || session.getRequestCount() == 0) {
                    return;
                }

                if (!"live".equals(session.getRequestType())) {
                    return;
                }
                Map<String, String> parameters = EventParamUtil.buildSessionParams(session);
                DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_SESSION", parameters);
                MatchSessionHelper.getInstance().deleteMatchSession(new BaseSetObjectCallback.SimpleCallback<>());
            }

            @Override
            public void onError(String errorMsg) {
                MatchSession matchSession = new MatchSession();
                matchSession.setRequestType("live");
                MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
    }

    /**
     * Created with this object; the callbacks read view and presenter when they fire, so those
     * that use them check isCalling() first.
     */
    private SendGiftManager giftManager = SendGiftManager.createManager(new SendGiftManager.View() {
        @Override
        public void notifySendGift(Gift gift, boolean isSelf) {
            if (isCalling()) {
                return;
            }

            // Shows the gift and restarts the clear timer; only the user's own gifts are passed to
            // the internal presenter.
            view.showGift(gift, isSelf);
            SlideClearConditionHelper.getInstance().resetClearTimer();
            if (isSelf) {
                presenter.onGiftSent(gift);
            }
        }

        @Override
        public void onUserUpdated(OldUser user) {
        }

        @Override
        public void showStoreTip(StoreTip tip, AppConstant.EnterSource source) {
            if (isCalling()) {
                return;
            }

            // Store tips are shown only while the view is open.
            view.showStore(tip, source);
        }

        @Override
        public void showChargeTip(@Nullable StoreTip tip, @NonNull AppConstant.EnterSource source, int balance, int price, String itemName) {
            if (isCalling()) {
                return;
            }

            // The charge tip opens the store page with the balance, price and item name, passing
            // false as its last flag.
            view.showStorePage(tip, source, balance, price, itemName, false);
        }
    }, true, "video");

    // ---- Presenter members joined to this class's own methods ----

    @Override
    public boolean isInMatch() {
        // False when no internal presenter is attached.
        return presenter != null && presenter.isInMatch();
    }

    @Override
    public boolean isReported() {
        return presenter != null && presenter.isReported();
    }

    @Override
    public void sendTextMessage(String message) {
        if (presenter != null) {
            presenter.sendTextMessage(message);
        }
    }

    @Override
    public void updateFilters(List<FilterItem> filterItems, List<FilterItemToService> filterItemToServices) {
        // Same path as applyFilters, with its guards.
        applyFilters(filterItems, filterItemToServices);
    }

    @Override
    public boolean openMatchChat(OldMatchUser user, AppConstant.EnterSource enterSource) {
        // Same as canOpenChat, including the balance check and the match exit.
        return canOpenChat(user, enterSource);
    }

    @Override
    public void hangup(boolean isFromCall, String answerStatus, String other) {
        // isFromCall is passed as the timeout flag, so such hangups count toward the auto-skip
        // limit.
        onStateChanged(isFromCall, answerStatus, other);
    }

    @Override
    public void sendFile(File file) {
        // Same as uploadAvatar.
        uploadAvatar(file);
    }

    @Override
    public void updateMatchInfo(String first, String second) {
        sendPhotoMessage(first, second);
    }

    @Override
    public void openUserProfile(OldMatchUser user) {
        // Same as blockUser: the match ends and a private call opens.
        blockUser(user);
    }

    @Override
    public void sendEmoji(String emoji) {
        // Passes the emoji to the internal presenter as input text.
        handleInput(emoji);
    }

    @Override
    public void setMatchEnabled(boolean enabled) {
        // Disabling matching pauses it and enabling resumes it.
        setPaused(!enabled);
    }

    @Override
    public boolean canStartMatch() {
        return presenter != null && presenter.canStartMatch();
    }

    @Override
    public boolean isReady() {
        return presenter != null && presenter.isReady();
    }

    @Override
    public boolean hasPendingMatch() {
        return presenter != null && presenter.isMatchPending();
    }

    /** Run by ScreenshotSexyRunnable: the screenshot step of the porn check. */
    @Override
    public void loadUserList() {
        // Calls the internal presenter's clearQueue, not this class's clearQueue, which changes
        // the gender option.
        if (presenter != null) {
            presenter.clearQueue();
        }
    }

    /** A user-info-changed message of the current match refreshes the current user. */
    @Override
    public void handleSent(OldMatchMessage message) {
        if (isSoundOn() || !isMessageFromCurrentMatch(message)) {
            return;
        }
        // Reloads the current user only for messages of the current match while the match view is
        // open.
        presenter.loadUserInfo();
    }

    @Override
    public void resendMessage(OldMatchMessage message) {
        // Same as handleRetry, including the disable-friend-request check.
        handleRetry(message);
    }

    @Override
    public void onMessageClicked(OldMatchMessage message) {
        // Same as markRead.
        markRead(message);
    }

    @Override
    public void refreshUserInfo() {
        loadUserInfo();
    }

    @Override
    public void hideFilterPanel() {
        if (presenter != null) {
            presenter.hideFilterView();
        }
    }

    @Override
    public void loadBanner() {
        if (presenter != null) {
            presenter.loadBanner();
        }
    }

    @Override
    public void showTutorialHint() {
        if (!isCalling()) {
            view.showTutorialHint();
        }
    }

    @Override
    public void dismissDialogs() {
        if (!isCalling()) {
            view.clearDialogs();
        }
    }

    @Override
    public void retryMatch() {
        if (presenter != null) {
            // Resumes matching without the page state and preview steps of the no-argument
            // endMatch.
            presenter.resumeMatching();
        }
    }

    @Override
    public void refreshOnlineCount() {
        if (presenter != null) {
            // Calls the internal presenter's refreshMatches, not this class's, which clears the
            // gender.
            presenter.refreshMatches();
        }
    }

    @Override
    public void openStore() {
        if (!isCalling()) {
            view.showStore(StoreTip.common, AppConstant.EnterSource.match_tips_video);
        }
    }

    @Override
    public void closeStore() {
        // The store is closed only while the view is open and the store is showing.
        if (!isCalling() && view.isStoreShowing()) {
            view.closeStore();
        }
    }

    @Override
    public void getNewAccessToken() {
        if (presenter != null) {
            // Reloads the user info through the internal presenter.
            presenter.loadUserInfo();
        }
    }

    @Override
    public void onGuideFinished() {
        if (presenter != null) {
            presenter.enableAutoStart();
        }
    }

    @Override
    public void stopRecording() {
        if (!isCalling()) {
            view.hideDialog();
        }
    }

    // ---- Calls the main fragment makes on its presenter ----

    /** A store opened for result (request 111) came back; a purchase changes the user's state. */
    @Override
    public void onFaceCheckResult(boolean passed) {
        // Only a passed check reloads the user info.
        if (passed) {
            loadUserInfo();
        }
    }

    /** The reward-ad-complete dialog's start button: the match starts as a manual one. */
    @Override
    public void onRvcAdComplete(String reason, String source) {
        logger.debug("onRvcAdComplete reason={} source={}", reason, source);
        // The match starts as a manual one.
        startMatch(true);
    }

    @Override
    public void stopMatchWithReason(String reason, boolean isMute) {
        // Like onMuteChanged, but with the caller's reason reported.
        endMatch(isMute, reason);
    }

    @Override
    public void onUserBanned() {
        if (presenter != null) {
            // Stops the match flow through the internal presenter.
            presenter.stopMatchFlow();
        }
    }

    /** Hides or shows the remote user's video stream, e.g. while a risk tip covers it. */
    @Override
    public void setRemoteVideoHidden(boolean hidden) {
        OldMatch match = getCurrentMatch();
        // Any missing link in the match leaves the stream as it is.
        if (match == null || match.getMatchRoom() == null || match.getMatchRoom().getFirstMatchUserWrapper() == null) {
            return;
        }
        AgoraEngineWorkerHelper.getInstance().muteRemoteVideoStream(match.getMatchRoom().getFirstMatchUserWrapper().getUid(), hidden);
    }

    /** The remote video moved to the small window, where the risk cover hides it; it plays on. */
    @Override
    public void onRiskViewSwitched() {
        // Unhides the remote video stream.
        setRemoteVideoHidden(false);
    }

    @Override
    public void onRiskDetected() {
        if (presenter != null) {
            // Marks the match as flagged in the internal presenter.
            presenter.markFlagged();
        }
    }

    /** A filter with music started playing locally; the same music is mixed into the call. */
    @Override
    public void onMusicPlay(String url) {
        // An empty or null url is ignored.
        if (presenter != null && !TextUtils.isEmpty(url)) {
            presenter.startAudioMixing(url);
        }
    }

    @Override
    public void stopMusic() {
        if (presenter != null) {
            presenter.stopAudioMixing();
        }
    }

    /** No face was found: the identification check runs again a little later. */
    @Override
    public void requestFaceCheck() {
        if (presenter != null) {
            // Schedules the identification check again through the internal presenter.
            presenter.delayCheckInformationIdentify();
        }
    }

    @Override
    public void onFaceDetectResult(Integer faceCount) {
        // Only more than one face counts, so 1 or null does nothing.
        if (presenter != null && faceCount != null && faceCount > 1) {
            presenter.onMultiFaceDetected();
        }
    }

    /** The match data is shown, so an automatic start may follow. */
    @Override
    public void onMatchDataReady() {
        // Auto start is enabled only while the view is open.
        if (presenter != null && !isCalling()) {
            presenter.enableAutoStart();
        }
    }

    @Override
    public void checkAgoraPermission() {
        // Permissions are requested only when missing.
        if (activity != null && !activity.hasCallPermissions()) {
            activity.requestCallPermissions();
        }
    }

    /** Starts matching: the session's start time is recorded first, as the match analytics read it. */
    @Override
    public void startMatch(final boolean isManual) {
        // The session is stamped as in setAudioEnabled(true), but restartMatch runs with isManual;
        // on load error a fresh "live" session gets the time.
        logger.debug("startMatch current utc time:{}", TimeUtil.getUtcMillis());
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession matchSession) {
                matchSession.setStartTime(TimeUtil.getUtcMillis());
                MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                if (presenter != null) {
                    presenter.restartMatch(isManual);
                }
            }

            @Override
            public void onError(String errorMsg) {
                MatchSession matchSession = new MatchSession();
                matchSession.setRequestType("live");
                matchSession.setStartTime(TimeUtil.getUtcMillis());
                MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                if (presenter != null) {
                    presenter.restartMatch(isManual);
                }
            }
        });
    }

    /** The soft keyboard moved: the view lays its input out above it, or closes it at 0. */
    @Override
    public void onKeyboardHeightChanged(int keyboardHeight) {
        // Height changes are passed on only while the view is open.
        if (!isCalling()) {
            view.onKeyboardHeightUpdated(keyboardHeight);
        }
    }

    /** Send button or IME send: the view sends what the input holds. Returns whether it was sent. */
    @Override
    public boolean onSendClick() {
        // The view is asked to send only while the match view is open, so a closed match view
        // returns false.
        return !isSoundOn() && view.sendMessage();
    }

    /** A ban arrived during a video chat: the match is left at once. */
    @Override
    public void onMatchBanned() {
        // Leaves the match as a mute exit with the quit_matching reason.
        onMuteChanged(true);
    }

    /** A ban started: matching stops unless a video chat is on (that one ends via onMatchBanned). */
    @Override
    public void onMatchBanStart() {
        // Matching stops only when the internal presenter is not ready.
        if (presenter != null && !presenter.isReady()) {
            presenter.stopMatchFlow();
        }
    }

    // ---- Match video: a recorded video played in place of the remote camera ----

    /** Playback started: the match user's view is refreshed to show the video. */
    @Override
    public void setMatchVideoPlaying(boolean playing) {
        // Only a start of playback with an open view resumes the video.
        if (playing && presenter != null && !isCalling()) {
            presenter.onVideoResumed();
        }
    }

    /** The video's surface is ready: it joins the room as the remote user's view. */
    @Override
    public void onMatchVideoViewPrepared(MatchVideoSurfaceView view, long uid) {
        // The video surface joins as the remote view with the given uid.
        if (presenter != null) {
            presenter.onRemoteUserJoined(view, uid);
        }
    }

    /** The video could not be loaded: the match counts as one without a partner. */
    @Override
    public void onMatchVideoError() {
        // A load failure is handled like a disconnected call, showing the no-match view.
        onCallDisconnected();
    }

    @Override
    public void onMatchVideoRenderError() {
        // A render failure is handled the same way as a load failure.
        onCallDisconnected();
    }

    /** Smile, face and stop events carry the room message that came with them, if any. */
    @Override
    public void onMatchVideoSmileReceived(OldMatchMessage message) {
        // Null messages are skipped, because handleMessage would count a null as belonging to the
        // current match.
        if (message != null) {
            handleMessage(message);
        }
    }

    @Override
    public void onMatchVideoFaceDetected(OldMatchMessage message) {
        // Same handling as a smile event.
        if (message != null) {
            handleMessage(message);
        }
    }

    @Override
    public void onMatchVideoStopped(OldMatchMessage message) {
        // Same handling as a smile event.
        if (message != null) {
            handleMessage(message);
        }
    }

    /** Opens the app's store page so the user can install the new version. */
    @Override
    public void startAppUpdate() {
        // The upgrade opens only when the activity is available.
        if (!ActivityUtil.isActivityUnavailable(activity)) {
            ActivityUtil.startUpgrade(activity);
        }
    }
}
