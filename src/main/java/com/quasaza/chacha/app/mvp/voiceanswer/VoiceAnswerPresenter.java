/*
 * Drives one voice call screen between the current user and the user of a conversation. init
 * stores the call parameters. onCreate builds the handler and listeners, registers for
 * conversation, push and EventBus events, and starts the engine. onStart fetches the current user
 * and start registers the engine and IM listeners; once both have happened, tryStartCall shows the
 * matched user, arms the timeout and, for the caller, joins the channel. Rejecting, finishing,
 * timing out or a remote end message all lead to close, which after one second stops the engine
 * and tells the view, and onDestroy unregisters everything.
 */
package com.quasaza.chacha.app.mvp.voiceanswer;

import android.os.Handler;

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
import com.quasaza.chacha.app.event.LogoutEvent;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.IMManageHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.listener.ConversationMessageEventListener;
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.model.send.SendGiftManager;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.voiceanswer.listener.AgoraEngineEventListener;
import com.quasaza.chacha.app.mvp.voiceanswer.listener.ImVoiceAnswerChannelEventListener;
import com.quasaza.chacha.app.mvp.voiceanswer.listener.VoiceAnswerConversationMessageEventListener;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.GsonConverter;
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

public class VoiceAnswerPresenter implements VoiceAnswerContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger(VoiceAnswerPresenter.class);

    /**
     * Created in onCreate, so every method that posts or removes callbacks depends on onCreate
     * having run first.
     */
    private Handler handler;
    /**
     * Posted once by tryStartCall; it is set to null once the call connects, is rejected, or is
     * ended.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            endCall();
        }
    };
    private VoiceAnswerContract.View view;
    private String rtcToken, channelId;
    /**
     * isConnected becomes true on the first duration update and false again in close; isFinished
     * is set by close and makes stop return early afterwards.
     */
    private boolean isCaller, isConnected, isFinished;
    /**
     * callStartTime stays 0 until the first duration update; finishCall subtracts it from
     * callEndTime, so readings of 1,000,000 and 1,090,000 give a duration of 90,000 to format and
     * send.
     */
    private long callStartTime, callEndTime;
    private AppConfigInformation appConfig;
    private OldUser currentUser;
    private CombinedConversationWrapper conversationWrapper;
    /**
     * Posted by close with a one second delay; removed and cleared in onDestroy so it cannot fire
     * after the screen is gone.
     */
    private Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDetached()) return;

            stopCall();
            view.onCallEnded();
        }
    };
    private String matchId;
    private BaseAgoraActivity activity;
    private AgoraEngineEventListener agoraEventListener;
    private ImVoiceAnswerChannelEventListener imChannelListener;
    private VoiceAnswerConversationMessageEventListener conversationListener;
    /**
     * Conversation of an incoming call that was shown during this call, kept so onDestroy can
     * remove the listener that was added for it.
     */
    private CombinedConversationWrapper incomingChatWrapper;

    /**
     * started, userLoaded and callRequested gate tryStartCall: the first two may become true in
     * either order, and callRequested lets the call start only once.
     */
    private boolean started = false;
    private boolean userLoaded = false;
    private boolean callRequested = false;

    /**
     * Late callbacks check this before touching the view, because onDestroy clears view and
     * activity.
     */
    private boolean isDetached() {
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    /**
     * Shared by the timeout and by a cancel message from the other user: it stops the timeout
     * before closing.
     */
    private void endCall() {
        if (isDetached()) return;

        handler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = null;

        view.stopVoiceAnimation();
        close();
    }

    private void tryStartCall() {
        // If start runs before the user fetch returns, userLoaded is still false and nothing
        // happens. The later onFetched call then passes, and callRequested blocks any further
        // attempt.
        if (userLoaded && started && !callRequested && !isDetached()) {
            callRequested = true;

            view.showMatchedUser(currentUser, conversationWrapper);
            // the call ends by itself if it is not connected within 30 seconds
            handler.postDelayed(timeoutRunnable, 30 * 1000);

            // Only the caller joins here; otherwise joining waits for an outside call to the
            // public joinChannel.
            if (isCaller) {
                joinChannel();
            }

            // The gift manager is bound only once both the user and the conversation are known.
            giftManager.setConversation(currentUser, conversationWrapper);
        }
    }

    public void setAudioEnabled(boolean enabled) {
        AgoraEngineWorkerHelper.getInstance().enableAudio(enabled);
    }

    /**
     * isFinish true means this side ended the call: the formatted duration replaces the toast text
     * and a call-ended message carrying the duration is sent. Otherwise the other side ended it,
     * and its text is shown.
     */
    public void finishCall(boolean isFinish, String toastContent) {
        if (isDetached()) return;

        logger.debug("finish byMe={} text={}", isFinish, toastContent);

        callEndTime = TimeUtil.getCurrentTime();
        long duration = callEndTime - callStartTime;

        if (isFinish) {
            toastContent = TimeUtil.formatDuration(duration);
            String content = ResourceUtil.getString(2131952609) + " " + toastContent;

            ConversationMessageHelper.sendVoiceCallEndedMessage(conversationWrapper, content, duration, new BaseSetObjectCallback.SimpleCallback<>());
        } else if (!CCApplication.getInstance().hasStartedActivities()) {
            String content = ResourceUtil.getFormatString(2131952110, conversationWrapper.getRelationUser().getAvailableName());
            NotificationUtil.showNotification(activity, content);
        }

        view.showToast(toastContent);

        close();
    }

    /**
     * Must run before onCreate, which registers the conversation callback against the wrapper
     * stored here.
     */
    public void init(CombinedConversationWrapper wrapper, String rtcToken, String channelId,
                     boolean isCaller, String matchId, VoiceAnswerContract.View view, BaseAgoraActivity activity) {
        this.conversationWrapper = wrapper;
        this.rtcToken = rtcToken;
        this.channelId = channelId;
        this.isCaller = isCaller;
        this.matchId = matchId;
        this.view = view;
        this.activity = activity;
    }

    /**
     * isActive true means this user rejected: a rejected message is sent and the event is logged.
     * False means the other side's rejection arrived, so nothing is sent back.
     */
    public void rejectCall(boolean isActive) {
        if (isDetached() || conversationWrapper == null) return;

        handler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = null;

        view.resetInput();
        if (isActive) {
            String content = ResourceUtil.getString(2131952329);
            ConversationMessageHelper.sendVoiceCallRejectedMessage(conversationWrapper, content, new BaseSetObjectCallback.SimpleCallback<>());
            AnalyticsUtil.getInstance().logEvent("VOICE_CHAT_REJECT");
            DwhAnalyticUtil.getInstance().logEvent("VOICE_CHAT_REJECT");
        }

        close();
    }

    /**
     * Called from closeRunnable once the delayed close fires.
     */
    public void stopCall() {
        logger.debug("stopVideoCall");
        AgoraEngineWorkerHelper.getInstance().stopVideoCall();
    }

    /**
     * The accept message carries the current user, so nothing happens until that user is loaded.
     */
    public void joinChannel() {
        if (isDetached() || currentUser == null) return;

        AgoraEngineWorkerHelper.getInstance().setClientRole(2);
        AgoraEngineWorkerHelper.getInstance().joinChannel(rtcToken, channelId);
        MatchMessageWrapperHelper.sendAcceptMessage(conversationWrapper, currentUser, matchId);
        view.dismissDialog();
    }

    public void setSpeakerEnabled(boolean enabled) {
        AgoraEngineWorkerHelper.getInstance().enableSpeaker(enabled);
    }

    /**
     * Resets only the gift manager; the listeners stay registered until onDestroy.
     */
    public void release() {
        giftManager.reset();
    }

    /** The gift button opens the gift list for the call's conversation. */
    public void onGiftClicked() {
        if (isDetached() || conversationWrapper == null) return;

        giftManager.showGiftList();
    }

    @Override
    public void sendMatchMessage(OldMatchMessage matchMessage) {
        // The gift id and price come from the message's JSON parameter; without a gift id the
        // message is only logged.
        final OldMatchMessage.Parameter parameter = GsonConverter.fromJson(matchMessage.getParameter(), OldMatchMessage.Parameter.class);

        if (!StringUtil.isNullOrEmpty(parameter.getGiftId())) {
            // The channel id is passed along and handed back, so a result that arrives for another
            // channel is dropped.
            GiftDataHelper.getInstance().getGiftItem(Integer.valueOf(parameter.getGiftId()), channelId, new GiftDataHelper.GetGiftItemCallback() {
                @Override
                public void onGiftItem(Gift gift, String channelId) {
                    if (isDetached() || !channelId.equals(VoiceAnswerPresenter.this.channelId)) return;

                    // When no gift item is found, a minimal gift is built from the message's id
                    // and price; Integer.valueOf throws NumberFormatException on a non-numeric
                    // value.
                    if (gift == null) {
                        gift = new Gift();
                        gift.setPrice(Integer.valueOf(parameter.getPrice()));
                        gift.setId(Integer.valueOf(parameter.getGiftId()));
                    }

                    giftManager.receiveGift(gift);
                }

                @Override
                public void onError(String channelId) {

                }
            });
        } else {
            logger.error("receiveSendGift: parameter = {}", parameter);
        }
    }

    @Override
    public void handleMatchMessage(OldMatchMessage matchMessage) {
        // Reactions are only reported to both analytics services, tagged with the voice call room
        // type.
        OldMatchMessage.Parameter parameter = GsonConverter.fromJson(matchMessage.getParameter(), OldMatchMessage.Parameter.class);
        logger.debug("match message param:{}", parameter);

        String reactionEvent = parameter.getReactionEvent();

        AnalyticsUtil.getInstance().logEventWithParams("REACTION_RECEIVED", "reactions", reactionEvent, "room_type", "voice_call");
        DwhAnalyticUtil.getInstance().logEventWithParams("REACTION_RECEIVED", "reactions", reactionEvent, "room_type", "voice_call");
    }

    /**
     * The flags are set first so that a later stop returns at once. The engine is stopped and the
     * view told only after the one second delay.
     */
    public void close() {
        isFinished = true;
        isConnected = false;

        handler.postDelayed(closeRunnable, 1000);

        giftManager.reset();
        CurrentUserHelper.getInstance().refresh();
    }

    @Override
    public void sendChatMessage(CombinedConversationWrapper conversationWrapper, String text, String from) {
        if (isDetached()) return;

        ConversationMessageHelper.getInstance().removeConversationListener(conversationWrapper, conversationListener);
    }

    /**
     * The first update marks the call connected and cancels the timeout; each update refreshes the
     * shown time.
     */
    @Override
    public void updateCallDuration(int time) {
        if (isDetached() || conversationWrapper == null) return;

        isConnected = true;

        handler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = null;

        // Only the first update sets the start time, so later updates leave it unchanged.
        if (callStartTime == 0) {
            callStartTime = TimeUtil.getCurrentTime();
        }

        view.showDurationTime(time);
    }

    public void unregisterAgoraListener() {
        // Does nothing once detached or before onCreate has created the listener.
        if (isDetached() || agoraEventListener == null) return;

        AgoraEngineWorkerHelper.getInstance().getEventHandlerManager().removeListener(agoraEventListener);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, int totalVolume) {
        if(audioVolumeInfos == null || isDetached()) return;

        // Only entries whose uid matches the other user of the conversation are used; all others
        // are skipped.
        for (IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo : audioVolumeInfos) {
            if (audioVolumeInfo.uid == conversationWrapper.getRelationUser().getUid()) {
                // scales the 0-255 volume down to 0-100
                view.showDurationTime((int) (audioVolumeInfo.volume / 2.55f));
            }
        }
    }

    @Override
    public void onCreate() {
        // The no-argument Handler binds to the looper of the calling thread, so onCreate is
        // expected on the main thread.
        handler = new Handler();
        agoraEventListener = new AgoraEngineEventListener(this);
        imChannelListener = new ImVoiceAnswerChannelEventListener(this);
        conversationListener = new VoiceAnswerConversationMessageEventListener(this);

        // The callback field is initialised when the presenter is constructed, so it already
        // exists here.
        ConversationMessageHelper.getInstance().addConversationListener(conversationWrapper, conversationMessageCallback);

        AppFirebaseMessagingService.addVideoCallEventListener(videoCallListener);

        AgoraEngineWorkerHelper.getInstance().initEngine();

        // EventBus throws if an object is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        // Once the user has been loaded, a later onStart fetches nothing again.
        if (userLoaded) return;

        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser() {
            @Override
            public void onNeedLogin() {
                if (isDetached()) return;

                view.showLoading();
            }

            @Override
            public void onFetched(OldUser user) {
                if (isDetached()) return;

                userLoaded = true;
                currentUser = user;

                // If the call is already connected, the avatar is not redrawn and no new start is
                // attempted.
                if (!isConnected) {
                    view.showUserAvatar(currentUser, conversationWrapper);
                    tryStartCall();
                }
            }

            @Override
            public void onError() {
                logger.warn("can not get current user");
                if (isDetached()) return;

                // Without a current user the call cannot go on, so it is closed.
                close();
            }
        });

        // A failed config fetch is ignored, which leaves appConfig null.
        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation object) {
                appConfig = object;
            }

            @Override
            public void onError(String info) {

            }
        });
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // stop runs first while view and activity are still set, because finishCall and rejectCall
        // return early once detached.
        stop();

        AppFirebaseMessagingService.removeVideoCallEventListener(videoCallListener);

        IMManageHelper.getInstance().getCommandReceiveListener().removeMatchCallback(imChannelListener);
        if (agoraEventListener != null) {
            AgoraEngineWorkerHelper.getInstance().getEventHandlerManager().removeListener(agoraEventListener);
        }
        ConversationMessageHelper.getInstance().removeConversationListener(conversationWrapper, conversationMessageCallback);
        if (incomingChatWrapper != null) {
            ConversationMessageHelper.getInstance().removeConversationListener(incomingChatWrapper, conversationListener);
        }

        handler.removeCallbacks(closeRunnable);
        closeRunnable = null;
        videoCallListener = null;
        conversationMessageCallback = null;
        agoraEventListener = null;
        // With view and activity cleared, every later callback sees isDetached and returns.
        view = null;
        activity = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void start() {
        // Repeated calls do nothing, so the listeners are added only once.
        if (started) return;

        started = true;

        AgoraEngineWorkerHelper.getInstance().getEventHandlerManager().addListener(agoraEventListener);

        IMManageHelper.getInstance().getCommandReceiveListener().addMatchCallback(imChannelListener);

        tryStartCall();
    }

    @Override
    public void stop() {
        // A connected call is ended with its duration, while one that never connected is rejected.
        if (!started || isFinished) return;

        if (isConnected) {
            finishCall(true, "");
        } else {
            rejectCall(true);
        }
    }

    /**
     * The conversation is switched to the NORMAL type with its greeting flag cleared and saved,
     * and then the text is sent.
     */
    public void sendMessage(String content) {
        if(currentUser == null || conversationWrapper == null || conversationWrapper.getConversation() == null) return;

        Conversation conversation = conversationWrapper.getConversation();
        conversation.setConversationType("NORMAL");
        RelationUser relationUser = conversation.getUser();
        relationUser.setGreetingType(false);
        conversation.setUser(relationUser);
        ConversationHelper.getInstance().updateConversation(conversation, new BaseSetObjectCallback.SimpleCallback<>());

        ConversationMessageHelper.sendConversationMessage(conversationWrapper, content, 8, new BaseSetObjectCallback.SimpleCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage object) {
            }
        });

        // The save and the send go ahead whether or not a view exists; only the view update needs
        // the screen attached.
        if (isDetached() || currentUser == null || conversationWrapper == null) return;

        view.showUserInfo(currentUser, content);
    }

    /**
     * Call events arrive under the callback's names: a finished call as onMessageDeleted, a
     * cancelled one as onMessageBlocked, a timed-out one as onMessageExpired, a rejected one as
     * onMessageRecalled and a chat text as onMessageReceived. Each acts only for the other user.
     */
    private ConversationMessageEventListener.ConversationMessageEventCallback conversationMessageCallback = new ConversationMessageEventListenerAdapter() {
        @Override
        public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            if (isFromOtherUser(message)) {
                finishCall(false, message.getBody());
            }
        }

        @Override
        public void onMessageBlocked(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            if(isFromOtherUser(message)) {
                endCall();
            }
        }

        @Override
        public void onMessageExpired(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            if (isFromOtherUser(message) && !isDetached()) {
                handler.removeCallbacks(timeoutRunnable);
                view.hideInputLayout();
                close();
            }
        }

        @Override
        public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            if (isFromOtherUser(message)) {
                rejectCall(false);
            }
        }

        @Override
        public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper wrapper) {
            if (isFromOtherUser(message) && !isDetached() && conversationWrapper != null) {
                view.showMessageFrom(wrapper, message.getBody());
            }
        }

        // False while currentUser is null, so events that arrive before the user fetch are
        // ignored.
        private boolean isFromOtherUser(OldConversationMessage oldConversationMessage) {
            return currentUser != null && currentUser.getUid() != oldConversationMessage.getSenderUid();
        }
    };

    /**
     * Push call events: end and accept are answered with true and nothing else.
     */
    private AppFirebaseMessagingService.VideoCallEventListener videoCallListener = new AppFirebaseMessagingService.VideoCallEventListener() {
        @Override
        public boolean onCallEnd(long roomId) {
            return true;
        }

        @Override
        public boolean onCallReceived(long roomId, final String token, final String nickname, final String avatar, final String ccUid) {
            // Returns false when detached; otherwise it returns true at once, before the
            // conversation lookup completes.
            if (isDetached()) return false;

            ConversationHelper.getInstance().getConversation(token, false, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(CombinedConversationWrapper object) {
                    // Only a found conversation whose user returns true from getIsPcGirl is shown
                    // as an incoming chat.
                    if (isDetached() || object == null || !object.getConversation().getUser().getIsPcGirl()) return;

                    incomingChatWrapper = object;
                    conversationListener.setConversationInfo(object, nickname, avatar);
                    ConversationMessageHelper.getInstance().addConversationListener(object, conversationListener);

                    view.showIncomingChat(object, nickname, avatar, ccUid);
                }
            });
            return true;
        }

        @Override
        public boolean onCallAccepted(long roomId, String roomUid, String partnerUid, String partnerNickName) {
            return true;
        }
    };

    /**
     * Created with the presenter for the voice call source; its view callbacks reach the
     * presenter's view only while attached.
     */
    private SendGiftManager giftManager = SendGiftManager.createManager(new SendGiftManager.View() {
        @Override
        public void notifySendGift(Gift gift, boolean isSwitchOn) {
            if (isDetached()|| currentUser == null || conversationWrapper == null) return;

            view.showGiftSent(gift, isSwitchOn, currentUser, conversationWrapper);

        }

        @Override
        public void onUserUpdated(OldUser user) {

        }

        @Override
        public void showStoreTip(StoreTip storeTip, AppConstant.EnterSource enterSource) {
            if(isDetached()) return;

            view.showStoreTip(storeTip, enterSource);
        }

        /** Too few gems for the gift: the store tip is shown. */
        @Override
        public void showChargeTip(StoreTip storeTip, AppConstant.EnterSource enterSource, int oldGems, int price, String giftName) {
            showStoreTip(storeTip, enterSource);
        }
    }, false, "voice_call");

    /**
     * A logout event, delivered on the main thread, ends or rejects the call through stop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        logger.debug("onLogout()");

        stop();
    }
}
