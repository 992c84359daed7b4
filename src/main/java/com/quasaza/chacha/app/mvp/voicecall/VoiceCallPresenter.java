/*
 * Runs one outgoing voice call from request to teardown, tying together the view, the Agora RTC
 * engine, the chat-message layer and the HTTP API. onCreate builds the handler and listeners.
 * onStart loads the current user, and start attaches the engine and IM listeners. The call request
 * is sent once both have happened, whichever finishes second. A successful response stores the
 * channel fields, may join the channel and arms a 30-second no-answer timer, and setVolume then
 * marks the call connected. The timeout, cancel, finish and error paths each go through close, and
 * onDestroy unhooks every listener and nulls the view so late callbacks stop at isInvalid.
 */
package com.quasaza.chacha.app.mvp.voicecall;

import android.os.Handler;
import android.text.TextUtils;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.request.EndVideoCallRequest;
import com.quasaza.chacha.app.data.request.SendVideoChatNotificationRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.SendVideoChatNotificationResponse;
import com.quasaza.chacha.app.event.LogoutEvent;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.IMManageHelper;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.model.send.SendGiftManager;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.voicecall.listener.AgoraEngineEventListener;
import com.quasaza.chacha.app.mvp.voicecall.listener.ImVoiceCallChannelEventListener;
import com.quasaza.chacha.app.mvp.voicecall.listener.VoiceCallConversationMessageEventListener;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import io.agora.rtc.IRtcEngineEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoiceCallPresenter implements VoiceCallContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger(VoiceCallPresenter.class);

    private VoiceCallContract.View view;
    private BaseAgoraActivity activity;
    /**
     * userLoaded, started and requestSent together gate requestVoiceCall. None of them is ever
     * reset, so the request goes out at most once per presenter.
     */
    private boolean userLoaded;
    private boolean started;
    private boolean requestSent;
    /**
     * Set to true by setVolume and cleared by close; it decides whether ending the call finishes
     * it or cancels it, and it is sent to the server in the end request.
     */
    private boolean connected;
    /**
     * Set only by close and never cleared, so after any ending path onMicrophoneToggled and late
     * startVoiceCall responses do nothing.
     */
    private boolean ended;

    private OldUser currentUser;
    private CombinedConversationWrapper conversationWrapper;
    /**
     * Stays 0 until the first setVolume call records it, and finishCall measures the duration from
     * it.
     */
    private long startTime;
    private long endTime;
    private Handler handler;
    /**
     * channelName, acceptPath and channelKey all come from the startVoiceCall response;
     * channelName also tags gift lookups so that stale results can be dropped.
     */
    private String channelName;
    private String acceptPath;
    private String channelKey;
    private AgoraEngineEventListener agoraEventListener;
    private ImVoiceCallChannelEventListener imChannelEventListener;
    private VoiceCallConversationMessageEventListener conversationMessageEventListener;
    /**
     * Holds the conversation last registered by onCallReceived; onDestroy unregisters
     * conversationMessageEventListener from this one only.
     */
    private CombinedConversationWrapper matchedConversationWrapper;
    /**
     * Only three events act here: a voice-call end (delivered as onMessageDeleted), a voice-call
     * rejection (onMessageRecalled) and a text message (onMessageReceived). Each acts only when it
     * comes from the other user. Every other message type is ignored.
     */
    private ConversationMessageEventListener.ConversationMessageEventCallback conversationMessageCallback = new ConversationMessageEventListenerAdapter() {
        @Override
        public void onMessageDeleted(OldConversationMessage conversationMessage, CombinedConversationWrapper conversationWrapper) {
            if (isFromOtherUser(conversationMessage)) {
                finishCall(false, conversationMessage.getBody(), false);
            }
        }

        @Override
        public void onMessageRecalled(OldConversationMessage conversationMessage, CombinedConversationWrapper conversationWrapper) {
            if (isFromOtherUser(conversationMessage)) {
                dismissCall(false);
            }
        }

        @Override
        public void onMessageReceived(OldConversationMessage conversationMessage, CombinedConversationWrapper conversationWrapper) {
            if (isFromOtherUser(conversationMessage)) {
                if (!isInvalid() && VoiceCallPresenter.this.conversationWrapper != null) {
                    view.showChatMessage(conversationWrapper, conversationMessage.getBody());
                }
            }
        }
    };
    /**
     * The gift manager is tagged "voice_call"; joinAgoraChannel gives it its conversation, and
     * both close and release reset it.
     */
    private SendGiftManager sendGiftManager = SendGiftManager.createManager(new SendGiftManager.View() {
        @Override
        public void onUserUpdated(OldUser oldUser) {

        }

        @Override
        public void showStoreTip(StoreTip storeTip, AppConstant.EnterSource enterSource) {
            if (isInvalid()) {
                return;
            }
            view.showStoreTip(storeTip, enterSource);
        }

        /** Too few gems for the gift: the store tip is shown. */
        @Override
        public void showChargeTip(StoreTip storeTip, AppConstant.EnterSource enterSource, int oldGems, int price, String giftName) {
            showStoreTip(storeTip, enterSource);
        }

        @Override
        public void notifySendGift(Gift gift, boolean showLight) {
            if (isInvalid() || currentUser == null || conversationWrapper == null) {
                return;
            }

            view.showGiftReceived(gift, showLight, currentUser, conversationWrapper);
        }
    }, false, "voice_call");
    /**
     * Returns false while currentUser is still null, so conversation events that arrive before the
     * user is fetched are ignored.
     */
    private boolean isFromOtherUser(OldConversationMessage conversationMessage) {
        return currentUser != null && currentUser.getUid() != conversationMessage.getSenderUid();
    }
    private AppConfigInformation appConfig;
    /**
     * Posted 30 seconds after a successful call request; if setVolume has not cancelled it by
     * then, the call is treated as unanswered.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onCallTimeout();
        }
    };
    /**
     * Posted by close with a one-second delay, so the channel is left and the ended screen is
     * shown after the ending messages and requests have been queued.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isInvalid()) {
                return;
            }
            leaveAgoraChannel();
            view.showCallEnded();
        }
    };

    /**
     * Guards every view access, because network, IM and push callbacks can arrive after the
     * activity is destroyed or after onDestroy has set view to null.
     */
    private boolean isInvalid() {
        return ActivityUtil.isDestroyed(activity) || view == null;
    }

    /**
     * For an unanswered call it shows the connecting state, sends a no-answer chat message and, if
     * the user is known, cancels the start request on the server before closing.
     */
    private void onCallTimeout() {
        if (isInvalid() || conversationWrapper == null) {
            return;
        }

        view.showConnecting();

        ConversationMessageHelper.sendVoiceCallNoAnswerMessage(conversationWrapper, ResourceUtil.getString(2131952329), new BaseSetObjectCallback.SimpleCallback<>());

        if (currentUser != null) {
            SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
            request.setToken(currentUser.getToken());
            request.setTargetUid(conversationWrapper.getRelationUser().getUid());
            ApiEndpointClient.getService().cancelStartVoiceCall(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
        }

        close();

        AnalyticsUtil.getInstance().logEvent("VOICE_CHAT_NO_RESPONSE");
        DwhAnalyticUtil.getInstance().logEvent("VOICE_CHAT_NO_RESPONSE");
    }

    /**
     * Reached when the other user rejects the call, with notifyOtherUsers false, so no cancelled
     * message is sent back to them.
     */
    private void dismissCall(boolean notifyOtherUsers) {
        if (isInvalid() || conversationWrapper == null) {
            return;
        }

        view.finishCall();

        if (notifyOtherUsers) {
            ConversationMessageHelper.sendVoiceCallCancelledMessage(conversationWrapper, ResourceUtil.getString(2131952329), new BaseSetObjectCallback.SimpleCallback<>());
        }

        close();
    }

    /**
     * Reports the end with the current connected flag. Callers invoke it before close, because
     * close resets connected to false.
     */
    private void endVoiceCallRequest() {
        if (currentUser == null || conversationWrapper == null) {
            return;
        }

        EndVideoCallRequest request = new EndVideoCallRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(conversationWrapper.getRelationUser().getUid());
        request.setConnect(connected);
        ApiEndpointClient.getService().endVoiceChat(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    /**
     * Does nothing until the response has supplied both the key and the channel name. Client role
     * 2 is set before joining, and the gift manager only gets its conversation once a join has
     * been attempted.
     */
    private void joinAgoraChannel() {
        logger.debug("joinAgoraChannel :{}", acceptPath);
        if (TextUtils.isEmpty(channelKey) || TextUtils.isEmpty(channelName)) {
            return;
        }

        AgoraEngineWorkerHelper.getInstance().setClientRole(2);
        AgoraEngineWorkerHelper.getInstance().joinChannel(channelKey, channelName);

        sendGiftManager.setConversation(currentUser, conversationWrapper);
    }

    /**
     * Called from both the user fetch and start, and it proceeds only on the later of the two.
     * requestSent is set before the asynchronous call, so a second caller returns at once.
     */
    private void requestVoiceCall() {
        if (!userLoaded || !started || requestSent || isInvalid() || conversationWrapper == null) {
            return;
        }

        AnalyticsUtil.getInstance().logEvent("VOICE_CHAT_REQUEST");
        DwhAnalyticUtil.getInstance().logEvent("VOICE_CHAT_REQUEST");

        requestSent = true;

        view.showCallerInfo(currentUser, conversationWrapper);

        SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(conversationWrapper.getRelationUser().getUid());

        ApiEndpointClient.getService().startVoiceCall(request).enqueue(new Callback<HttpResponse<SendVideoChatNotificationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<SendVideoChatNotificationResponse>> call, Throwable t) {
                if (isInvalid()) {
                    return;
                }

                view.showNetworkError();
                close();
            }

            @Override
            public void onResponse(Call<HttpResponse<SendVideoChatNotificationResponse>> call, Response<HttpResponse<SendVideoChatNotificationResponse>> response) {
                // If the call ended while the request was in flight, the response is dropped, so
                // no channel is joined and no timeout is armed.
                if (isInvalid() || ended) {
                    return;
                }
                if (HttpRequestUtil.isSuccess(response)) {
                    SendVideoChatNotificationResponse data = response.body().getData();
                    channelName = data.getChannelName();
                    acceptPath = data.getAcceptPath();
                    channelKey = data.getChannelKey();
                    // With an empty acceptPath the caller joins right away. Otherwise the join
                    // waits for handleMatchMessage.
                    if (TextUtils.isEmpty(acceptPath)) {
                        joinAgoraChannel();
                    }
                    // Removing before posting keeps at most one pending timeout, even if a
                    // response were handled twice.
                    handler.removeCallbacks(timeoutRunnable);
                    handler.postDelayed(timeoutRunnable, 30 * 1000);
                } else {
                    view.showNetworkError();
                    close();
                }
            }
        });
    }

    private void leaveAgoraChannel() {
        AgoraEngineWorkerHelper.getInstance().leaveChannel();
    }

    /**
     * Common teardown: it marks the call ended, clears connected, schedules finishRunnable, drops
     * the pending timeout, resets gifts and asks for a refreshed current user.
     */
    private void close() {
        ended = true;
        connected = false;
        handler.postDelayed(finishRunnable, 1000L);
        handler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = null;
        sendGiftManager.reset();
        CurrentUserHelper.getInstance().refreshCurrentUser();
    }

    /**
     * Ends the call instead of toggling audio. A connected call goes through finishCall with a
     * duration message, and an unconnected one goes through cancelCall. The started and ended
     * checks make repeated calls from onStop, onDestroy and onLogout act only once.
     */
    @Override
    public void onMicrophoneToggled(boolean notifyOtherUser) {
        if (!started || ended) {
            return;
        }

        if (connected) {
            finishCall(true, "", notifyOtherUser);
        } else {
            cancelCall(true, notifyOtherUser);
        }
    }

    /**
     * Must run before onCreate, which registers the message callback against this
     * conversationWrapper.
     */
    @Override
    public void bindConversationView(CombinedConversationWrapper conversationWrapper, VoiceCallContract.View view, BaseAgoraActivity activity) {
        this.conversationWrapper = conversationWrapper;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Second join path, used when the start response carried a non-empty acceptPath.
     */
    @Override
    public void handleMatchMessage(OldMatchMessage matchMessage) {
        joinAgoraChannel();
    }

    @Override
    public void setLoudspeaker(boolean isLoudspeaker) {
        AgoraEngineWorkerHelper.getInstance().setSpeakerphoneEnabled(isLoudspeaker);
    }

    @Override
    public void setChatInputVisible(boolean shouldShown) {
        // The flag is passed straight to muteLocalAudio, so true mutes the local microphone.
        AgoraEngineWorkerHelper.getInstance().muteLocalAudio(shouldShown);
    }

    /**
     * sendMessage sends a cancelled chat message and a cancelStartVoiceCall request (the request
     * only when the user is loaded). notifyServer also sends endVoiceChat. Either way the call is
     * closed and logged as cancelled.
     */
    public void cancelCall(boolean sendMessage, boolean notifyServer) {
        if (isInvalid() || conversationWrapper == null) {
            return;
        }

        view.dismissGiftDialog();
        if (sendMessage) {
            ConversationMessageHelper.sendVoiceCallCancelledMessage(conversationWrapper, ResourceUtil.getString(2131952329), new BaseSetObjectCallback.SimpleCallback<>());
            if (currentUser != null) {
                SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
                request.setToken(currentUser.getToken());
                request.setTargetUid(conversationWrapper.getRelationUser().getUid());
                ApiEndpointClient.getService().cancelStartVoiceCall(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
            }
        }
        if (notifyServer) {
            endVoiceCallRequest();
        }
        close();
        AnalyticsUtil.getInstance().logEvent("VOICE_CHAT_CANCEL");
        DwhAnalyticUtil.getInstance().logEvent("VOICE_CHAT_CANCEL");
    }

    /**
     * With sendMessage true, the text argument is replaced by the formatted duration and an ended
     * message carrying the duration is sent. With false, the given text, such as the other user's
     * message body from onMessageDeleted, is only shown as a toast.
     */
    public void finishCall(boolean sendMessage, String text, boolean notifyOtherUsers) {
        if (isInvalid() || conversationWrapper == null) {
            return;
        }

        endTime = TimeUtil.getCurrentTime();
        long duration = endTime - startTime;
        if (sendMessage) {
            text = TimeUtil.formatDuration(duration);
            String message = ResourceUtil.getString(2131952609) + " " + text;
            ConversationMessageHelper.sendVoiceCallEndedMessage(conversationWrapper, message, duration, new BaseSetObjectCallback.SimpleCallback<>());
        } else if (!CCApplication.getInstance().hasStartedActivities()) {
            NotificationUtil.showNotification(activity, ResourceUtil.getFormatString(2131952110, conversationWrapper.getRelationUser().getAvailableName()));
        }

        if (notifyOtherUsers) {
            endVoiceCallRequest();
        }

        view.showToast(text);

        close();
    }

    @Override
    public void release() {
        sendGiftManager.reset();
    }

    /**
     * Parses the match parameter JSON. The gift id must be numeric, otherwise it is only logged.
     * The lookup carries the current channelName so that the answer can be checked against the
     * channel it was asked for.
     */
    @Override
    public void sendMatchMessage(OldMatchMessage matchMessage) {
        OldMatchMessage.Parameter param = GsonConverter.fromJson(matchMessage.getParameter(), OldMatchMessage.Parameter.class);
        if (StringUtil.isNumeric(param.getGiftId())) {
            GiftDataHelper.getInstance().getGiftItem(Integer.valueOf(param.getGiftId()), channelName, new GiftDataHelper.GetGiftItemCallback() {
                @Override
                public void onGiftItem(Gift giftItem, String channelName) {
                    // The callback parameter channelName shadows the field, so the check compares
                    // it with VoiceCallPresenter.this.channelName and drops results from an
                    // earlier channel.
                    if (isInvalid() || channelName == null || !channelName.equals(VoiceCallPresenter.this.channelName)) {
                        return;
                    }

                    // When the gift is not found, a minimal Gift is built from the parameter; its
                    // price must parse as an integer here.
                    if (giftItem == null) {
                        giftItem = new Gift();
                        giftItem.setPrice(Integer.valueOf(param.getPrice()));
                        giftItem.setId(Integer.valueOf(param.getGiftId()));
                    }
                    sendGiftManager.receiveGift(giftItem);
                }

                @Override
                public void onError(String channelName) {

                }
            });
        } else {
            logger.error("receiveSendGift: parameter = {}", param);
        }
    }

    /**
     * Only records the reaction in both analytics sinks, with room type "voice_call"; the call
     * state is not touched.
     */
    @Override
    public void receiveMatchMessage(OldMatchMessage matchMessage) {
        OldMatchMessage.Parameter param = GsonConverter.fromJson(matchMessage.getParameter(), OldMatchMessage.Parameter.class);
        logger.debug("match message param:{}", param);
        String reactionEvent = param.getReactionEvent();
        AnalyticsUtil.getInstance().logEventWithParams("REACTION_RECEIVED",
                "reactions", reactionEvent,
                "room_type", "voice_call");
        DwhAnalyticUtil.getInstance().logEventWithParams("REACTION_RECEIVED",
                "reactions", reactionEvent,
                "room_type", "voice_call");
    }

    @Override
    public void sendChatMessage(CombinedConversationWrapper conversationWrapper, String content, String tip) {
        if (isInvalid()) {
            return;
        }
        ConversationMessageHelper.getInstance().unregisterListener(conversationWrapper, conversationMessageEventListener);
    }

    /**
     * onCallEnd and onCallAccepted only return true. onCallReceived returns false only once the
     * presenter is invalid, and otherwise fetches the conversation asynchronously before deciding
     * anything.
     */
    private AppFirebaseMessagingService.VideoCallEventListener videoCallEventListener = new AppFirebaseMessagingService.VideoCallEventListener() {
        @Override
        public boolean onCallEnd(long conversationUid) {
            return true;
        }

        @Override
        public boolean onCallReceived(long conversationUid, String conversationId, String title, String subtitle, String fcmType) {
            if (isInvalid()) {
                return false;
            }

            ConversationHelper.getInstance().getConversation(conversationId, false, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(CombinedConversationWrapper fetchedConversationWrapper) {
                    if (isInvalid() || fetchedConversationWrapper == null) {
                        return;
                    }

                    // Only a conversation whose user has getIsPcGirl true is registered and shown.
                    // Each such event overwrites matchedConversationWrapper.
                    if (fetchedConversationWrapper.getConversation().getUser().getIsPcGirl()) {
                        conversationMessageEventListener.setConversationInfo(fetchedConversationWrapper, title, subtitle);
                        ConversationMessageHelper.getInstance().registerListener(fetchedConversationWrapper, conversationMessageEventListener);
                        matchedConversationWrapper = fetchedConversationWrapper;
                        view.showMatchedConversation(fetchedConversationWrapper, title, subtitle, fcmType);
                    }
                }
            });
            return true;
        }

        @Override
        public boolean onCallAccepted(long conversationUid, String fcmType, String conversationId, String roomId) {
            return true;
        }
    };

    /**
     * Marks the call connected and cancels the no-answer timeout. The startTime check keeps the
     * first connection time, so repeated calls do not shorten the measured duration.
     */
    @Override
    public void setVolume(int volume) {
        if (isInvalid()) {
            return;
        }
        connected = true;

        handler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = null;

        if (startTime == 0) {
            startTime = TimeUtil.getCurrentTime();
        }

        view.hideCallControls();

        AnalyticsUtil.getInstance().logEvent("VOICE_CHAT_SUCCESS");
        DwhAnalyticUtil.getInstance().logEvent("VOICE_CHAT_SUCCESS");
    }

    /**
     * Only detaches the engine event listener; leaving the RTC channel is done by
     * leaveAgoraChannel.
     */
    @Override
    public void leaveChannel() {
        if (isInvalid() || agoraEventListener == null) {
            return;
        }

        AgoraEngineWorkerHelper.getInstance().getEventHandler().removeListener(agoraEventListener);
    }

    /**
     * Shows only the other user's level, matched by uid against the relation user. For example, a
     * volume of 128 gives 128 / 2.55 = 50.2, which is truncated to 50.
     */
    @Override
    public void updateVoiceVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (isInvalid()) {
            return;
        }

        if (speakers == null || conversationWrapper == null) {
            return;
        }

        for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
            if (info.uid == conversationWrapper.getRelationUser().getUid()) {
                // volume 0-255 scaled to 0-100
                view.showCallStatus((int)(info.volume / 2.55f));
            }
        }
    }

    /**
     * Creates the handler that close and the request response post to, so onCreate must run before
     * any call can start or end. The isRegistered check avoids a second EventBus registration.
     */
    @Override
    public void onCreate() {
        handler = new Handler();
        agoraEventListener = new AgoraEngineEventListener(this);
        imChannelEventListener = new ImVoiceCallChannelEventListener(this);
        conversationMessageEventListener = new VoiceCallConversationMessageEventListener(this);
        ConversationMessageHelper.getInstance().registerListener(conversationWrapper, conversationMessageCallback);
        AppFirebaseMessagingService.addVideoCallEventListener(videoCallEventListener);
        AgoraEngineWorkerHelper.getInstance().init();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Ends any live call first without notifying the server, then unhooks every listener.
     * finishRunnable is removed right after close posted it, so the delayed channel leave and
     * ended screen do not run after teardown.
     */
    @Override
    public void onDestroy() {
        onMicrophoneToggled(false);
        AppFirebaseMessagingService.removeVideoCallEventListener(videoCallEventListener);
        if (agoraEventListener != null) {
            AgoraEngineWorkerHelper.getInstance().getEventHandler().removeListener(agoraEventListener);
        }
        IMManageHelper.getInstance().getCommandReceiveListener().removeMatchCallback(imChannelEventListener);
        ConversationMessageHelper.getInstance().unregisterListener(conversationWrapper, conversationMessageCallback);
        if (matchedConversationWrapper != null) {
            ConversationMessageHelper.getInstance().unregisterListener(matchedConversationWrapper, conversationMessageEventListener);
        }
        handler.removeCallbacks(finishRunnable);
        finishRunnable = null;
        conversationMessageCallback = null;
        agoraEventListener = null;
        videoCallEventListener = null;
        view = null;
        activity = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. On logout the call is ended with notifyOtherUser true, so the
     * server is told as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent logoutEvent) {
        logger.debug("onLogout()");
        onMicrophoneToggled(true);
    }

    /**
     * The user and app config are fetched only while userLoaded is false, so an onStart after a
     * successful fetch does nothing. onNeedLogin and onError both close the call.
     */
    @Override
    public void onStart() {
        if (!userLoaded) {
            CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser() {
                @Override
                public void onNeedLogin() {
                    if (isInvalid()) {
                        return;
                    }

                    view.clearChatMessages();
                    close();
                }

                @Override
                public void onError() {
                    logger.warn("can not get current user");
                    if (isInvalid()) {
                        return;
                    }

                    view.showNetworkError();
                    close();
                }

                @Override
                public void onFetched(OldUser currentUser) {
                    if (isInvalid()) {
                        return;
                    }

                    userLoaded = true;
                    VoiceCallPresenter.this.currentUser = currentUser;
                    // The connected screen and the request are skipped if the call is already
                    // connected; requestVoiceCall still waits for start.
                    if (!connected) {
                        view.showCallConnected(VoiceCallPresenter.this.currentUser, conversationWrapper);
                        requestVoiceCall();
                    }
                }
            });

            AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                @Override
                public void onFetched(AppConfigInformation information) {
                    appConfig = information;
                }

                @Override
                public void onError(String errorMsg) {

                }
            });
        }
    }

    /**
     * Leaving the screen before the call connects cancels it and notifies the server; a connected
     * call keeps running.
     */
    @Override
    public void onStop() {
        if (!connected) {
            onMicrophoneToggled(true);
        }
    }

    /**
     * Idempotent. The engine listener is added before audio is enabled, and requestVoiceCall may
     * still wait for the user fetch.
     */
    @Override
    public void start() {
        if (started) {
            return;
        }

        started = true;
        AgoraEngineWorkerHelper.getInstance().getEventHandler().addListener(agoraEventListener);
        AgoraEngineWorkerHelper.getInstance().enableAudio();
        IMManageHelper.getInstance().getCommandReceiveListener().addMatchCallback(imChannelEventListener);
        requestVoiceCall();
    }

    /**
     * Needs the user and a conversation. It turns the conversation into type NORMAL with greeting
     * off, persists it, sends the greeting as a type-8 message and, if the view is still valid,
     * shows the profile.
     */
    @Override
    public void loadUserInfo(String greeting) {
        if (currentUser == null || conversationWrapper == null || conversationWrapper.getConversation() == null) {
            return;
        }

        Conversation newConversation = conversationWrapper.getConversation();
        newConversation.setConversationType("NORMAL");

        RelationUser relationUser = newConversation.getUser();
        relationUser.setGreetingType(false);
        newConversation.setUser(relationUser);

        ConversationHelper.getInstance().updateConversation(newConversation, new BaseSetObjectCallback.SimpleCallback<>());

        ConversationMessageHelper.sendConversationMessage(conversationWrapper, greeting, 8,
                new BaseSetObjectCallback.SimpleCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage object) {

            }
        });

        if (!isInvalid() && currentUser != null && conversationWrapper != null) {
            view.showUserProfile(currentUser, greeting);
        }
    }
}
