/*
 * Runs the voice-match screen by passing calls between the view, an internal presenter, and the
 * server, the Agora engine, EventBus and the local helper stores. attachView creates the internal
 * presenter over the view and activity, and that presenter holds the match, current user, config
 * and voice option that this class reads through its getters. Almost every callback first checks
 * isSearching or isViewClosed, and both return true while there is no internal presenter, so those
 * calls do nothing before attachView. Match messages must also pass isCurrentMatchMessage, and
 * network and store callbacks check the view again before they touch it. One incoming video-call
 * conversation at a time is tracked in currentConversation, with its listener registered until an
 * accept, reject or close handler, or onDestroy, removes it.
 */
package com.quasaza.chacha.app.mvp.voice;

import android.text.TextUtils;
import android.view.SurfaceView;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.parameter.ReportScreenshotMessageParameter;
import com.quasaza.chacha.app.data.request.MatchRoomLikeRequest;
import com.quasaza.chacha.app.data.request.MatchRoomReportRequest;
import com.quasaza.chacha.app.data.request.QuitVoiceVideoMatchRequest;
import com.quasaza.chacha.app.data.request.UnbanRequest;
import com.quasaza.chacha.app.data.response.GetCurrentUserV4Response;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MatchLikeResponse;
import com.quasaza.chacha.app.data.response.PayToUnbanResponse;
import com.quasaza.chacha.app.event.NetworkStateChangeMessageEvent;
import com.quasaza.chacha.app.event.ReceiveLeaveRoomMessageEvent;
import com.quasaza.chacha.app.event.ReportScreenshotMessageEvent;
import com.quasaza.chacha.app.event.UnbanMessageEvent;
import com.quasaza.chacha.app.helper.AbstractRecentUserHelper;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.MatchSessionHelper;
import com.quasaza.chacha.app.helper.MatchUserHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.VideoRecentUserHelper;
import com.quasaza.chacha.app.helper.VoiceRecentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.model.send.SendGiftManager;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceConversationMessageEventListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceVideoCallEventListener;
import com.quasaza.chacha.app.mvp.voice.min.FloatVoiceHelper;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.view.MatchVideoSurfaceView;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoicePresenter implements VoiceContract.Presenter {
    private static final Logger log = LoggerFactory.getLogger(VoicePresenter.class);
    private int exitCount = 0;
    private VoiceContract.MainView view;
    /**
     * Null until attachView creates it, and the isSearching and isViewClosed guards rely on that
     * null. onCreate, onStart, onStop, onDestroy and several other methods call it without a null
     * check, so attachView must run first.
     */
    private VoiceContract.InternalPresenter internalPresenter;
    private BaseAgoraActivity activity;
    /**
     * Turns true when a match-ending path sees the internal presenter report video ready, and
     * stays true through the other ending paths. Only setVideoOn sets it back to false, after the
     * view has been reset.
     */
    private boolean matchFinished;
    /**
     * Holds the last non-null screenshot report parameter received over EventBus.
     * buildScreenshotReport returns it as is, so it is null until one arrives.
     */
    private ReportScreenshotMessageParameter reportParameter;
    private boolean videoBound = false;
    private boolean dialogShowing;
    /**
     * The one incoming video-call conversation being handled. While it is non-null, onCallStarted
     * and onInviteReceived ignore further calls. It is cleared by the accept, reject and close
     * handlers and by onDestroy.
     */
    private CombinedConversationWrapper currentConversation;
    /**
     * Both listeners are created in onCreate. The call handlers dereference conversationListener,
     * so they need onCreate to have run.
     */
    private VoiceVideoCallEventListener videoCallListener;
    private VoiceConversationMessageEventListener conversationListener;

    private AbstractRecentUserHelper.OnDataChangeListener dataChangeListener;

    /**
     * A gender code held by onRegionChanged and by onPreviewReady's fallback.
     * onSpeakerChanged(true) applies it, and every onSpeakerChanged call clears it, whether it was
     * applied or not.
     */
    private String pendingGender;
    /**
     * A gift manager for the "voice" source, whose callbacks lead back into the view. It is reset
     * by onMatchEndUi and onViewDetach, and onMatchUpdated points it at the current user and
     * match.
     */
    private SendGiftManager sendGiftManager = SendGiftManager.createManager(new SendGiftManager.View() {
        @Override
        public void onUserUpdated(OldUser user) {

        }

        @Override
        public void notifySendGift(Gift gift, boolean playNow) {
            // A gift effect is dropped when no match view is open, since the effect reads the
            // match's voice-video flag.
            if (isSearching()) {
                return;
            }
            view.showGiftEffect(gift, playNow, getMatch().isVoiceVideo());
        }

        @Override
        public void showStoreTip(StoreTip store, AppConstant.EnterSource enterSource) {
            // Store tips only need the screen itself to be open, not a match, so this uses the
            // weaker guard.
            if (isViewClosed()) {
                return;
            }
            view.showStoreTip(store, enterSource);
        }

        /** Too few gems for the gift: the store tip is shown. */
        @Override
        public void showChargeTip(StoreTip store, AppConstant.EnterSource enterSource, int oldGems, int price, String giftName) {
            showStoreTip(store, enterSource);
        }
    }, true, "voice");

    /**
     * Shows the result page and winds the match down in the internal presenter. Unlike
     * onPeerStatus and onTokenError, this path marks the match not closed and sends a "skipped"
     * end with the flag "0" and no token error. The view's third flag is the negation of
     * isConnected. It is reached from message, skip, leave-room and score callbacks.
     */
    private void handleMatchResult() {
        OldMatch match = getMatch();
        view.showMatchResult(match, internalPresenter.getCurrentUser(),
                internalPresenter.getVoiceOption(), !internalPresenter.isConnected(), internalPresenter.hasPartner(), internalPresenter.getConfig());
        // matchFinished only ever moves from false to true here; it is never cleared on this path.
        matchFinished = matchFinished || internalPresenter.isVideoReady();
        internalPresenter.setMatchClosed(false);
        internalPresenter.sendMatchEnd(false, "skipped", "0", false);
        internalPresenter.setMatchFinished(true);

        // The first-result flag defaults to true. It is cleared the first time a result is shown
        // after the first-match-request flag has been set, and nothing here sets it back. Example:
        // request flag true and result flag unset gives true and true, so the result flag is
        // stored as false, and later results leave it alone.
        boolean isNewUserFirstMatchResult = SharedPrefUtils.getInstance().getBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", true);
        boolean hasMatchRequested = SharedPrefUtils.getInstance().getBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
        if (hasMatchRequested && isNewUserFirstMatchResult) {
            SharedPrefUtils.getInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
    }

    private void setPresenterState(int state) {
        internalPresenter.setState(state);
    }

    /**
     * Reads the stored match session asynchronously and, when it qualifies, logs it as
     * MATCH_SESSION and then deletes it, so each session is logged only once.
     */
    private void reportVoiceSession() {
        MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback<MatchSession>() {
            @Override
            public void onFetched(MatchSession matchSession) {
                // A session qualifies only with a non-zero start time, at least one request and
                // the "voice" type. Anything else, such as a fresh record with a start time of 0,
                // stays stored until setSpeakerOn(true) stamps it and the request count becomes
                // non-zero.
                if (matchSession.getStartTime() == 0 || matchSession.getRequestCount() == 0 || !"voice".equals(matchSession.getRequestType())) {
                    return;
                } else {
                    Map<String, String> params = EventParamUtil.getMatchSessionParams(matchSession);
                    DwhAnalyticUtil.getInstance().logEventWithMap("MATCH_SESSION", params);
                    MatchSessionHelper.getInstance().deleteMatchSession(new BaseSetObjectCallback.SimpleCallback<>());
                }
            }

            // When the read fails, an empty voice-typed session is stored so that later start-time
            // stamps have a record to update.
            @Override
            public void onError(String error) {
                MatchSession matchSession = new MatchSession();
                matchSession.setRequestType("voice");
                MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
    }

    /**
     * A message belongs to the current match when its uid equals the uid of any other user in the
     * room. Example: room users 10 and 20, message uid 20 gives true, uid 30 gives false. A null
     * message is accepted, not rejected, so callers go on for it.
     */
    private boolean isCurrentMatchMessage(OldMatchMessage message) {
        if (message == null) {
            return true;
        }
        // With no voice match there is none for the message to belong to (it is another screen's).
        if (getMatch() == null) {
            return false;
        }
        for (OtherUserWrapper userWrapper : getMatch().getMatchRoom().getOtherUserWrappers()) {
            if (userWrapper.getUid() == message.getUid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True before attachView and whenever the internal presenter says its view is closed.
     * Screen-wide callbacks use this guard, while match-specific ones use isSearching.
     */
    public boolean isViewClosed() {
        return internalPresenter == null || internalPresenter.isViewClosed();
    }

    @Override
    public void showPartnerSelect() {
        if (isViewClosed()) {
            return;
        }
        // The partner-select view needs both a current user and a held voice option; without
        // either, nothing is shown.
        if (getPartner() != null && internalPresenter.getVoiceOption() != null) {
            view.showPartnerSelect(getPartner(), internalPresenter.getVoiceOption(), internalPresenter.getConfig());
        }
    }

    /**
     * Marks the video as bound and hands the surface and uid to the internal presenter, but only
     * while a match view is open.
     */
    @Override
    public void bindVideoView(MatchVideoSurfaceView videoSurfaceView, long currentUid) {
        if (isSearching()) {
            return;
        }
        videoBound = true;
        internalPresenter.bindSurface(videoSurfaceView, currentUid);
    }

    /**
     * Active means the view is open and the view itself reports that it is playing;
     * canSwitchCamera builds on this.
     */
    public boolean isViewActive() {
        return !isViewClosed() && view.isPlaying();
    }

    @Override
    public boolean isVideoReady() {
        return internalPresenter.isVideoReady();
    }

    /**
     * Sends a match-initiate report against the given uid in this match's channel and ignores the
     * reply, then marks the match's report type "incomplete". It is skipped for fake matches and
     * when no current user is held. onMatchStateChanged later sets "complete" for a match that
     * finishes.
     */
    @Override
    public void setRemoteUid(long currentUid) {
        if (isSearching() || getMatch().isFakeMatch() || getPartner() == null) {
            return;
        }
        MatchRoomReportRequest request = new MatchRoomReportRequest();
        request.setToken(getPartner().getToken());
        request.setTargetUid(currentUid);
        request.setRoomId(getMatch().getChannelName());
        ApiEndpointClient.getService().matchInitiateReport(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
        getMatch().setReportType("incomplete");
    }

    @Override
    public boolean isCallActive() {
        return internalPresenter.isCallActive();
    }

    @Override
    public void toggleCamera() {
        if (isSearching()) {
            return;
        }
        view.hideVoiceVideoTips();
    }

    /**
     * True with no internal presenter or when its match view is closed. It is the guard for
     * callbacks that read getMatch().
     */
    @Override
    public boolean isSearching() {
        return internalPresenter == null || internalPresenter.isMatchViewClosed();
    }

    /**
     * Accepts the tracked incoming call. setVideoOn exits and resets the current match,
     * onSkipRequest follows, and then the conversation view opens and the tracking and its
     * listener are dropped.
     */
    @Override
    public void openConversation(CombinedConversationWrapper conversation, String imei, String ipa, String defaultMessage) {
        // Captured before setVideoOn, because setVideoOn exits and resets the internal presenter's
        // match.
        boolean hasMatch = internalPresenter != null && internalPresenter.isVideoReady();
        // Passing true means setVideoOn shows the accept screen in video mode and skips
        // reportVoiceSession.
        setVideoOn(true);
        onSkipRequest();
        if (isViewClosed()) {
            return;
        }
        view.showConversation(conversation, imei, ipa, defaultMessage, hasMatch);
        currentConversation = null;
        // The listener is removed from the conversation passed in, which for a tracked call is the
        // same object as currentConversation.
        ConversationMessageHelper.getInstance().removeMessageListener(conversation, conversationListener);
    }

    @Nullable
    @Override
    public OldMatch getMatch() {
        return internalPresenter != null ? internalPresenter.getMatch() : null;
    }

    @Override
    public void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }

    @Override
    public boolean isDialogShowing() {
        return dialogShowing;
    }

    @Override
    public void reportMatch(OldMatch match) {
        // Only the match still shown is reported; a stale dialog's match is ignored.
        if (isSearching() || match == null || match != getMatch()) {
            return;
        }
        MatchMessageWrapperHelper.sendReportMessage(match);
    }

    @Override
    public void onCameraStopped() {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.finishCall();
    }

    @Override
    public OldMatch getCurrentMatch() {
        return getMatch();
    }

    @Override
    public boolean isMatching() {
        return internalPresenter != null && internalPresenter.isMatching();
    }

    @Override
    public boolean isInCall() {
        return internalPresenter != null && internalPresenter.isInCall();
    }

    @Override
    public void startMatch() {
        if (internalPresenter != null) {
            internalPresenter.startMatch();
        }
    }

    @Override
    public void setMatch(OldMatch match) {
        if (internalPresenter != null) {
            internalPresenter.setMatch(match);
        }
    }

    /**
     * Sends a quit-voice-video-match request carrying the stored user token, and ignores the
     * reply. It touches no view or match state.
     */
    @Override
    public void startRender() {
        log.debug("sendQuitVideoMatchRequest");
        QuitVoiceVideoMatchRequest request = new QuitVoiceVideoMatchRequest();
        request.setToken(CurrentUserHelper.getInstance().getToken());

        ApiEndpointClient.getService().QuitVoiceVideoMatch(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    @Override
    public void retryConnect() {
        // Nothing happens until the internal presenter has started. There is no null check here,
        // so attachView must already have run.
        if (!internalPresenter.isStarted()) {
            return;
        }
        // The region option's tap: the language dialog for the user and the held option.
        view.showLanguageDialog(getPartner(), internalPresenter.getVoiceOption());
    }

    /**
     * Only turns the speaker off. With false, setSpeakerOn stamps no session start time.
     */
    @Override
    public void leaveChannel() {
        setSpeakerOn(false);
    }

    /**
     * A message for the current match ends it through handleMatchResult.
     */
    @Override
    public void onMessageReceived(OldMatchMessage message) {
        if (isSearching()) {
            return;
        }
        if (!isCurrentMatchMessage(message)) {
            return;
        }
        // The notification is posted only when the application has no started activities and the
        // internal presenter allows it. Its text is a formatted resource string filled with the
        // first matched user's display name.
        if (!CCApplication.getInstance().hasStartedActivities() && internalPresenter.shouldShowNotification()) {
            NotificationUtil.showNotification(activity, ResourceUtil.getFormatString(2131952110, internalPresenter.getMatch().getMatchRoom().getFirstMatchUserWrapper().getAvailableName()));
        }
        handleMatchResult();
    }

    /**
     * Sends a "voice" like for the first matched user in this match's channel, using the current
     * user's token. Failures are dropped silently.
     */
    @Override
    public void onCountdownEnd() {
        if (isSearching()) {
            return;
        }
        if (getPartner() != null) {
            MatchRoomLikeRequest request = new MatchRoomLikeRequest();
            request.setToken(getPartner().getToken());
            request.setTargetUid(getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
            request.setRoomId(getMatch().getChannelName());
            request.setMatchType("voice");
            ApiEndpointClient.getService().matchRoomLike(request).enqueue(new Callback<HttpResponse<MatchLikeResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<MatchLikeResponse>> call, Response<HttpResponse<MatchLikeResponse>> response) {
                    // Success here is judged by isSuccessful, whereas onRebuyConfirmed uses
                    // isBodySuccessful.
                    if (HttpRequestUtil.isSuccessful(response)) {
                        LikeStatus likeStatus = response.body().getData().getLikeStatus();
                        // The match and user are read again inside the callback because the match
                        // can end or change while the request is in flight. The reply's like
                        // status is written onto the match user and the conversation store, and
                        // then a like message is sent.
                        if (getMatch() != null && getPartner() != null) {
                            OldMatchUser matchUser = getMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
                            matchUser.setLikeStatus(likeStatus);
                            ConversationHelper.getInstance().updateLikeStatus(matchUser.getUid(), likeStatus);
                            MatchMessageWrapperHelper.sendLikeMessage(getMatch(), getPartner());
                        }
                        if (internalPresenter != null) {
                            internalPresenter.refreshLikeStatus();
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<MatchLikeResponse>> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public boolean isMatchEnded() {
        return internalPresenter.isMatchEnded();
    }

    /**
     * Must run before every lifecycle call. Each call builds a new internal presenter over the
     * given view and activity, replacing any earlier one.
     */
    public void attachView(VoiceContract.MainView mainView, BaseAgoraActivity agoraActivity) {
        view = mainView;
        activity = agoraActivity;
        internalPresenter = new VoiceInternalPresenter(this, view, activity);
    }

    @Override
    public void onCustomMessage(OldMatchMessage message) {
        if (isSearching()) {
            return;
        }
        if (!isCurrentMatchMessage(message)) {
            return;
        }
        view.setLoading(getMatch().isVoiceVideo());
    }

    /**
     * Only opens the VIP store with the "voice_unban" source; no timer is started here.
     */
    @Override
    public void startTimer() {
        ActivityUtil.startVipStore(activity, "voice_unban");
    }

    @Override
    public void cancelTimer() {
        if (isSearching()) {
            return;
        }
        if (getPartner() != null) {
            view.showMatchInfo(getMatch(), getPartner());
        }
    }

    /**
     * Sets the internal presenter's state to 0 before pausing it. onCallEnded uses state 1 when it
     * resumes.
     */
    @Override
    public void onMatchStart() {
        if (internalPresenter == null) {
            return;
        }
        setPresenterState(0);
        pause();
    }

    /**
     * Pays to lift a ban. With addSecond 0 the current user's coins are checked against the
     * config's unban fee, and a shortfall opens the store instead of sending a request. A non-zero
     * addSecond skips that check and is sent as the request type. Example: fee 100 and 60 coins
     * with addSecond 0 opens the store, while addSecond 30 sends the request with type 30.
     */
    @Override
    public void updateTimer(int addSecond) {
        if (getPartner() == null || isViewClosed()) {
            return;
        }
        final int coin = getPartner().getMoney();
        // getConfig() is dereferenced here without a check, so a config must already be loaded.
        if (coin < internalPresenter.getConfig().getUnbanFee() && addSecond == 0) {
            ActivityUtil.openStore(activity, AppConstant.EnterSource.insufficient, StoreTip.unban_no, true);
        } else {
            // The end page is shown before the request goes out. Both the failure path and the
            // unsuccessful-reply path call onPayForUnlockFinished.
            view.showEndPage();
            UnbanRequest request = new UnbanRequest();
            request.setToken(getPartner().getToken());
            if(addSecond != 0){
                request.setType(addSecond);
            }
            ApiEndpointClient.getService().payToUnban(request).enqueue(new Callback<HttpResponse<PayToUnbanResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<PayToUnbanResponse>> call, Throwable t) {
                    if (isViewClosed()) {
                        return;
                    }
                    view.onPayForUnlockFinished();
                }

                @Override
                public void onResponse(Call<HttpResponse<PayToUnbanResponse>> call, Response<HttpResponse<PayToUnbanResponse>> response) {
                    // A successful reply is ignored when the view has closed or the user has gone
                    // meanwhile, so none of the state below is updated then.
                    if (isViewClosed()) {
                        return;
                    }
                    if (getPartner() == null) {
                        return;
                    }
                    // The reply's money and ban state are copied onto the held user, which is then
                    // re-set on the internal presenter, saved, shown and announced with
                    // UnbanMessageEvent for other subscribers.
                    if (HttpRequestUtil.isSuccessful(response)) {
                        GetCurrentUserV4Response current = response.body().getData().getGetCurrentUserResponse();
                        OldUser self = getPartner();
                        self.setMoney(current.getMoney());
                        self.setBannedType(current.getBanned());
                        internalPresenter.setPartner(self);
                        EventBus.getDefault().post(new UnbanMessageEvent());
                        CurrentUserHelper.getInstance().saveUser(self, new BaseSetObjectCallback.SimpleCallback<>());
                        view.showUser(self);
                        // The unban fee in the reply replaces the cached config fee, in memory and
                        // in storage, and that same fee is logged as the gems spent.
                        int price = response.body().getData().getAppinfo().getUnbanFee();
                        AppConfigInformation configInformation = internalPresenter.getConfig();
                        configInformation.setUnbanFee(price);
                        internalPresenter.setConfig(configInformation);
                        AppInformationHelper.getInstance().saveConfig(configInformation, new BaseSetObjectCallback.SimpleCallback<>());
                        AnalyticsUtil.getInstance().logEventWithParams("SPEND_GEMS", "reason", "unban", "reason_str", "unban", "amount", String.valueOf(price));
                        DwhAnalyticUtil.getInstance().logEventWithParams("SPEND_GEMS", "reason", "unban", "reason_str", "unban", "amount", String.valueOf(price));
                        AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
                    } else {
                        view.onPayForUnlockFinished();
                    }
                }
            });
        }
    }

    /**
     * Toggles the local microphone stream on the Agora engine while a match view is open.
     */
    @Override
    public void onAudioChanged(boolean enabled) {
        if (isSearching()) {
            return;
        }
        AgoraEngineWorkerHelper.getInstance().setLocalAudio(enabled);
    }

    /**
     * Only stores the value. It takes effect on the next onSpeakerChanged(true), and any
     * onSpeakerChanged call discards it.
     */
    @Override
    public void onRegionChanged(String region) {
        pendingGender = region;
    }

    @Override
    public void onMatchSkip() {
        handleMatchResult();
    }

    @Override
    public void onSkipRequest() {
        internalPresenter.onSkipRequest();
    }

    @Override
    public void onRebuyRequest() {
        if (isViewClosed()) {
            return;
        }
        view.showRebuyOffer(internalPresenter.getRebuyGem(), internalPresenter.getConfig(), internalPresenter.getCurrentUser());
    }

    /**
     * The surface is bound to the first matched user's uid, not to a uid given by the caller as in
     * bindVideoView.
     */
    @Override
    public void attachSurface(SurfaceView surface) {
        if (isSearching()) {
            return;
        }
        videoBound = true;
        internalPresenter.bindSurface(surface, getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
    }

    /**
     * Sends the same like request as onCountdownEnd. Success is judged by isBodySuccessful, a
     * room-like message is sent instead of a like message, and the internal presenter's like
     * status is not refreshed.
     */
    @Override
    public void onRebuyConfirmed() {
        if (isSearching()) {
            return;
        }
        if (getPartner() != null) {
            MatchRoomLikeRequest request = new MatchRoomLikeRequest();
            request.setToken(getPartner().getToken());
            request.setTargetUid(getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
            request.setRoomId(getMatch().getChannelName());
            request.setMatchType("voice");
            ApiEndpointClient.getService().matchRoomLike(request).enqueue(new Callback<HttpResponse<MatchLikeResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<MatchLikeResponse>> call, Response<HttpResponse<MatchLikeResponse>> response) {
                    if (HttpRequestUtil.isBodySuccessful(response)) {
                        LikeStatus likeStatus = response.body().getData().getLikeStatus();
                        if (getMatch() != null && getPartner() != null) {
                            OldMatchUser matchUser = getMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
                            matchUser.setLikeStatus(likeStatus);
                            ConversationHelper.getInstance().updateLikeStatus(matchUser.getUid(), likeStatus);
                            MatchMessageWrapperHelper.sendRoomLikeMessage(getMatch(), getPartner());
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<MatchLikeResponse>> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public void onEventReceived(String conversationId) {
        if (isViewClosed()) {
            return;
        }
        ActivityUtil.openPage(activity, conversationId);
    }

    /**
     * Tries to set the gender code "F" on the voice option. The fee compared against the user's
     * coins is the VIP or regular match-filter fee, chosen by the user's VIP flag.
     */
    @Override
    public void onPreviewReady() {
        if (isViewClosed()) {
            return;
        }
        AppConfigInformation config = internalPresenter.getConfig();
        // Example: VIP fee 5 and regular fee 10. A VIP user with 7 coins passes, while a non-VIP
        // user with 7 coins gets the store tip and "F" is held as pendingGender. A missing user or
        // config also takes the store path.
        if (getPartner() == null || config == null || getPartner().getMoney() < (getPartner().getIsVip() ? config.getMatchFilterFee_VIP() : config.getMatchFilterFee())) {
            onRegionChanged("F");
            view.showStoreTip(StoreTip.common, AppConstant.EnterSource.match_tips_video);
        } else {
            pause();
            // A copy is edited so the held option stays unchanged. applyVoiceOption compares the
            // old option with the new one, and editing in place would make them equal and skip
            // saving.
            VoiceOption option = new VoiceOption(internalPresenter.getVoiceOption());
            option.setGender("F");
            applyVoiceOption(option, internalPresenter.getCurrentUser(), true);
            resume();
        }
    }

    @Override
    public void onRebuyCancelled() {
        if (isSearching()) {
            return;
        }
        view.onGetMatchDataFinished();
    }

    /**
     * Logs the connect-timeout event with the internal presenter's extra parameters to both
     * analytics sinks, and does nothing else.
     */
    @Override
    public void onChannelJoined() {
        AnalyticsUtil.getInstance().logEventWithExtraParam("VOICE_CONNECT_TIME_OUT", internalPresenter.getExtraParams(), "error_type", "time_out");
        DwhAnalyticUtil.getInstance().logEventWithMapAndParam("VOICE_CONNECT_TIME_OUT", internalPresenter.getExtraParams(), "error_type", "time_out");
    }

    @Override
    public void setVoiceMode(boolean enabled) {
        if (isSearching()) {
            return;
        }
        AgoraEngineWorkerHelper.getInstance().setSpeaker(enabled);
    }

    /**
     * Stores the new option in the internal presenter first, then compares it with the previous
     * one. The previous option is dereferenced, so an option must already be held. isRecording
     * adds the main loading view on either path.
     */
    @Override
    public void applyVoiceOption(VoiceOption option, OldUser user, boolean isRecording) {
        view.showTimeout();
        final VoiceOption oldVoiceOption = internalPresenter.getVoiceOption();
        internalPresenter.setVoiceOption(option);
        // An unchanged option is shown at once with no save. A changed one is persisted, and the
        // view updates only after the save finishes and only when a user was passed.
        if (oldVoiceOption.equals(option)) {
            view.showVoiceChoice(option, user, internalPresenter.isMicOn());
            if (isRecording) {
                view.showMainLoading();
            }
        } else {
            // A save error shows the loading bar. The internal presenter keeps the new option
            // anyway, because it was set before the save.
            NewMatchOptionHelper.getInstance().setVoiceOption(option, new BaseSetObjectCallback<VoiceOption>() {
                @Override
                public void onFinished(VoiceOption object) {
                    if (isViewClosed()) {
                        return;
                    }
                    if (user != null) {
                        view.onVoiceOptionSelected(option, internalPresenter.getCurrentUser(), isCallActive());
                        view.showVoiceChoice(option, user, internalPresenter.isMicOn());
                        if (isRecording) {
                            view.showMainLoading();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    if (isViewClosed()) {
                        return;
                    }
                    view.showLoadingBar();
                }
            });
        }
    }

    /**
     * Shows the voice-accept view and logs VOICE_NOMATCH to both sinks. Nothing happens at all
     * when the voice option or the current user is missing.
     */
    @Override
    public void onRebuyCancelledOrEnd() {
        if (isViewClosed()) {
            return;
        }
        if (internalPresenter.getVoiceOption() == null || internalPresenter.getCurrentUser() == null) {
            return;
        }
        // When the floating voice window is showing, is not in its max state, and the user is not
        // banned, the float is reset and the accept view is posted 200 ms later on the main
        // handler. The view is checked again when the post runs.
        if (FloatVoiceHelper.getInstance().isFloatShowing() && !FloatVoiceHelper.getInstance().isMaxVoiceActive() && !internalPresenter.getCurrentUser().isBanned()) {
            FloatVoiceHelper.getInstance().reset();
            MainHandlerUtil.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isViewClosed()) {
                        return;
                    }
                    view.showVoiceAccept(internalPresenter.getVoiceOption(), internalPresenter.getCurrentUser());
                }
            }, 200L);
        } else {
            view.showVoiceAccept(internalPresenter.getVoiceOption(), internalPresenter.getCurrentUser());
        }
        AnalyticsUtil.getInstance().logEvent("VOICE_NOMATCH");
        DwhAnalyticUtil.getInstance().logEvent("VOICE_NOMATCH");
    }

    /**
     * Combines the active-view check with the view's own rebuy permission.
     */
    @Override
    public boolean canSwitchCamera() {
        return isViewActive() && view.isRebuyAllowed();
    }

    @Override
    public boolean hasPartner() {
        return internalPresenter.hasPartner();
    }

    /**
     * Clears the gift manager's state when the match's end screen is reached; onViewDetach does
     * the same when the view detaches.
     */
    @Override
    public void onMatchEndUi() {
        sendGiftManager.reset();
    }

    @Override
    public void onViewDetach() {
        sendGiftManager.reset();
    }

    /**
     * Sends the string as a match message through the internal presenter and echoes it in the
     * view, styled by the match's voice-video flag.
     */
    @Override
    public void onTokenUpdated(String newToken) {
        log.debug("sendTextMessage({}) isMatchViewClosed()", newToken, isSearching());
        if (isSearching()) {
            return;
        }
        internalPresenter.sendMessage(newToken);
        view.showMessage(newToken, getMatch().isVoiceVideo());
    }

    /**
     * Handles a gift sent by the partner. The message parameter JSON is parsed, the gift is looked
     * up by id for this channel, and the result goes to the gift manager.
     */
    @Override
    public void onMatchFound(OldMatchMessage message) {
        if (isSearching()) {
            return;
        }
        if (!isCurrentMatchMessage(message)) {
            return;
        }
        // Passing isCurrentMatchMessage means any room user sent it; this further limits it to the
        // first matched user.
        if (getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid() != message.getUid()) {
            return;
        }
        final OldMatchMessage.Parameter parameter = GsonConverter.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
        // A gift id that is not integer text is only logged, and no gift is received.
        if (StringUtil.isInt(parameter.getGiftId())) {
            GiftDataHelper.getInstance().getGiftItem(Integer.valueOf(parameter.getGiftId()),
                    getMatch().getChannelName(), new GiftDataHelper.GetGiftItemCallback() {
                        @Override
                        public void onGiftItem(Gift gift, String conversationId) {
                            if (isViewClosed() || getMatch() == null) {
                                return;
                            }
                            // The lookup is asynchronous. A reply whose conversation id is no
                            // longer the current channel belongs to an earlier match and is
                            // dropped.
                            if (!conversationId.equals(getMatch().getChannelName())) {
                                return;
                            }
                            // When the lookup finds no gift, a bare gift is rebuilt from the
                            // message's price and id so the receipt is still passed on.
                            if (gift == null) {
                                gift = new Gift();
                                gift.setPrice(Integer.valueOf(parameter.getPrice()));
                                gift.setId(Integer.valueOf(parameter.getGiftId()));
                            }
                            sendGiftManager.receiveGift(gift);
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
        } else {
            log.error("receiveSendGift: parameter = {}", parameter);
        }
    }

    @Override
    public void onSmileMessage(OldMatchMessage message) {

    }

    @Override
    public void onUserJoined(long uid) {

    }

    @Override
    public void onReconnect() {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.onReconnect();
    }

    /**
     * For a current-match message, this only sets the internal presenter's front-camera flag to
     * false.
     */
    @Override
    public void onMatchEnded(OldMatchMessage message) {
        if (isSearching()) {
            return;
        }
        if (!isCurrentMatchMessage(message)) {
            return;
        }
        log.debug("receivedAcceptMatch :{}", message);
        internalPresenter.setFrontCamera(false);
    }

    @Override
    public void onMicToggled() {
        if (!internalPresenter.isStarted()) {
            return;
        }
        view.showMatchPreview(getPartner(), internalPresenter.getVoiceOption(), internalPresenter.getConfig());
    }

    /**
     * Same value as getCurrentUser: the internal presenter's current user. Its token, money and
     * VIP flag feed this class's requests and fee checks, and it is null before attachView.
     */
    @Override
    @Nullable
    public OldUser getPartner() {
        return internalPresenter != null ? internalPresenter.getCurrentUser() : null;
    }

    @Override
    public void onSwitchCamera() {
        if (isViewClosed()) {
            return;
        }
        internalPresenter.switchCamera();
    }

    @Override
    public ReportScreenshotMessageParameter buildScreenshotReport() {
        return reportParameter;
    }

    /**
     * Turning the speaker on also stamps the match session's start time with the current UTC time.
     * reportVoiceSession needs that non-zero start time before it will log. Turning it off only
     * changes the speaker.
     */
    @Override
    public void setSpeakerOn(boolean enabled) {
        internalPresenter.setSpeaker(enabled);
        if (enabled) {
            log.debug("startMatch current utc time:{}", TimeUtil.currentUtcTime());
            MatchSessionHelper.getInstance().getMatchSession(new BaseGetObjectCallback<MatchSession>() {
                @Override
                public void onFetched(MatchSession matchSession) {
                    matchSession.setStartTime(TimeUtil.currentUtcTime());
                    MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                }

                // Without a readable session, a new voice-typed one is created already carrying
                // the start time.
                @Override
                public void onError(String error) {
                    MatchSession matchSession = new MatchSession();
                    matchSession.setRequestType("voice");
                    matchSession.setStartTime(TimeUtil.currentUtcTime());
                    MatchSessionHelper.getInstance().setMatchSession(matchSession, new BaseSetObjectCallback.SimpleCallback<>());
                }
            });
        }
    }

    @Override
    public void onRebuyMessage(OldMatchMessage message) {
        if (isSearching()) {
            return;
        }
        if (!isCurrentMatchMessage(message)) {
            return;
        }
        internalPresenter.startPreview();
    }

    /**
     * Replaces the match only while the view is open and playing; otherwise the update is dropped.
     */
    @Override
    public void onMatchUpdated(OldMatch match) {
        if (internalPresenter == null) {
            return;
        }
        if (isViewClosed()) {
            return;
        }
        if (!view.isPlaying()) {
            return;
        }
        // With the microphone off and a user held, a skip message is sent for the old match before
        // the new match replaces it.
        if (!isMicOn() && internalPresenter.getCurrentUser() != null) {
            MatchMessageWrapperHelper.sendSkipMessage(getMatch(), getPartner());
        }
        // The view is checked again after sending, and the gift manager is only re-pointed at the
        // new match if it is still open.
        if (isViewClosed()) {
            return;
        }
        internalPresenter.setMatch(match);
        sendGiftManager.setMatch(getPartner(), getMatch());
    }

    @Override
    public void onRematchRequested() {
        // Only the force and recommend update dialogs ask for this: the app's update page opens.
        ActivityUtil.startAppUpdate(activity);
    }

    @Override
    public void setCameraOn(boolean enabled) {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.setFrontCamera(enabled);
    }

    /**
     * Rejects the tracked incoming call. The view is told, tracking is cleared, a rejected-call
     * message with a fixed resource string is sent into the conversation, and its listener is
     * removed.
     */
    @Override
    public void onConversationOpened(CombinedConversationWrapper conversation, String imei, String ipa) {
        if (isViewClosed()) {
            return;
        }
        view.onRejectedVideoCall();
        currentConversation = null;
        ConversationMessageHelper.sendVideoChatRejectedConversationMessage(conversation, ResourceUtil.getString(2131952329), new BaseSetObjectCallback.SimpleCallback<>());
        ConversationMessageHelper.getInstance().removeMessageListener(conversation, conversationListener);
    }

    /**
     * Does the same as onConversationOpened, sending the same rejection message, but the view
     * shows its begin-call state instead.
     */
    @Override
    public void onConversationClosed(CombinedConversationWrapper conversation, String imei, String ipa) {
        if (isViewClosed()) {
            return;
        }
        view.showBeginCall();
        currentConversation = null;
        ConversationMessageHelper.sendVideoChatRejectedConversationMessage(conversation, ResourceUtil.getString(2131952329), new BaseSetObjectCallback.SimpleCallback<>());
        ConversationMessageHelper.getInstance().removeMessageListener(conversation, conversationListener);
    }

    @Override
    public boolean isMicOn() {
        return internalPresenter.isMicOn();
    }

    /**
     * Opens the store from the "match_tips_voice" source, tagged with the given uid.
     */
    @Override
    public void onReportSubmitted(String uid) {
        if (isViewClosed()) {
            return;
        }
        ActivityUtil.openStoreFromSource(activity, "match_tips_voice", uid);
    }

    /**
     * Looks up the conversation for the uid asynchronously and opens its chat. The view is checked
     * again when the lookup returns.
     */
    @Override
    public void onUserBlocked(long uid) {
        if (isViewClosed()) {
            return;
        }
        ConversationHelper.getInstance().getConversationByUid(uid, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper data) {
                if (isViewClosed()) {
                    return;
                }
                ActivityUtil.openChat(activity, data, false);
            }
        });
    }

    @Override
    public void onMatchRefreshed() {
        if (isViewClosed()) {
            return;
        }
        if (internalPresenter != null) {
            internalPresenter.refreshMatch();
        }
    }

    /**
     * Clears the gender in the voice option. It does nothing when no option is held or the gender
     * is already empty.
     */
    @Override
    public void onFaceCheck() {
        if (internalPresenter.getVoiceOption() == null) {
            return;
        }
        final VoiceOption voiceOption = internalPresenter.getVoiceOption();
        if ("".equals(voiceOption.getGender())) {
            return;
        }
        // The held option object is changed in place before the save. The internal presenter
        // therefore already sees the empty gender even if the save fails and only the loading bar
        // is shown.
        voiceOption.setGender("");
        NewMatchOptionHelper.getInstance().setVoiceOption(voiceOption, new BaseSetObjectCallback<VoiceOption>() {
            @Override
            public void onFinished(VoiceOption object) {
                if (isViewClosed()) {
                    return;
                }
                internalPresenter.setVoiceOption(voiceOption);
                view.onVoiceOptionSelected(voiceOption, internalPresenter.getCurrentUser(), isCallActive());
            }

            @Override
            public void onError(String message) {
                if (isViewClosed()) {
                    return;
                }
                view.showLoadingBar();
            }
        });
    }

    /**
     * The view learns whether matching had started. Only in that case is the state set to 1 and
     * both resume and onResumeMatch called on the internal presenter.
     */
    @Override
    public void onCallEnded() {
        if (isViewClosed()) {
            return;
        }
        if (internalPresenter != null) {
            view.onMatchCancelled(internalPresenter.isStarted(), internalPresenter.getCurrentUser(), internalPresenter.getConfig());
            VoiceContract.InternalPresenter currentPresenter = internalPresenter;
            if (currentPresenter != null && currentPresenter.isStarted()) {
                setPresenterState(1);
                internalPresenter.resume();
                internalPresenter.onResumeMatch();
            }
        }
    }

    @Override
    public void onScoreUpdated(int uid) {
        // A user leaving an RTC channel is this screen's business only in a voice match of its own.
        if (isSearching() || getMatch() == null) {
            return;
        }
        if (internalPresenter.getCurrentUser() == null) {
            return;
        }
        // When the uid equals the current user's own uid, the match is skipped and closed with
        // "skipped". Any other uid only shows the result page, and the match is left unclosed.
        if (uid == internalPresenter.getCurrentUser().getUid()) {
            onPeerStatus("skipped", false);
        } else {
            handleMatchResult();
        }
    }

    @Override
    public AppConfigInformation getConfig() {
        return internalPresenter == null ? null : internalPresenter.getConfig();
    }

    @Override
    public OldUser getCurrentUser() {
        return internalPresenter == null ? null : internalPresenter.getCurrentUser();
    }

    /**
     * Handles an incoming call by the caller's uid. The conversation is fetched asynchronously,
     * then tracked with its listener bound to the two peer ids and registered.
     */
    @Override
    public void onCallStarted(long uid, String peerClientId2, String peerClientId3, boolean cancelled, String defaultMessage) {
        // currentConversation is set only when the fetch returns, so this check rejects calls that
        // arrive after that point.
        if (currentConversation != null) {
            log.debug("there is a videocall exist. Ignore other videocalls");
            return;
        }
        ConversationHelper.getInstance().getConversationByUid(uid, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper data) {
                if (isViewClosed()) {
                    return;
                }
                currentConversation = data;
                conversationListener.setConversation(currentConversation, peerClientId2, peerClientId3);
                ConversationMessageHelper.getInstance().addMessageListener(currentConversation, conversationListener);
                // A call flagged cancelled is accepted at once through openConversation; otherwise
                // only the hint is shown.
                if (cancelled) {
                    openConversation(currentConversation, peerClientId2, peerClientId3, defaultMessage);
                } else {
                    view.showConversationHint(currentConversation, peerClientId2, peerClientId3, defaultMessage);
                }
            }
        });
    }

    /**
     * Shows the first matched user's speaking level. Each matching volume entry is scaled to a
     * percentage and passed to the view's countdown display.
     */
    @Override
    public void onVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (isSearching()) {
            return;
        }
        if (speakers != null) {
            for (IRtcEngineEventHandler.AudioVolumeInfo speakerInfo : speakers) {
                if (speakerInfo.uid == getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid()) {
                    // Dividing by 2.55 and truncating maps 255 to 100 and 128 to 50 (50.19).
                    int percentage = (int) (speakerInfo.volume / 2.55F);
                    view.showCountdown(percentage);
                }
            }
        }
    }

    /**
     * Applies a copy of the option with the gender code "F" and the recording flag. Unlike
     * onPreviewReady, there is no fee check and matching is not paused.
     */
    @Override
    public void onRecordingStart() {
        if (isViewClosed()) {
            return;
        }
        if (internalPresenter.getVoiceOption() == null) {
            return;
        }
        VoiceOption voiceOption = new VoiceOption(internalPresenter.getVoiceOption());
        voiceOption.setGender("F");
        applyVoiceOption(voiceOption, internalPresenter.getCurrentUser(), true);
    }

    /**
     * Ends the current match with the given reason, which is passed unchanged to sendMatchEnd with
     * the closing flag true. The detail view is shown and the speaker turned off.
     */
    @Override
    public void onTokenError(String reason) {
        log.debug("skipVideoChat isMatchViewClosed {}", isSearching());
        if (isSearching()) {
            return;
        }
        switch (reason) {
            case "reporting":
            case "skipped":
                break;
        }
        OldMatch match = getMatch();
        matchFinished = matchFinished || internalPresenter.isVideoReady();
        view.showMatchDetail(match, internalPresenter.getCurrentUser(), internalPresenter.getVoiceOption(), internalPresenter.hasPartner(), internalPresenter.getConfig());
        // The match is marked closed here, unlike handleMatchResult, which marks it not closed.
        internalPresenter.setMatchClosed(true);
        internalPresenter.sendMatchEnd(true, reason, "0", false);
        setSpeakerOn(false);
    }

    @Override
    public void onNetworkLost() {
        if (isViewClosed()) {
            return;
        }
        if (internalPresenter.getConfig() == null) {
            return;
        }
        view.showConfig(internalPresenter.getConfig());
    }

    /**
     * Listeners are created before anything that could use them. The video-call listener is
     * registered with the messaging service, and any qualifying voice session already stored is
     * reported.
     */
    @Override
    public void onCreate() {
        videoCallListener = new VoiceVideoCallEventListener(this);
        conversationListener = new VoiceConversationMessageEventListener(this);
        AppFirebaseMessagingService.addVideoCallListener(videoCallListener);
        internalPresenter.onCreate();
        reportVoiceSession();
    }

    /**
     * setVideoOn(true) runs first so the match is exited and a "quit_matching" end is sent while
     * the internal presenter is still alive. Listeners are unhooked before the internal presenter
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        setVideoOn(true);
        AppFirebaseMessagingService.removeVideoCallListener(videoCallListener);
        if (currentConversation != null) {
            ConversationMessageHelper.getInstance().removeMessageListener(currentConversation, conversationListener);
            currentConversation = null;
        }
        internalPresenter.onDestroy();
        videoCallListener = null;
    }

    @Override
    public void onPause() {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.onPause();
    }

    @Override
    public void onResume() {
        if (internalPresenter == null) {
            return;
        }
        internalPresenter.onResume();
    }

    @Override
    public void onStart() {
        // The check avoids registering twice, which EventBus rejects with an exception, since
        // onStart may run repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        internalPresenter.onStart();
    }

    /**
     * Unregisters from EventBus, so report, leave-room and network events are not received while
     * stopped.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        internalPresenter.onStop();
        VoiceRecentUserHelper.getInstance().removeOnDataChangeListener(dataChangeListener);
    }

    @Override
    public void onNetworkRestored() {
        if (isSearching()) {
            return;
        }
        view.setCameraEnabled(getMatch().isVoiceVideo());
    }

    /**
     * Skips the current match. The match's stage-three action is recorded as "skip", the detail
     * view is shown, the match is closed, and the end is sent with the given status and
     * token-error flag.
     */
    @Override
    public void onPeerStatus(String peerStatus, boolean sendTokenError) {
        log.debug("skipMatch isMatchViewClosed={}", isSearching());
        if (isSearching()) {
            return;
        }
        getMatch().setStageThreeAction("skip");
        view.showMatchDetail(getMatch(), internalPresenter.getCurrentUser(), internalPresenter.getVoiceOption(), internalPresenter.hasPartner(), internalPresenter.getConfig());
        internalPresenter.setMatchClosed(true);
        internalPresenter.sendMatchEnd(true, peerStatus, "0", sendTokenError);
        setSpeakerOn(false);
    }

    @Override
    public void pause() {
        internalPresenter.pause();
    }

    @Override
    public void onUserLeft(long uid) {
        if (isViewClosed()) {
            return;
        }
        internalPresenter.onUserLeft(uid);
    }

    @Override
    public void onVideoRendered() {
        log.debug("sendTextMessage() isMatchViewClosed()", isSearching());
        if (isSearching()) {
            return;
        }
        view.showEmptyState();
    }

    /**
     * Exits the match and sends a "quit_matching" end with the flag "1". These steps run before
     * the view check, so they happen even when the view is closed.
     */
    @Override
    public void setVideoOn(boolean isVideoOn) {
        log.debug("exitMatch isViewClosed={}", isViewClosed());
        exitCount = 0;
        internalPresenter.exitMatch();
        matchFinished = matchFinished || internalPresenter.isVideoReady();
        internalPresenter.sendMatchEnd(true, "quit_matching", "1", false);
        // With the view open, the accept screen is shown in the requested mode, the internal
        // presenter is reset and matchFinished is cleared. The voice session is reported only when
        // isVideoOn is false.
        if (isViewClosed()) {
            return;
        }
        view.showAccept(isVideoOn, internalPresenter.isMicOn(), internalPresenter.getCurrentUser(), internalPresenter.getConfig());
        internalPresenter.reset();
        matchFinished = false;
        if (!isVideoOn) {
            reportVoiceSession();
        }
    }

    /**
     * Binds remote video for the uid with an empty second argument, and needs only an internal
     * presenter, not an open match view.
     */
    @Override
    public void onRemoteRendered(long currentUid) {
        if (internalPresenter == null) {
            return;
        }
        videoBound = true;
        internalPresenter.bindRemoteVideo(currentUid, "");
    }

    /**
     * Delivered on the main thread. A room-leave event shows the result only when the internal
     * presenter reports video ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLeaveRoom(ReceiveLeaveRoomMessageEvent event) {
        if (isSearching()) {
            return;
        }
        if (!internalPresenter.isVideoReady()) {
            return;
        }
        handleMatchResult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkChangeMessage(NetworkStateChangeMessageEvent event) {
        if (isViewClosed()) {
            return;
        }
        view.showPosition(event.getNetworkState());
    }

    /**
     * A null parameter is ignored, so the previous report stays available to
     * buildScreenshotReport.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewReport(ReportScreenshotMessageEvent event) {
        if (isViewClosed()) {
            return;
        }
        ReportScreenshotMessageParameter parameter = event.getParameter();
        if (parameter == null) {
            return;
        }
        reportParameter = parameter;
    }

    @Override
    public void resume() {
        if (internalPresenter != null) {
            internalPresenter.resume();
        }
    }

    @Override
    public void release() {
        internalPresenter.release();
    }

    /**
     * Behaves like openConversation, but guards on the view being null rather than on
     * isViewClosed. It shows the blocked state and then the conversation link.
     */
    @Override
    public void onConversationUpdated(CombinedConversationWrapper conversation, String imei, String ipa, String defaultMessage) {
        boolean hasMatch = internalPresenter != null && internalPresenter.isVideoReady();
        setVideoOn(true);
        onSkipRequest();
        if (view == null) {
            return;
        }
        view.showBlocked();
        view.showConversationLink(conversation, imei, ipa, defaultMessage, hasMatch);
        currentConversation = null;
        ConversationMessageHelper.getInstance().removeMessageListener(conversation, conversationListener);
    }

    /**
     * Handles an incoming call by conversation client id, in the same way as onCallStarted. Calls
     * flagged cancelled go through onConversationUpdated.
     */
    @Override
    public void onInviteReceived(long conversationId, String clientId, String peerClientId2, String peerClientId3, boolean cancelled, String defaultMessage) {
        if (currentConversation != null) {
            log.debug("there is a videocall exist. Ignore other videocalls");
            return;
        }
        ConversationHelper.getInstance().getConversationById(clientId, false, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper data) {
                if (isViewClosed()) {
                    return;
                }
                currentConversation = data;
                conversationListener.setConversation(currentConversation, peerClientId2, peerClientId3);
                ConversationMessageHelper.getInstance().addMessageListener(currentConversation, conversationListener);
                if (cancelled) {
                    onConversationUpdated(currentConversation, peerClientId2, peerClientId3, defaultMessage);
                } else {
                    // An uncancelled call shows the end view when the conversation's user has the
                    // getIsPcGirl flag, and the frame view otherwise.
                    if (data.getConversation().getUser().getIsPcGirl()) {
                        view.showConversationEnd(currentConversation, peerClientId2, peerClientId3, defaultMessage);
                    } else {
                        view.showConversationFrame(currentConversation, peerClientId2, peerClientId3, defaultMessage);
                    }
                }
            }
        });
    }

    /**
     * A current-match message with a user and a config loaded is shown as a notice and then handed
     * to the internal presenter.
     */
    @Override
    public void onVideoMessage(OldMatchMessage message) {
        if (isSearching()) {
            return;
        }
        if (!isCurrentMatchMessage(message)) {
            return;
        }
        if (getPartner() == null) {
            return;
        }
        if (internalPresenter.getConfig() == null) {
            return;
        }
        view.showNotice(message.getBody(), null, getMatch().isVoiceVideo());
        internalPresenter.handleMessage(message);
    }

    /**
     * Example: onPreviewReady holds "F", and onSpeakerChanged(true) then applies a copy of the
     * option with "F" without the recording flag. onSpeakerChanged(false) discards it instead.
     */
    @Override
    public void onSpeakerChanged(boolean enabled) {
        if (enabled && !TextUtils.isEmpty(pendingGender)) {
            VoiceOption voiceOption = new VoiceOption(internalPresenter.getVoiceOption());
            voiceOption.setGender(pendingGender);
            applyVoiceOption(voiceOption, internalPresenter.getCurrentUser(), false);
        }
        // Cleared on every call, so a held gender is applied at most once.
        pendingGender = "";
    }

    /**
     * Sends a "connect_failed" end, shows the voice match view and marks the match finished,
     * guarded by the screen check rather than the match check.
     */
    @Override
    public void onReady() {
        log.debug("errorMatch isMatchViewClosed {}", isSearching());
        if (isViewClosed()) {
            return;
        }
        internalPresenter.sendMatchEnd(true, "connect_failed", "0", false);
        view.showMatchVoice(getMatch(), getPartner(), internalPresenter.getVoiceOption());
        internalPresenter.setMatchFinished(true);
    }

    /**
     * Records an added friend for a loaded match, or only stores its matched user when it cannot
     * be applied here.
     */
    @Override
    public void onMatchLoaded(OldMatch finalOldMatch) {
        // Read before any check, so the argument must carry a room with a first matched user.
        long partnerId = finalOldMatch.getMatchRoom().getFirstMatchUserWrapper().getUid();
        if (isViewClosed()) {
            MatchUserHelper.getInstance().setMatchUser(finalOldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser(), new BaseSetObjectCallback.SimpleCallback<>());
            return;
        }
        // Identity comparison: a match object other than the current one only gets its matched
        // user saved. For the current match, the internal presenter records the friend and an
        // add-friend message is sent.
        if (finalOldMatch != getMatch()) {
            MatchUserHelper.getInstance().setMatchUser(finalOldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser(), new BaseSetObjectCallback.SimpleCallback<>());
            return;
        }
        internalPresenter.setAddedFriend(true, partnerId);

        MatchMessageWrapperHelper.sendAddFriendMessage(getMatch(), getPartner());
    }

    @Override
    public void onRelease() {
        internalPresenter.release();
    }

    /**
     * Sets the report type to "complete" first, so it applies in every branch.
     */
    @Override
    public void onMatchStateChanged(OldMatch currentMatch, boolean isMatchComplete) {
        // With the view open, the current match (same object) is ended as "reporting" through
        // onTokenError. Otherwise, including when the view is closed, the first matched user's
        // card is removed from both the video and voice recent lists.
        if (isMatchComplete) {
            currentMatch.setReportType("complete");
        }
        if (isViewClosed()) {
            VideoRecentUserHelper.getInstance().removeByCardUserId(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
            VoiceRecentUserHelper.getInstance().removeByCardUserId(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
        } else if (getMatch() == currentMatch) {
            onTokenError("reporting");
        } else {
            VideoRecentUserHelper.getInstance().removeByCardUserId(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
            VoiceRecentUserHelper.getInstance().removeByCardUserId(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());
        }
    }

    /**
     * For a current-match message, the view's video flag is set from the match and the internal
     * presenter refreshes the like status.
     */
    @Override
    public void onGiftMessage(OldMatchMessage message) {
        if (isSearching()) {
            return;
        }
        if (!isCurrentMatchMessage(message)) {
            return;
        }
        view.setVideoEnabled(getMatch().isVoiceVideo());

        internalPresenter.refreshLikeStatus();
        OldMatchUser matchUser = getMatch().getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();

        // The stored like status for the first matched user is set to multiLike directly, without
        // a server request.
        ConversationHelper.getInstance().updateLikeStatus(matchUser.getUid(), LikeStatus.multiLike);
    }
}
