/*
 * Runs the receiving side of a one-to-one video call, from the waiting screen through connection,
 * a paid per-minute loop and teardown. startVideoAnswer stores the call data and onCreate builds
 * the Handler and listeners. The call is prepared once start has run and onStart has loaded the
 * current user: this arms the auto-reject timer and, with auto-answer, joins the Agora channel.
 * setRemoteView marks the call connected when the peer's view arrives and starts a continue or
 * check loop that reposts every 60 seconds. finishCall, reportStatus and handleConnectTimeout call
 * sendEndVideoCall and then switchChannel.
 */
package com.quasaza.chacha.app.mvp.videoanswer;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.InputVoiceProduct;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.request.BeginVideoCallRequest;
import com.quasaza.chacha.app.data.request.CheckUserVideoCallRequest;
import com.quasaza.chacha.app.data.request.ContinuePrivateCallRequest;
import com.quasaza.chacha.app.data.request.EndVideoCallRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.BuyInputVoiceProductResponse;
import com.quasaza.chacha.app.data.response.ContinuePrivateCallResponse;
import com.quasaza.chacha.app.data.response.EndVideoChatResp;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.event.SpendGemsMessageEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AgoraVideoEncoderConfigHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.IMManageHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper;
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.mvp.chatmessage.helper.ConversationCommonParamFactory;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.emojisticker.RoomEmojiHelper;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.model.send.SendGiftManager;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.videocall.PcNoMoneyCountTimer;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.Item;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.Speech2TextUtilAll;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterConfigChangeEvent;
import common.faceu.data.FilterItem;
import common.faceu.data.response.FilterItemToService;
import common.faceu.util.FaceUnityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoAnswerPresenter implements VideoAnswerContract.Presenter {
    static final Logger logger = LoggerFactory.getLogger(VideoAnswerPresenter.class);

    /**
     * Package-visible because VideoAnswerMessageListener reads it to match conversation ids and
     * languages. It is assigned in startVideoAnswer and is never set back to null.
     */
    CombinedConversationWrapper conversationWrapper;
    private String conversationId;
    private String roomId;
    private boolean autoAnswer;
    VideoAnswerContract.View view;
    private BaseAgoraActivity activity;
    private AgoraEngineEventListener agoraEventListener;
    /**
     * True once input-voice translation has been opened, or found open with time left. Until then
     * onVoiceItemClick only checks the config again and drops recognised items.
     */
    boolean speechTextOpen;
    /**
     * Set by stopTimer; muteLocalAudio does nothing until this is true.
     */
    private boolean ready;

    /**
     * started is set by start, userLoaded by the user fetch in onStart, and callPrepared by
     * startCallIfReady. Together they make startCallIfReady run its body exactly once, after
     * whichever of the two preconditions arrives last.
     */
    private boolean started = false;
    private boolean userLoaded = false;
    private boolean callPrepared = false;
    /**
     * True from the peer's view arriving in setRemoteView until switchChannel. leaveChannel uses
     * it to choose between finishing a connected call and reporting an unconnected one as
     * rejected.
     */
    private boolean connected;
    private boolean channelJoined;
    private boolean frontCamera = true;
    /**
     * Limits the setup in setRemoteView (billing, translation, filters, screenshots) to the first
     * connection.
     */
    private boolean firstConnect = true;
    /**
     * Set by stopPlayback and cleared by muteLocalAudio. While it is set, switchChannel does not
     * schedule stopCallRunnable.
     */
    private boolean inBackground;
    /**
     * Counts failed continue requests over the whole call; once it reaches 2, the next failure
     * ends the call.
     */
    private int retryCount = 0;
    /**
     * Coupon sent with each continue request; -1 means none. It is taken from CallCouponHelper on
     * the first connection.
     */
    private long couponId = -1;
    /**
     * Ids of gifts sent successfully during the call; giftIds is attached to the end-call request.
     * packageGiftIds and discountGiftIds receive the same ids, split by pay method.
     */
    private List<Integer> giftIds = new ArrayList<>();
    private List<Integer> packageGiftIds = new ArrayList<>();
    private List<Integer> discountGiftIds = new ArrayList<>();
    /**
     * Sent in the end-call request; set by hangUp and by a store-purchase event.
     */
    private boolean recharged;
    /**
     * Counts failed check requests over the whole call; once it reaches 2, the next failure ends
     * the call.
     */
    private int chargebackRetryCount = 0;

    /**
     * Set when accepting finds the balance below the discounted fee and the store is opened.
     * onResume then fetches the user again and joins if the balance now covers the fee.
     */
    private boolean pendingRecharge;
    OldUser currentUser;
    private AppConfigInformation appConfig;
    private boolean agoraEnabled;
    private PcNoMoneyCountTimer noMoneyTimer;
    private SpeechTextConfig speechTextConfig;
    /**
     * Available translation duration, captured the first time a config is seen while this is still
     * 0. Analytics report usage as this value minus the helper's remaining duration: 300 captured
     * with 120 remaining gives 180.
     */
    long translationDuration;

    private String liveRoomId;
    private String publicMatchRoomId;
    /**
     * Set by switchChannel; after that leaveChannel does nothing, so teardown from onDestroy does
     * not end the call twice.
     */
    private boolean callEnded;
    Handler handler;
    private boolean endedByMe;
    /**
     * Set when the screenshot schedule holds a negative second. switchChannel takes that
     * screenshot at call end and clears the flag.
     */
    private boolean delayedScreenshotPending;
    private ImVideoAnswerChannelEventListener imChannelListener;
    /**
     * Set on connection. flushPendingVoiceTranslation turns it into at most one
     * view.updateVoiceInputView call, and switchChannel clears it.
     */
    private boolean voiceTranslationPending;

    /**
     * Set once on the first connection; it drives the elapsed seconds sent in the continue, check
     * and end requests.
     */
    private long callStartTime;
    /**
     * Stamped only by finishCall; used for the duration shown in the finished-call message.
     */
    private long callEndTime;
    /**
     * Stamped in onCreate; VideoAnswerMessageListener ignores messages not created after it.
     */
    long createdAt;
    /**
     * Whether the most recent remote user to join was the peer; added to the connect-timeout
     * analytics event.
     */
    private boolean userJoined;
    private VideoAnswerConversationMessageEventListener conversationMessageListener;
    /**
     * The conversation whose message callback onCallStart registered, kept so onDestroy can remove
     * that callback.
     */
    private CombinedConversationWrapper incomingConversationWrapper;

    /**
     * Repeats the continue request: continueVideoCall reposts it every 60 s, and switchChannel
     * removes it.
     */
    private Runnable continueCallRunnable = new Runnable() {
        @Override
        public void run() {
            continueVideoCall();
        }
    };

    /**
     * Registered for the call's conversation in onCreate and removed in onDestroy.
     */
    private ConversationMessageEventListenerAdapter messageListener = new VideoAnswerMessageListener(this);

    /**
     * Posted by startCallIfReady with the remote-config delay, so it fires if nobody connects in
     * time. It is removed on connection, rejection, cancellation, call end and the recharge
     * recheck. The received-click event is tracked only for calls answered by hand.
     */
    Runnable autoRejectRunnable = new Runnable() {
        @Override
        public void run() {
            handleConnectTimeout("auto");
            if (!autoAnswer) {
                trackReceivedClick("auto_reject");
            }
        }
    };

    /**
     * Leaves the Agora channel and closes the screen. switchChannel and muteLocalAudio post it 500
     * ms later, and onDestroy nulls it after clearing the handler.
     */
    private Runnable stopCallRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDetached()) {
                return;
            }

            stopVideoCall();
            view.onClosed();
        }
    };

    /**
     * Registered with the messaging service in onCreate and removed in onDestroy. onIncomingCall
     * and onCallStart return false only when the screen is already detached; onCallEnd always
     * returns true.
     */
    private AppFirebaseMessagingService.VideoCallEventListener videoCallListener = new AppFirebaseMessagingService.VideoCallEventListener() {
        @Override
        public boolean onCallEnd(long conId) {
            return true;
        }

        @Override
        public boolean onIncomingCall(OldMatchUser matchUser) {
            if (isDetached()) return false;

            view.showBehalfAnchorView(matchUser);
            return true;
        }

        @Override
        public boolean onCallStart(long callId, String conversationId, String pendingMessageId, String customPayload, SpeechTextConfig config) {
            // Returns true before the conversation fetch finishes. The view hears of the call only
            // if the fetch yields a non-null wrapper while the screen is still attached.
            if (isDetached()) return false;

            // The conversation listener is registered for this conversation's messages here and
            // removed again in sendConversationText or onDestroy.
            ConversationHelper.getInstance().getConversation(conversationId, false, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(CombinedConversationWrapper wrapper) {
                    if (isDetached() || null == wrapper) {
                        return;
                    }

                    // The listener gets the pending message id and payload before it is registered
                    // for the wrapper's messages.
                    conversationMessageListener.setConversation(wrapper, pendingMessageId, customPayload);
                    incomingConversationWrapper = wrapper;
                    ConversationMessageHelper.getInstance().addConversationMessageCallback(wrapper, conversationMessageListener);
                    view.onIncomingCall(wrapper, pendingMessageId, customPayload, config);
                }
            });
            return true;
        }
    };

    /**
     * The adapter turns gift-manager requests into store dialogs and gift display;
     * startCallIfReady attaches the user and conversation.
     */
    private SendGiftManager sendGiftManager = SendGiftManager.createManager(new SendGiftManager.View() {
        @Override
        public void onUserUpdated(OldUser currentUser) {

        }

        @Override
        public void showStoreTip(@Nullable StoreTip storeTip, @NonNull AppConstant.EnterSource from) {
            if (isDetached()) return;

            view.openStore(storeTip, from);
        }

        @Override
        public void showChargeTip(@Nullable StoreTip storeTip, @NonNull AppConstant.EnterSource from, int money, int needMoney,
                      String packageName) {
            if (isDetached()) return;

            view.openStoreForTask(storeTip, from, money, needMoney, packageName);
        }

        @Override
        public void notifySendGift(Gift gift, boolean sendSuccess) {
            if (isDetached() || currentUser == null || conversationWrapper == null) {
                return;
            }
            SlideClearConditionHelper.getInstance().markInteraction();
            // Only successful sends are recorded, so the end-call request lists gifts that were
            // actually delivered; failed sends are still shown to the view.
            if (sendSuccess) {
                giftIds.add(gift.getId());
                switch (gift.getPayMethod()) {
                    case package_gift:
                        packageGiftIds.add(gift.getId());
                        break;
                    case discount:
                        discountGiftIds.add(gift.getId());
                        break;
                }
            }
            view.showGift(gift, sendSuccess, currentUser, conversationWrapper);
        }
    }, false, "video_call");

    private Runnable checkCallRunnable = new Runnable() {
        @Override
        public void run() {
            checkUserVideoCall();
        }
    };

    /**
     * Drives the countdown started by continueVideoCall. Each tick shows its text as an error. At
     * the finish the call ends if the balance is below one discounted fee: money 50 against a fee
     * of 60 ends it, money 60 does not.
     */
    private PcNoMoneyCountTimer.Listener noMoneyListener = new PcNoMoneyCountTimer.Listener() {
        @Override
        public void onTick(String text) {
            if (isDetached()) return;
            view.showError(text);
        }

        @Override
        public void onFinish() {
            if (currentUser == null || conversationWrapper == null) return;
            int price = CallCouponHelper.getInstance().applyDiscount(conversationWrapper.getConversation().getUser().getPrivateCallFee());
            if (currentUser.getMoney() < price) {
                finishCall(true, "", "auto");
            }
        }
    };
    private Speech2TextUtilAll speechToText = new Speech2TextUtilAll();

    /**
     * Does nothing before start or once switchChannel has ended the call. Otherwise a connected
     * call is finished and an unconnected one is reported as rejected.
     */
    @Override
    public void leaveChannel(boolean close, String source) {
        if (!started || callEnded) {
            return;
        }
        if (connected) {
            finishCall(close, "", source);
        } else {
            reportStatus(close, source);
        }
    }

    @Override
    public RelationUser getRelationUser() {
        // Returns null until a conversation with a conversation object is present.
        if (conversationWrapper == null || conversationWrapper.getConversation() == null) {
            return null;
        }
        return conversationWrapper.getConversation().getUser();
    }

    @Override
    public long getTargetUid() {
        // Returns 0 without a conversation. onVoiceItemClick compares a recognised item's uid with
        // this value to tell the peer's speech from the user's own.
        if (conversationWrapper == null) {
            return 0;
        }
        return conversationWrapper.getConversation().getUser().getUid();
    }

    @Override
    public void hangUp() {
        // Fetches the user again; for an isPcGirl user this shows onAccepted if the fee is now
        // covered. The call is then marked as recharged for the end-call report.
        refreshCurrentUser(false);
        recharged = true;
    }

    @Override
    public void switchCamera() {
        if (conversationWrapper == null) {
            return;
        }
        // Closes input-voice translation for the peer in this room and pushes the new config to
        // the view. On failure the helper's current config is shown again along with a toast.
        VideoInputVoiceHelper.INSTANCE.closeInputVoice(conversationWrapper.getRelationUser().getRelationUser(), roomId, new BaseGetObjectCallback<SpeechTextConfig>() {
            @Override
            public void onFetched(SpeechTextConfig config) {
                if (isDetached()) return;

                view.onSpeechTextConfigChanged(config, true, false);
            }

            @Override
            public void onError(String errorMessage) {
                if (isDetached()) return;
                view.onSpeechTextConfigLoaded(VideoInputVoiceHelper.INSTANCE.getConfig());
                ToastUtils.showShort(2132019381);
            }
        });
    }

    @Override
    public void playVoiceProduct(InputVoiceProduct item) {
        // A null item does nothing. Otherwise the product is bought, the returned balance and
        // available duration are stored, and setSpeakerOn(false) opens input voice with the new
        // time.
        if (item == null) return;
        VideoInputVoiceHelper.INSTANCE.buyInputVoiceProduct(item.getId(), roomId,
                new BaseGetObjectCallback<BuyInputVoiceProductResponse>() {
                    @Override
                    public void onFetched(BuyInputVoiceProductResponse buyInputVoiceProductResponse) {
                        if (isDetached()) return;

                        if (currentUser != null) {
                            currentUser.setMoney(buyInputVoiceProductResponse.getMoney());
                            view.updateBuyVoiceDialogUser(currentUser);
                        }
                        VideoInputVoiceHelper.INSTANCE.updateAvailableDuration(buyInputVoiceProductResponse.getAvailableDuration());
                        view.onBuyInputVoiceSuccess();
                        setSpeakerOn(false);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (isDetached()) return;
                        view.onChargeFailed();
                    }
                });
    }

    @Override
    public void setSpeakerOn(boolean isOpen) {
        if (conversationWrapper == null) {
            return;
        }
        // Opens input-voice translation for the peer. On success speechTextOpen is set and
        // translationDuration is captured if it is still 0. isOpen is passed to the view
        // unchanged.
        VideoInputVoiceHelper.INSTANCE.openInputVoice(conversationWrapper.getRelationUser().getRelationUser(), roomId, new BaseGetObjectCallback<SpeechTextConfig>() {
            @Override
            public void onFetched(SpeechTextConfig config) {
                if (isDetached()) return;
                speechTextOpen = true;
                if (translationDuration == 0 && config != null) {
                    translationDuration = config.getAvailableDuration();
                }
                view.onSpeechTextConfigChanged(config, isOpen, true);
            }

            @Override
            public void onError(String errorMessage) {
                if (isDetached()) return;
                view.onSpeechTextConfigLoaded(VideoInputVoiceHelper.INSTANCE.getConfig());
                ToastUtils.showShort(2132019381);
            }
        });
    }

    public void loadFilterConfig() {
        // Non-beauty items are applied to the view one at a time. Beauty items are collected and
        // set in a single call, which is skipped when there are none.
        FaceUnityHelper.getInstance().getCurrentFilterItems(new FaceUnityHelper.CurrentFilterConfigCallback() {
            @Override
            public void onFilterItemsLoaded(List<FilterItem> filterItems) {
                if (isDetached()) return;

                List<FilterItem> beautyItems = new ArrayList<>();
                for (FilterItem item : filterItems) {
                    if (item.isBeautyItem()) {
                        beautyItems.add(item);
                    } else {
                        view.applyFilter(item);
                    }
                }
                if (!beautyItems.isEmpty()) {
                    view.setFilters(beautyItems);
                }
            }
        });
    }

    private void startCallIfReady() {
        // callPrepared is set before anything else, so a later call cannot arm the auto-reject
        // timer twice or reattach the gift manager.
        if (!started || !userLoaded || callPrepared || isDetached()) return;
        callPrepared = true;
        view.onWaiting(currentUser, conversationWrapper);
        // Removing before posting keeps a single pending auto-reject.
        handler.removeCallbacks(autoRejectRunnable);
        handler.postDelayed(autoRejectRunnable, FirebaseRemoteConfigHelper.getInstance().getAutoRejectDelay());

        sendGiftManager.setConversation(currentUser, conversationWrapper);
        // With auto-answer the call is joined at once; an isPcGirlConv conversation checks the
        // balance first.
        if (autoAnswer) {
            if (conversationWrapper.isPcGirlConv()) {
                checkBalanceAndJoin();
            } else {
                joinAgoraChannel();
            }
        }
    }

    /**
     * Compares the discounted fee with the balance. For example, a fee of 60 against a balance of
     * 40 sets pendingRecharge and opens the store with both values instead of joining.
     */
    private void checkBalanceAndJoin() {
        if (currentUser == null || conversationWrapper == null) return;
        if (isDetached()) return;

        int callFee = CallCouponHelper.getInstance().applyDiscount(conversationWrapper.getConversation().getUser().getPrivateCallFee());
        if (callFee > currentUser.getMoney()) {
            pendingRecharge = true;
            view.openStoreForTask(StoreTip.no_gem_private_call, AppConstant.EnterSource.direct_call, currentUser.getMoney(), callFee, "");
            return;
        }
        joinAgoraChannel();
    }

    /**
     * Package-visible for VideoAnswerMessageListener. The flag is cleared even when it was already
     * false, so each connection leads to at most one update.
     */
    final void flushPendingVoiceTranslation() {
        if (voiceTranslationPending) {
            view.updateVoiceInputView();
        }
        voiceTranslationPending = false;
    }

    final void showVoiceTranslationReady() {
        if (isDetached()) {
            return;
        }
        view.refreshSpeechView();
    }

    /**
     * Sets channelJoined, which handleConnectTimeout needs before it logs a timeout event. It then
     * joins with a channel user count of 2, notifies the match wrapper, shows the countdown and
     * logs connect analytics.
     */
    private void joinAgoraChannel() {
        if (isDetached() || currentUser == null) {
            return;
        }

        channelJoined = true;
        AgoraEngineWorkerHelper.getInstance().setCurrentChannelUserCount(2);
        AgoraEngineWorkerHelper.getInstance().joinChannel(conversationId, roomId, false, true, agoraEnabled);
        MatchMessageWrapperHelper.notifyChannelJoined(conversationWrapper);
        view.showCountdown();

        AnalyticsUtil.getInstance().logEventParams("VIDEO_CHAT_CONNECT", buildCallAnalyticsParams());
        DwhAnalyticUtil.getInstance().logEventParams("VIDEO_CHAT_CONNECT", buildCallAnalyticsParams());
    }

    private void sendBeginVideoCall() {
        if (currentUser == null && conversationWrapper != null) {
            return;
        }
        BeginVideoCallRequest request = new BeginVideoCallRequest(currentUser.getToken(),
                conversationWrapper.getConversation().getUser().getUnionId(), conversationWrapper.getConversation().getUser().getUid(),
                roomId, liveRoomId);
        // The begin-call response is only recorded for statistics, and failures are only logged.
        ApiEndpointClient.getApi().beginVideoCall(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                logger.error("beginVideoCall e: " + t.getMessage());
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                StatisticUtils.recordResponse(response);
                StatisticUtils.flush();
            }
        });
    }

    /**
     * True once the activity is destroyed or onDestroy has nulled view. Asynchronous callbacks
     * check this before they use view or activity.
     */
    final boolean isDetached() {
        return ActivityUtil.isDestroyed(activity)
                || view == null;
    }

    /**
     * The no-answer path shared by the auto-reject timer and VideoAnswerMessageListener. It
     * cancels the timer, shows no answer, reports an unclosed end and switches the channel.
     */
    final void handleConnectTimeout(String source) {
        if (isDetached()) {
            return;
        }

        handler.removeCallbacks(autoRejectRunnable);
        view.onNoAnswer();
        sendEndVideoCall(false);
        switchChannel(source);

        // The timeout event is logged only if the channel was joined, and it records whether the
        // peer had joined.
        if (channelJoined) {
            StatisticUtils.newEvent("VIDEO_CHAT_CONNECT_TIME_OUT")
                    .putParams(buildCallAnalyticsParams())
                    .addParam("user_joined", String.valueOf(userJoined))
                    .send();
        }
    }

    /**
     * Retries the check request 3 s later, at most 2 times over the call; the next failure ends
     * the call with source chargeback_failed. Each retry runs checkUserVideoCall again, which also
     * restarts its 60 s timer.
     */
    private void retryCheckVideoCall() {
        if (handler == null) return;
        if (chargebackRetryCount >= 2) {
            finishCall(true, "", "chargeback_failed");
            return;
        }

        chargebackRetryCount += 1;
        handler.postDelayed(() -> runCheckVideoCallRetry(), 3 * 1000);
    }

    /**
     * Retries the continue request 3 s later, at most 2 times over the call; the next failure ends
     * the call with source request_failed. Each retry runs continueVideoCall again, which also
     * restarts its 60 s timer.
     */
    private void retryContinueVideoCall() {
        if (handler == null) return;
        if (retryCount >= 2) {
            finishCall(true, "", "request_failed");
            return;
        }

        retryCount += 1;
        handler.postDelayed(() -> runContinueVideoCallRetry(), 3 * 1000);
    }

    final void sendEndVideoCall(boolean toClose) {
        if (currentUser == null || conversationWrapper == null) {
            return;
        }
        // callDuration is in milliseconds and is used only for the finished-call message.
        long callDuration = callEndTime - callStartTime;

        EndVideoCallRequest request = new EndVideoCallRequest();
        request.setToken(currentUser.getToken());
        request.setRoomId(roomId);
        request.setTargetUid(conversationWrapper.getRelationUser().getUid());
        request.setConnect(connected);
        // The duration is sent in whole seconds since callStartTime, or 0 if the call never
        // connected. For example, a start at 10,000 ms with the clock at 75,500 ms gives 65.
        request.setDuration(callStartTime != 0 ? (TimeUtil.currentMillis() - callStartTime) / 1000 : 0);
        request.setRoomId(roomId);
        if (!giftIds.isEmpty()) {
            request.setGiftSend(giftIds);
        }
        request.setRecharge(recharged);

        Callback<HttpResponse<EndVideoChatResp>> callback = new Callback<HttpResponse<EndVideoChatResp>>() {
            @Override
            public void onFailure(Call<HttpResponse<EndVideoChatResp>> call, Throwable t) {
                logger.error("endVideoChat error", t);
            }

            @Override
            public void onResponse(Call<HttpResponse<EndVideoChatResp>> call,
                    Response<HttpResponse<EndVideoChatResp>> response) {
                StatisticUtils.recordResponse(response);
                StatisticUtils.flush();

                // A finished-call message goes into the conversation only when toClose is true and
                // the server's offSendEnd is false. Its text is a resource string plus the
                // formatted duration.
                if (HttpRequestUtil.isSuccess(response)) {
                    boolean offSendEnd = response.body().getData().getOffSendEnd();
                    if (toClose && !offSendEnd) {
                        String time = TimeUtil.formatDuration(callDuration);
                        String finishedMsg = ResourceUtil.getString(2132019711) + " " + time;
                        ConversationMessageHelper.sendVideoChatFinishedConversationMessage(conversationWrapper,
                                finishedMsg, callDuration, new BaseSetObjectCallback.SimpleCallback<>());
                    }
                } else {
                    logger.error("endVideoChat failed response = {}", response);
                }
            }
        };
        // An isPcGirlConv conversation ends through endVideoChat, and any other through
        // endUserVideoCall; both share the same callback.
        if (conversationWrapper.isPcGirlConv()) {
            ApiEndpointClient.getApi().endVideoChat(request).enqueue(callback);
        } else {
            ApiEndpointClient.getApi().endUserVideoCall(request).enqueue(callback);
        }
    }

    /**
     * Receiver fields are added only when a conversation is present, and coupon_id only when a
     * coupon is held. The fixed values mark the call as received and not free. Translation usage
     * is added only after a duration has been captured.
     */
    private Map<String, String> buildCallAnalyticsParams() {
        Map<String, String> params = new HashMap<>();
        if (conversationWrapper != null) {
            params.put("receiver_country", conversationWrapper.getConversation().getUser().getCountry());
            params.put("receiver_id", String.valueOf(conversationWrapper.getConversation().getUser().getUid()));
            params.put("receiver_pcg", conversationWrapper.getConversation().getUser().getIsPcGirl() ? "true" : "false");
            params.put("receiver_gender", EventParamUtil.getGenderParam(conversationWrapper.getConversation().getUser()));
            params.put("receiver_app", conversationWrapper.getConversation().getUser().getAppName());
            params.put("receiver_app_version", conversationWrapper.getConversation().getUser().getAppVersion());
            if (CallCouponHelper.getInstance().getCouponId() > 0) {
                params.put("coupon_id", String.valueOf(CallCouponHelper.getInstance().getCouponId()));
            }
            params.put("room_id", roomId);
            params.put("convo_id", conversationWrapper.getConversation().getConvId());
            params.put("online_status", String.valueOf(conversationWrapper.isOnline()));
            params.put("with_dwh_app_id", String.valueOf(conversationWrapper.getConversation().getUser().getManageAppId()));
            params.put("with_agency_type", conversationWrapper.getConversation().getUser().getPcGirlAgencyTypeToString());
        }
        params.put("user_call", "false");
        params.put("source", "receive");
        params.put("free_trial", "false");
        params.put("is_free", "false");
        if (translationDuration > 0) {
            params.put("duration_voice_translation_time", String.valueOf(translationDuration - VideoInputVoiceHelper.INSTANCE.getAvailableDuration()));
        }
        return params;
    }

    private void runCheckVideoCallRetry() {
        checkUserVideoCall();
    }

    private void runContinueVideoCallRetry() {
        continueVideoCall();
    }

    @Override
    public void startScreenshotTimer() {
        // Accepts the call. An isPcGirlConv conversation goes through the balance check and logs
        // an accept click; any other joins at once.
        if (conversationWrapper == null) {
            return;
        }
        if (conversationWrapper.isPcGirlConv()) {
            checkBalanceAndJoin();
            trackReceivedClick("accept");
        } else {
            joinAgoraChannel();
        }
    }

    @Override
    public void openGiftPanel() {
        sendGiftManager.showGiftList();
    }

    /**
     * Handles each recognised speech item and returns null as the Unit value. Until translation is
     * open, items are dropped and the config is checked instead. After that, peer items go to the
     * view, final own items are sent as messages and interim own items are only displayed.
     */
    private Unit onVoiceItemClick(Item itemX) {
        if (isDetached() || conversationWrapper == null) {
            return null;
        }
        if (!speechTextOpen) {
            // A config that is open with time left marks translation as open and captures the
            // duration. The speech view is refreshed in either case, and errors are ignored.
            VideoInputVoiceHelper.INSTANCE.checkInputVoice(conversationWrapper.getRelationUser().getRelationUser(), roomId, new BaseGetObjectCallback<SpeechTextConfig>() {
                @Override
                public void onFetched(SpeechTextConfig config) {
                    if (config != null && config.isOpenAndTime()) {
                        speechTextOpen = true;
                        if (translationDuration == 0) {
                            translationDuration = config.getAvailableDuration();
                        }
                    }
                    showVoiceTranslationReady();
                }

                @Override
                public void onError(String errorMessage) {

                }
            });
            return null;
        }

        if (getTargetUid() == itemX.getUid()) {
            view.onStreamOtherMessage(itemX);
            return null;
        }

        if (itemX.isFinal()) {
            sendInputVoiceMessage(itemX);
        } else {
            view.onStreamMineMessage(currentUser, itemX);
        }
        return null;
    }

    /**
     * The item is shown after sending whether the send succeeds or fails; null input or a missing
     * user or conversation sends nothing.
     */
    private void sendInputVoiceMessage(Item item) {
        if (item == null) {
            return;
        }

        if (currentUser == null || conversationWrapper == null) {
            return;
        }
        ConversationMessageHelper.sendInputVoiceConversationMessage(conversationWrapper,
                item.getText(), item.getTranslation(), 200, new BaseSetObjectCallback<OldConversationMessage>() {
                    @Override
                    public void onFinished(OldConversationMessage message) {
                        if (isDetached()) return;

                        view.onStreamMineMessage(currentUser, item);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (isDetached()) return;
                        view.onStreamMineMessage(currentUser, item);
                    }
                });
    }

    private void trackReceivedClick(String action) {
        // Logged only when the conversation's user isPcGirl; the coupon id is added when one is
        // held.
        if (conversationWrapper != null && conversationWrapper.getConversation().getUser().getIsPcGirl()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("talent_uid", String.valueOf(conversationWrapper.getConversation().getUser().getUid()));
            params.put("from", "normal");
            params.put("result", action);
            params.put("talent_app", conversationWrapper.getConversation().getUser().getAppName());
            params.put("talent_app_version", conversationWrapper.getConversation().getUser().getAppVersion());
            params.put("discount", String.valueOf(CallCouponHelper.getInstance().getCurrentDiscount()));
            if (CallCouponHelper.getInstance().getCouponId() > 0) {
                params.put("coupon_id", String.valueOf(CallCouponHelper.getInstance().getCouponId()));
            }
            params.put("room_id", roomId);
            AnalyticsUtil.getInstance().logEventParams("VIDEO_CHAT_RECEIVED_CLICK", params);
            DwhAnalyticUtil.getInstance().logEventParams("VIDEO_CHAT_RECEIVED_CLICK", params);
        }
    }

    private void toggleFrontCamera() {
        frontCamera = !frontCamera;
        String position = frontCamera ? "front" : "rear";
        AnalyticsUtil.getInstance().logEventTwoParams("CAMERA_SWITCH", "state", position, "room_type", "video");
        DwhAnalyticUtil.getInstance().logEventTwoParams("CAMERA_SWITCH", "state", position, "room_type", "video");
    }

    private void refreshCurrentUser(boolean recheck) {
        // Applies only when the conversation's user isPcGirl. After the fetch it needs appConfig
        // from onStart and handler from onCreate. A balance at or above the discounted fee shows
        // onAccepted; with recheck, a shortfall shows onRemoteVideoShown(money, fee).
        if (conversationWrapper != null && conversationWrapper.getConversation() != null
                && conversationWrapper.getConversation().getUser() != null
                && conversationWrapper.getConversation().getUser().getIsPcGirl()) {
            if (isDetached()) {
                return;
            }

            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                    if (appConfig == null || handler == null || isDetached()) return;

                    currentUser = user;
                    view.updateBuyVoiceDialogUser(user);
                    int fee = conversationWrapper.getConversation().getUser().getPrivateCallFee();
                    fee = CallCouponHelper.getInstance().applyDiscount(fee);
                    if (currentUser.getMoney() >= fee) {
                        view.onAccepted();
                    } else if (recheck) {
                        view.onRemoteVideoShown(currentUser.getMoney(), fee);
                    }
                }
            });
        }
    }

    /**
     * Runs one paid minute. It starts the 180 s no-money timer, warns when the balance covers
     * fewer than two fees and asks the server to continue. It reposts itself in 60 s whether or
     * not the request succeeds.
     */
    private void continueVideoCall() {
        if (isDetached() || conversationWrapper == null || currentUser == null || appConfig == null || handler == null)
            return;

        noMoneyTimer.start180S();
        int price = CallCouponHelper.getInstance().applyDiscount(conversationWrapper.getConversation().getUser().getPrivateCallFee());
        // For example, a price of 60 and a balance of 100: 100 is below 120, so the view gets 40
        // (the balance left after this minute) and the price 60.
        if (currentUser.getMoney() < price * 2) {
            view.onRemoteVideoShown(currentUser.getMoney() - price, price);
        }

        ContinuePrivateCallRequest request = new ContinuePrivateCallRequest();
        request.setToken(currentUser.getToken());
        request.setDuration((TimeUtil.currentMillis() - callStartTime) / 1000);
        request.setTargetUid(conversationWrapper.getConversation().getUser().getUid());
        if (couponId > 0) {
            request.setCouponId(couponId);
        }
        request.setRoomId(roomId);
        if (liveRoomId == null || !TextUtils.isEmpty(liveRoomId)) {
            request.setLiveRoomId(liveRoomId);
        }
        if (publicMatchRoomId == null || !TextUtils.isEmpty(publicMatchRoomId)) {
            request.setPublicMatchRoomId(publicMatchRoomId);
        }
        Callback<HttpResponse<ContinuePrivateCallResponse>> callback = new Callback<HttpResponse<ContinuePrivateCallResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<ContinuePrivateCallResponse>> call, Throwable t) {
                retryContinueVideoCall();
            }

            @Override
            public void onResponse(Call<HttpResponse<ContinuePrivateCallResponse>> call, Response<HttpResponse<ContinuePrivateCallResponse>> response) {
                // On success the new balance is stored locally and in CurrentUserHelper, and the
                // spend is logged with the locally computed price. An insufficient balance ends
                // the call; any other failure retries.
                if (HttpRequestUtil.isSuccess(response)) {
                    if (currentUser == null || conversationWrapper == null || appConfig == null || handler == null || isDetached())
                        return;

                    ContinuePrivateCallResponse res = response.body().getData();
                    int speedMoney = res.getMoney();

                    currentUser.setMoney(speedMoney);
                    CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());

                    AnalyticsUtil.getInstance().logEventFourParams("SPEND_GEMS", "reason", "pc", "reason_str",
                            "pc", "amount", String.valueOf(price), "type", res.getGemsType());
                    DwhAnalyticUtil.getInstance().logEventFourParams("SPEND_GEMS", "reason", "pc", "reason_str",
                            "pc", "amount", String.valueOf(price), "type", res.getGemsType());
                    AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");

                    // The coupon is used locally; when the server reports it as unused, couponId
                    // drops to -1 so later requests go without it.
                    if (couponId > 0) {
                        CallCouponHelper.getInstance().useTicket(couponId);
                        if (!res.isUsedCoupon()) {
                            couponId = -1;
                        }
                    }
                } else if (HttpRequestUtil.isInsufficientBalance(response)) {
                    finishCall(true, "", "auto");
                } else {
                    retryContinueVideoCall();
                }
            }
        };
        ApiEndpointClient.getApi().continuePrivateCall(request).enqueue(callback);
        handler.removeCallbacks(continueCallRunnable);
        handler.postDelayed(continueCallRunnable, 60 * 1000);
    }

    /**
     * The loop for conversations whose user is not isPcGirl: it sends the elapsed seconds, retries
     * only on failure and reposts itself every 60 s.
     */
    private void checkUserVideoCall() {
        if (isDetached() || conversationWrapper == null || currentUser == null || appConfig == null || handler == null)
            return;

        CheckUserVideoCallRequest request = new CheckUserVideoCallRequest();
        request.setToken(currentUser.getToken());
        request.setDuration((TimeUtil.currentMillis() - callStartTime) / 1000);
        request.setTargetUid(conversationWrapper.getConversation().getUser().getUid());
        request.setRoomId(roomId);
        Callback<HttpResponse<BaseResponse>> callback = new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                retryCheckVideoCall();
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call,
                    Response<HttpResponse<BaseResponse>> response) {
                if (!HttpRequestUtil.isSuccess(response)) {
                    retryCheckVideoCall();
                }
            }
        };
        ApiEndpointClient.getApi().checkUserVideoCall(request).enqueue(callback);
        handler.removeCallbacks(checkCallRunnable);
        handler.postDelayed(checkCallRunnable, 60 * 1000);
    }

    @Override
    public void setRemoteView(View mRemoteView, int uid) {
        // Only the remote view whose uid equals the relation user's uid counts as the connection;
        // views for other uids are ignored.
        if (isDetached() || conversationWrapper == null || currentUser == null) {
            return;
        }

        long currentUserId = conversationWrapper.getRelationUser().getUid();

        if (uid == currentUserId) {
            connected = true;
            voiceTranslationPending = true;
            handler.removeCallbacks(autoRejectRunnable);

            // Kept from the first connection, so a reconnection does not restart the durations
            // that are reported.
            if (callStartTime == 0) {
                callStartTime = TimeUtil.currentMillis();
            }

            view.onConnected(mRemoteView, currentUser, conversationWrapper.getRelationUser(), appConfig);

            if (firstConnect) {
                view.onTextMessage(conversationWrapper, currentUser.getRoomProtectTip());

                if (conversationWrapper != null) {
                    // For an isPcGirl user, the coupon is taken, the begin-call report is sent and
                    // the first continue request goes out at once. Others start the check loop
                    // after 15 s.
                    if (conversationWrapper.getConversation().getUser().getIsPcGirl()) {
                        if (CallCouponHelper.getInstance().hasCoupon()) {
                            couponId = CallCouponHelper.getInstance().getCouponId();
                        }
                        sendBeginVideoCall();
                        continueVideoCall();
                    } else {
                        handler.removeCallbacks(checkCallRunnable);
                        handler.postDelayed(checkCallRunnable, 15 * 1000);
                    }
                }

                VideoInputVoiceHelper.INSTANCE.setChannelAndConfig(speechTextConfig, roomId);
                // Input voice is reopened if the saved config is open with time left. Otherwise,
                // if it can be closed, only the speech view is refreshed.
                if (VideoInputVoiceHelper.INSTANCE.isOpenAndTime()) {
                    setSpeakerOn(false);
                } else if (VideoInputVoiceHelper.INSTANCE.isCloseAvailable()) {
                    view.refreshSpeechView();
                }

                firstConnect = false;

                loadFilterConfig();

                // Screenshot schedule in seconds from connection, only for users who are not
                // isPcGirl. 0 fires after 1 s, a positive n after n s, and a negative value defers
                // one shot to switchChannel. For example, [0, 30, -1] gives shots at 1 s, 30 s and
                // at call end; null entries are skipped.
                if (null == conversationWrapper || !conversationWrapper.getConversation().getUser().getIsPcGirl()) {
                    if (!ListUtil.isEmpty(AgoraVideoEncoderConfigHelper.INSTANCE.getRoomScreenshotSeconds())) {
                        delayedScreenshotPending = false;
                        for (Integer itemSecond : AgoraVideoEncoderConfigHelper.INSTANCE.getRoomScreenshotSeconds()) {
                            if (null == itemSecond) {
                                continue;
                            }
                            VideoAnswerScreenshotRunnable screenshotRunnable = new VideoAnswerScreenshotRunnable(
                                    itemSecond, roomId, conversationWrapper.getRelationUser().getUid(), view);
                            if (itemSecond == 0) {
                                handler.postDelayed(screenshotRunnable, 1000);
                            } else if (itemSecond < 0) {
                                // negative second: screenshot is taken when the call ends
                                delayedScreenshotPending = true;
                            } else {
                                handler.postDelayed(screenshotRunnable, itemSecond * 1000);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refreshMatch() {
        if (currentUser == null) {
            return;
        }

        // Shows the beauty dialog with all filter configs plus the user's saved filters. If the
        // saved filters fail to load, the dialog opens with null; if the configs fail, nothing is
        // shown.
        FaceUnityHelper.getInstance().loadAllFilterConfigs(new BaseGetObjectCallback<List<AllFilterConfig>>() {
            @Override
            public void onFetched(List<AllFilterConfig> configs) {
                FaceUnityHelper.getInstance().fetchUserFilterConfig(new BaseGetObjectCallback<List<FilterItemToService>>() {
                    @Override
                    public void onFetched(List<FilterItemToService> filterItemToServices) {
                        applyFilterConfigs(configs, filterItemToServices);
                    }

                    @Override
                    public void onError(String error) {
                        applyFilterConfigs(configs, null);
                    }
                });
            }

            @Override
            public void onError(String error) {
                applyFilterConfigs(null, null);
            }
        });
    }

    private void applyFilterConfigs(@Nullable List<AllFilterConfig> configs, @Nullable List<FilterItemToService> filterItemToTranslations) {
        if (configs == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (currentUser == null) {
            return;
        }
        view.showBeautyDialog(configs, currentUser, filterItemToTranslations);
    }

    @Override
    public void muteLocalAudio() {
        // Clears the background flag. Once ready, a connected call is finished as closed with
        // source report; otherwise the channel is left after 500 ms.
        inBackground = false;
        if (ready) {
            if (connected) {
                finishCall(true, "", "report");
            } else {
                handler.postDelayed(stopCallRunnable, 500);
            }
        }
    }

    @Override
    public void sendEmojiSticker(EmojiSticker emoji) {
        if (isDetached()) {
            return;
        }
        if (emoji == null) {
            return;
        }

        // Sends the sticker with a fresh id, shows it locally as the user's own, updates the
        // sticker helper and logs the send.
        ConversationMessageHelper.getInstance().sendEmoji(emoji, conversationWrapper, StringUtil.generateUuidBase64(), roomId,
                new BaseGetObjectCallback.SimpleCallback<>());
        view.onEmojiSticker(emoji, true);
        RoomEmojiHelper.getInstance().updateSticker(emoji);

        Map<String, String> recipientParams = ConversationCommonParamFactory.buildRecipientParams(currentUser, null, conversationWrapper);
        recipientParams.put("receiver_id", String.valueOf(conversationWrapper.getRelationUser().getUid()));
        recipientParams.put("msg_type", "pc_call");
        recipientParams.put("msg_content_type", "emoji");
        recipientParams.put("is_quick_emoji", "true");
        // For a sticker with a sub-list, the selected entry's id is logged instead of the
        // sticker's own id.
        if (emoji.getMEmojiList() == null) {
            recipientParams.put("emoji_id", String.valueOf(emoji.getId()));
        } else {
            recipientParams.put("emoji_id", String.valueOf(emoji.getMEmojiList().get(emoji.getSelectIndex()).getId()));
        }
        StatisticUtils.newEvent("CHAT_MSG_SENT")
                .putParams(recipientParams)
                .send();
    }

    @Override
    public void endCall() {
        if (appConfig == null || isDetached() || currentUser == null) {
            return;
        }
        // When the config supports the rear camera, VIP, VCP or SVIP users flip the camera and the
        // new side is logged; other users get the rear_camera prompt. Without that support nothing
        // happens.
        if (appConfig.isSupportRearCamera()) {
            if (currentUser.getIsVip() || currentUser.isVcp() || currentUser.getIsSVip()) {
                view.switchCamera();
                toggleFrontCamera();
                return;
            }
            view.showMatchedUser("rear_camera", "rear_camera");
        }
    }

    @Override
    public void onRemoteUserJoined(int uid) {
        if (conversationWrapper == null || conversationWrapper.getConversation() == null
                || conversationWrapper.getConversation().getUser() == null) {
            return;
        }
        // Overwritten on every join event, so it reflects whether the most recent user to join was
        // the peer.
        userJoined = uid == conversationWrapper.getConversation().getUser().getUid();
    }

    public void stopVideoCall() {
        logger.debug("stopVideoCall");
        AgoraEngineWorkerHelper.getInstance().leaveChannel(agoraEnabled);
    }

    @Override
    public void sendConversationText(CombinedConversationWrapper conversation, String text, String message) {
        if (isDetached()) {
            return;
        }

        view.dismissLoading();
        // Drops the listener that onCallStart registered for that conversation.
        ConversationMessageHelper.getInstance().delConversationMessageCallback(conversation, conversationMessageListener);
    }

    @Override
    public void onMessageReceivedText(String text) {
        if (currentUser == null || conversationWrapper == null || conversationWrapper.getConversation() == null) {
            return;
        }

        SlideClearConditionHelper.getInstance().markInteraction();
        // The conversation is switched to NORMAL with greeting off and saved before the text is
        // sent. The text is then shown locally and CHAT_MSG_SENT is logged.
        Conversation conversation = conversationWrapper.getConversation();
        conversation.setConversationType("NORMAL");
        RelationUser relationUser = conversation.getUser();
        relationUser.setGreetingType(false);
        conversation.setUser(relationUser);
        ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<>());

        ConversationMessageHelper.sendTextConversationMessage(conversationWrapper, text, 8,
                new BaseSetObjectCallback.SimpleCallback<>());

        if (!isDetached()) {
            view.onMineSendMoney(currentUser, text);
            // When translation applies, the pending voice-input update is released.
            if (DeviceUtil.isLanguageDifferent(currentUser.getTranslatorLanguage(), conversationWrapper.getRelationUser().getTranslatorLanguage())
                    && FirebaseRemoteConfigHelper.getInstance().isTranslatorEnabled()) {
                if (appConfig != null && appConfig.isSupportTranslator()) {
                    flushPendingVoiceTranslation();
                }
            }
        }

        Map<String, String> recipientParams = ConversationCommonParamFactory.buildRecipientParams(currentUser, null, conversationWrapper);
        recipientParams.put("receiver_id", String.valueOf(conversationWrapper.getRelationUser().getUid()));
        recipientParams.put("msg_type", "pc_receive");
        recipientParams.put("msg_content_type", "text");
        StatisticUtils.newEvent("CHAT_MSG_SENT")
                .putParams(recipientParams)
                .send();
    }

    @Override
    public void onRemoteVideoData(int uid, byte[] data) {
        // Data is tagged with its uid for speech recognition; the recognised items come back
        // through onVoiceItemClick.
        speechToText.onSpeechData(uid, data);
    }

    @Override
    public void sendTextMessage(String path) {
        // Starts mixing the audio file at path into the Agora stream; requestNextMatch stops it.
        AgoraEngineWorkerHelper.getInstance().startAudioMixing(path);
    }

    @Override
    public void requestNextMatch() {
        AgoraEngineWorkerHelper.getInstance().stopAudioMixing();
    }

    public void finishCall(boolean close, String message, String source) {
        if (isDetached()) {
            return;
        }

        logger.debug("finish byMe={} text={}", close, message);
        // callEndTime is stamped before sendEndVideoCall so its finished message carries the call
        // length. close is passed on as toClose and kept in endedByMe.
        callEndTime = TimeUtil.currentMillis();
        sendEndVideoCall(close);
        view.onFinished(message);

        endedByMe = close;
        switchChannel(source);
    }

    @Override
    public void switchChannel(String source) {
        // Can run more than once. It takes any deferred screenshot once, stops both loops and the
        // auto-reject timer, resets the gift manager and refreshes the user. The channel is left
        // 500 ms later unless the screen is in the background.
        callEnded = true;
        connected = false;
        voiceTranslationPending = false;

        if (delayedScreenshotPending && conversationWrapper != null) {
            view.captureScreenshot(-1, roomId, conversationWrapper.getRelationUser().getUid());
        }
        delayedScreenshotPending = false;

        if (handler != null) {
            handler.removeCallbacks(continueCallRunnable);
            handler.removeCallbacks(checkCallRunnable);

            if (!inBackground) {
                handler.postDelayed(stopCallRunnable, 500);
            }

            handler.removeCallbacks(autoRejectRunnable);
        }
        sendGiftManager.reset();

        CurrentUserHelper.getInstance().refresh();
    }

    @Override
    public void reportStatus(boolean propagate, String source) {
        if (isDetached() || conversationWrapper == null) {
            return;
        }

        handler.removeCallbacks(autoRejectRunnable);
        view.onRejected();

        // With propagate, a rejected message is sent into the conversation and reject analytics
        // are logged. propagate is also passed to the end-call request as toClose.
        if (propagate) {
            ConversationMessageHelper.sendVideoChatRejectedConversationMessage(conversationWrapper,
                    ResourceUtil.getString(2132018940),
                    new BaseSetObjectCallback.SimpleCallback<>());

            Map<String, String> params = buildCallAnalyticsParams();
            AnalyticsUtil.getInstance().logEventParams("VIDEO_CHAT_REJECT", params);
            DwhAnalyticUtil.getInstance().logEventParams("VIDEO_CHAT_REJECT", params);
        }
        sendEndVideoCall(propagate);
        switchChannel(source);

        // A reject click is tracked only for calls answered by hand.
        if (!autoAnswer) {
            trackReceivedClick("reject");
        }
    }

    @Override
    public void stopPlayback() {
        // Stops switchChannel from scheduling stopCallRunnable until muteLocalAudio clears the
        // flag.
        inBackground = true;
    }

    @Override
    public void stopTimer() {
        // Lets muteLocalAudio act.
        ready = true;
    }

    @Override
    public void startVideoAnswer(CombinedConversationWrapper conversation, String id, String channelId,
            boolean isAutoAnswer, SpeechTextConfig config, VideoAnswerContract.View view, BaseAgoraActivity activity,
            boolean textMode, @Nullable String liveRoomId, @Nullable String matchRoomId) {
        // Must run before onCreate, which registers messageListener for conversationWrapper.
        this.conversationWrapper = conversation;
        this.conversationId = id;
        this.roomId = channelId;
        this.autoAnswer = isAutoAnswer;
        this.speechTextConfig = config;
        this.view = view;
        this.activity = activity;
        this.agoraEnabled = textMode;
        this.liveRoomId = liveRoomId;
        this.publicMatchRoomId = matchRoomId;

        speechToText.setOnItemChanged(itemX -> onVoiceItemClick(itemX));
        // The observer follows the activity's lifecycle. Own speech is tagged with the config's
        // target language and the peer's speech with its user language.
        VideoInputVoiceHelper.INSTANCE.getConfigLiveData().observe(this.activity, new Observer<SpeechTextConfig>() {
            @Override
            public void onChanged(SpeechTextConfig config) {
                if (isDetached()) {
                    return;
                }

                VideoAnswerPresenter.this.view.onSpeechTextConfigLoaded(config);
                if (null == config) {
                    return;
                }

                if (null != currentUser) {
                    speechToText.setLanguage(currentUser.getUid(), config.getTargetLanguage());
                }
                if (null != conversationWrapper) {
                    speechToText.setLanguage(conversationWrapper.getRelationUser().getUid(), config.getUserLanguage());
                }
            }
        });
    }

    @Override
    public void start() {
        // Only the first call has any effect. It uses agoraEventListener and imChannelListener
        // from onCreate, so onCreate must come first, and then it tries to prepare the call.
        if (started) return;
        started = true;

        AgoraEngineWorkerHelper.getInstance().getEventHandler(agoraEnabled).addListener(agoraEventListener);
        AgoraEngineWorkerHelper.getInstance().configEngine();
        IMManageHelper.getInstance().getCommandReceiveListener().addMatchCallback(imChannelListener);

        startCallIfReady();
    }

    @Override
    public void clearState() {
        if (isDetached()) {
            return;
        }
        // Detaches only the Agora event listener; onDestroy removes it again behind a null check.
        if (null != agoraEventListener) {
            AgoraEngineWorkerHelper.getInstance().getEventHandler(agoraEnabled).removeListener(agoraEventListener);
        }
    }

    @Override
    public void onPeerMute(OldMatchMessage message) {
        // Handles a received gift. A numeric gift id is looked up for this room, and results for
        // another room are dropped. A missing item is rebuilt from the message's price and id
        // before the gift manager handles it. Non-numeric ids are only logged.
        OldMatchMessage.Parameter parameter = GsonConverter.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
        if (StringUtil.isNumeric(parameter.getGiftId())) {
            GiftDataHelper.getInstance().getGiftItem(Integer.valueOf(parameter.getGiftId()), roomId, new GiftDataHelper.GetGiftItemCallback() {
                @Override
                public void onGiftItem(Gift giftItem, String roomId) {
                    if (isDetached() || !roomId.equals(VideoAnswerPresenter.this.roomId)) {
                        return;
                    }

                    Gift giftItem2 = giftItem;
                    if (giftItem2 == null) {
                        giftItem2 = new Gift();
                        giftItem2.setPrice(Integer.valueOf(parameter.getPrice()));
                        giftItem2.setId(Integer.valueOf(parameter.getGiftId()));
                    }
                    sendGiftManager.receiveGift(giftItem2);
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
        } else {
            logger.error("receiveSendGift: parameter = {}", parameter);
        }
    }

    @Override
    public void onPeerVideoChange(OldMatchMessage message) {
        if (isDetached()) {
            return;
        }
        // Shows the peer tip; onPeerCallEnd hides it again.
        view.setPeerTipVisible(true, conversationWrapper);
    }

    @Override
    public void onPeerCallEnd(OldMatchMessage message) {
        if (isDetached()) {
            return;
        }
        view.setPeerTipVisible(false, conversationWrapper);
    }

    @Override
    public void onPeerDisconnect(OldMatchMessage message) {
        if (isDetached()) {
            return;
        }

        logger.error("receiveAskGift: parameter = {}" + message.toString());
        // Handles a gift request. A numeric gift id found for this room shows a bottom bar for the
        // remote-config duration, holds slide-clear for the same time and logs the display.
        // Tapping the bar sends the gift, and closing it logs a no click.
        OldMatchMessage.Parameter parameter = GsonConverter.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
        if (StringUtil.isNumeric(parameter.getGiftId())) {
            GiftDataHelper.getInstance().getGiftItem(Integer.valueOf(parameter.getGiftId()), roomId, new GiftDataHelper.GetGiftItemCallback() {
                @Override
                public void onGiftItem(Gift giftItem, String roomId) {
                    if (isDetached() || giftItem == null || !roomId.equals(VideoAnswerPresenter.this.roomId)) {
                        return;
                    }
                    long targetUid = conversationWrapper != null ? conversationWrapper.getConversation().getUser().getUid() : 0;
                    SlideClearConditionHelper.getInstance().holdFor(FirebaseRemoteConfigHelper.getInstance().getGiftDemandBarDuration());
                    AnalyticsUtil.getInstance().logEventThreeParams("GIFT_DEMAND_BAR_SHOW", "type",
                            "conv", "talent_uid", String.valueOf(targetUid), "item", giftItem.getAnalyticsName());
                    DwhAnalyticUtil.getInstance().logEventThreeParams("GIFT_DEMAND_BAR_SHOW", "type",
                            "conv", "talent_uid", String.valueOf(targetUid), "item", giftItem.getAnalyticsName());

                    activity.showBottomBar(giftItem.getIcon(), String.valueOf(giftItem.getNowPrice()),
                            FirebaseRemoteConfigHelper.getInstance().getGiftDemandBarDuration(), new BaseTwoPInviteActivity.BottomBarLisenter() {
                                @Override
                                public void onClick() {
                                    sendGiftManager.sendGift(giftItem, true);
                                }

                                @Override
                                public void onClose() {
                                    StatisticUtils.newEvent("GIFT_DEMAND_BAR_CLICK").addParam("type", "conv")
                                            .addParam("talent_uid", String.valueOf(targetUid))
                                            .addParam("item", giftItem.getAnalyticsName())
                                            .addParam("result", "no")
                                            .addParam("gift_sets", String.valueOf(giftItem.getBoughtCount() > 0))
                                            .addParam("item_id", String.valueOf(giftItem.getId()))
                                            .send();
                                }
                            });
                }

                @Override
                public void onError(String errorMessage) {

                }
            });
        } else {
            logger.error("receiveSendGift: parameter = {}", parameter);
        }
    }

    @Override
    public void onResume() {
        // After a store visit with pendingRecharge set, the user is fetched again and the
        // auto-reject timer is cancelled. The channel is joined only if the balance now covers the
        // discounted fee.
        if (pendingRecharge) {
            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                    if (conversationWrapper == null) return;
                    currentUser = user;
                    pendingRecharge = false;
                    if (null != handler) {
                        handler.removeCallbacks(autoRejectRunnable);
                    }
                    int price = CallCouponHelper.getInstance().applyDiscount(conversationWrapper.getConversation().getUser().getPrivateCallFee());
                    if (currentUser.getMoney() >= price) {
                        joinAgoraChannel();
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        if (connected) {
            MatchMessageWrapperHelper.notifyResumed(conversationWrapper, roomId);
        }

        // The user is fetched only until one has loaded. A fetch error ends the call with source
        // other. On success the call is resumed or the caller is shown and preparation attempted,
        // and then the app config needed by refreshCurrentUser, continueVideoCall and endCall is
        // loaded.
        if (userLoaded) return;
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onNeedLogin() {
                if (isDetached()) {
                    return;
                }

                view.onNeedLogin();
            }

            @Override
            public void onError() {
                logger.warn("can not get current user");
                if (isDetached()) return;

                switchChannel("other");
            }

            @Override
            public void onFetched(OldUser oldUser) {
                if (isDetached()) return;

                userLoaded = true;
                currentUser = oldUser;

                if (connected) {
                    MatchMessageWrapperHelper.notifyResumed(conversationWrapper, roomId);
                } else {
                    view.showCallerInfo(currentUser, conversationWrapper);
                    startCallIfReady();
                }

                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation config) {
                        appConfig = config;
                        if (isDetached()) {
                            return;
                        }
                        view.onRecordConfigLoaded(appConfig, currentUser);
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
            }
        });
        // Guarded because onStart can run more than once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Pauses the match wrapper only for a connected call with a loaded user.
        if (connected && currentUser != null) {
            MatchMessageWrapperHelper.notifyPaused(conversationWrapper, roomId);
        }
    }

    @Override
    public void onCreate() {
        // Must run before start and before any timer is posted, because it creates the Handler.
        // createdAt is the cutoff for the messages VideoAnswerMessageListener accepts.
        handler = new Handler();
        agoraEventListener = new AgoraEngineEventListener(this);
        imChannelListener = new ImVideoAnswerChannelEventListener(this);

        ConversationMessageHelper.getInstance().addConversationMessageCallback(conversationWrapper, messageListener);

        AppFirebaseMessagingService.addVideoCallEventListener(videoCallListener);
        conversationMessageListener = new VideoAnswerConversationMessageEventListener(this);
        createdAt = TimeUtil.currentTimestamp();

        noMoneyTimer = new PcNoMoneyCountTimer(noMoneyListener);
    }

    /**
     * leaveChannel must run before view is nulled, because finishCall and reportStatus bail out
     * once detached. removeCallbacksAndMessages(null) drops every pending runnable.
     */
    @Override
    public void onDestroy() {
        // Input-voice state and speech languages are reset first.
        VideoInputVoiceHelper.INSTANCE.setChannelAndConfig(null, "");
        speechToText.clearLanguages();

        leaveChannel(true, "other");
        AppFirebaseMessagingService.removeVideoCallEventListener(videoCallListener);
        IMManageHelper.getInstance().getCommandReceiveListener().removeMatchCallback(imChannelListener);
        if (null != agoraEventListener) {
            AgoraEngineWorkerHelper.getInstance().getEventHandler(agoraEnabled).removeListener(agoraEventListener);
        }
        ConversationMessageHelper.getInstance().delConversationMessageCallback(conversationWrapper, messageListener);
        if (incomingConversationWrapper != null) {
            ConversationMessageHelper.getInstance().delConversationMessageCallback(incomingConversationWrapper, conversationMessageListener);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Runnables and listeners are dropped after the handler is cleared; nulling view makes
        // isDetached true for any callback that arrives later.
        stopCallRunnable = null;
        videoCallListener = null;
        messageListener = null;
        agoraEventListener = null;
        view = null;
        activity = null;

        SlideClearConditionHelper.getInstance().reset();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterConfigChangeEvent(@Nullable FilterConfigChangeEvent changeEvent) {
        // Acts only when still attached, the app config enables the filter feature and the event
        // carries an item. The item counts as supported when a saved filter's name equals its
        // unique name or its name.
        FaceUnityHelper.getInstance().loadAllFilterConfigs(new BaseGetObjectCallback<List<AllFilterConfig>>() {
            @Override
            public void onFetched(List<AllFilterConfig> configs) {
                if (isDetached()) {
                    return;
                }
                if (appConfig == null || !appConfig.isEnableFUFilter()) {
                    return;
                }
                if (changeEvent == null || changeEvent.getFilterItem() == null) {
                    return;
                }

                FaceUnityHelper.getInstance().fetchUserFilterConfig(new BaseGetObjectCallback<List<FilterItemToService>>() {
                    @Override
                    public void onFetched(List<FilterItemToService> items) {
                        if (isDetached()) {
                            return;
                        }
                        FilterItem selectedItem = changeEvent.getFilterItem();
                        boolean filterSupport = false;
                        for (FilterItemToService itemToService : items) {
                            if (itemToService.getName().equals(selectedItem.getUniqueName())
                                    || itemToService.getName().equals(selectedItem.getName())) {
                                filterSupport = true;
                                break;
                            }
                        }
                        view.onFilterConfigsUpdated(configs, changeEvent.getFilterItem(), filterSupport);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoChangedMessageEvent event) {
        // User and subscription changes fetch the user again without the low-balance prompt.
        refreshCurrentUser(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        refreshCurrentUser(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(StorePurchaseSuccessMessageEvent message) {
        // A purchase also marks the call as recharged for the end-call report.
        refreshCurrentUser(false);
        recharged = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpendGemsMessage(SpendGemsMessageEvent event) {
        // Spending gems fetches the user with recheck, so a shortfall shows the low-balance view.
        refreshCurrentUser(true);
    }

    @Override
    public void onPause() {

    }

}
