/*
 * Drives a one-to-one chat screen by keeping the in-memory message list, the conversation wrapper,
 * the signed-in user and the app config, and pushing changes to the view. It takes input from
 * three places: view actions, message callbacks from ConversationMessageHelper, and online-status
 * and EventBus events. When the screen opens from a match with no conversation yet, text, emoji
 * and photo sends are queued and a conversation is created. applyConversation then reloads
 * history, and applyMessageList replays the queue after the history is shown. The lifecycle order
 * matters: the constructor registers the online listener, onStart registers on EventBus and loads
 * user, config and history, onStop unregisters, and onDestroy removes the listeners and nulls
 * activity and view, so the isUnavailable checks in later async callbacks return early.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.GenderVerifyItem;
import com.quasaza.chacha.app.data.HollaTeamFeedbackItem;
import com.quasaza.chacha.app.data.MessagePhoto;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.RelationUserWrapper;
import com.quasaza.chacha.app.data.TranslationExtraContent;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.enums.UnlockType;
import com.quasaza.chacha.app.data.parameter.ConversationGiftMessageParameter;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.data.parameter.HollaTeamCheckboxTextMessageParameter;
import com.quasaza.chacha.app.data.parameter.MediaMessageParameter;
import com.quasaza.chacha.app.data.parameter.RichTextMessageParameter;
import com.quasaza.chacha.app.data.parameter.TextChatMessageParameter;
import com.quasaza.chacha.app.data.request.AddFriendInConversationRequest;
import com.quasaza.chacha.app.data.request.GetOthersMoneyRequest;
import com.quasaza.chacha.app.data.request.GetRewardRequest;
import com.quasaza.chacha.app.data.request.ImPhotoRequest;
import com.quasaza.chacha.app.data.request.MatchPlusRequest;
import com.quasaza.chacha.app.data.request.MuteConversationRequest;
import com.quasaza.chacha.app.data.request.SendEmojiTickerRequest;
import com.quasaza.chacha.app.data.request.SubmitAnswerRequest;
import com.quasaza.chacha.app.data.request.SubmitFeedBackRequest;
import com.quasaza.chacha.app.data.request.TriggerMessagesRequest;
import com.quasaza.chacha.app.data.request.UnmatchRequest;
import com.quasaza.chacha.app.data.response.AccountSwitchResponse;
import com.quasaza.chacha.app.data.response.AddFriendInConversationResponse;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.CreateConversationResponse;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.data.response.GetOthersPrivateCallFeeResponse;
import com.quasaza.chacha.app.data.response.GetRewardResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.event.ConvShowProtectTipChangeEvent;
import com.quasaza.chacha.app.event.DeleteConvEvent;
import com.quasaza.chacha.app.event.DeleteMatchMessageEvent;
import com.quasaza.chacha.app.event.GenderVerifyChangeMessageEvent;
import com.quasaza.chacha.app.event.MatchPlusCompleteMessageEvent;
import com.quasaza.chacha.app.event.MatchPlusRequestMessageEvent;
import com.quasaza.chacha.app.event.NewConversationMessageEvent;
import com.quasaza.chacha.app.event.NewMatchConversationMessageEvent;
import com.quasaza.chacha.app.event.PcRefreshChatMessageEvent;
import com.quasaza.chacha.app.event.SingleConvChangeMessageEvent;
import com.quasaza.chacha.app.event.SpendGemsMessageEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.event.UnmatchMessageEvent;
import com.quasaza.chacha.app.helper.AccountSwitchHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ChatRewardHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CrossLoadDataHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.EventRewardHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.FriendUserHelper;
import com.quasaza.chacha.app.helper.GenderVerifyHelper;
import com.quasaza.chacha.app.helper.GetOtherInformationHelper;
import com.quasaza.chacha.app.helper.HollaTeamFeedbackHelper;
import com.quasaza.chacha.app.helper.SuperConvGiftListHelper;
import com.quasaza.chacha.app.helper.TaskRewardHelper;
import com.quasaza.chacha.app.helper.TranslationHelper;
import com.quasaza.chacha.app.helper.TxImHelper;
import com.quasaza.chacha.app.helper.TxOnlineStatusHelper;
import com.quasaza.chacha.app.helper.VideoAnswerHelper;
import com.quasaza.chacha.app.helper.VideoRecentUserHelper;
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.mvp.chatmessage.helper.ConversationCommonParamFactory;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.model.send.SendGiftManager;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.business.UserRelationUtils;
import com.quasaza.chacha.app.util.online.IOnlineStatusHelper;
import com.quasaza.chacha.app.util.online.OnLineStatus;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatMessagePresenter implements ChatMessageContract.Presenter {
    static final Logger logger = LoggerFactory.getLogger(ChatMessagePresenter.class);

    /**
     * Set to null by onDestroy; isUnavailable treats a null view as a finished screen, and most
     * callbacks check it before touching the view.
     */
    ChatMessageContract.View view;
    /**
     * The signed-in user, filled asynchronously by CurrentUserHelper in onCreate, onStart,
     * onResume and the purchase and gems events; most actions return early while it is still null.
     */
    OldUser oldUser;
    /**
     * Null when the screen opens from a match with no conversation yet; applyConversation and
     * onConversationChanged replace it, and many methods fall back to oldMatch while it is null.
     */
    CombinedConversationWrapper combinedConversationWrapper;
    /**
     * The match the screen was opened with; applyConversation and onConversationChanged clear it,
     * so code that reads it after a conversation exists must handle null.
     */
    OldMatchUser oldMatch;
    /**
     * Held messages, with older pages put in front by applyMessageList and new sends appended at
     * the end; duplicate checks use contains and remove, so they depend on the message type's
     * equals.
     */
    List<OldConversationMessage> messages;
    /**
     * Loaded in onStart; stays null on a config error, and updateLimitReached,
     * updateTranslationFlags and the out_of_money dialog then skip their work.
     */
    AppConfigInformation appConfigInfo;

    /**
     * Conversation type recorded right before applyConversation on the create, gift and unlock
     * paths; trackMessageSent reads it and then clears it, so only the first CHAT_MSG_SENT after
     * creation carries the super message type.
     */
    private String convSource;

    private BaseActivity activity;
    /**
     * Taken from account settings in loadHistory before the local page is read;
     * updateTranslationFlags combines it with the conversation's default translate flag.
     */
    private boolean autoTranslate;
    /**
     * Derived in updateTranslationFlags: true when auto translate and the conversation default are
     * both on, or when the conversation's own translate flag is on.
     */
    private boolean convTranslate;
    /**
     * True only when both languages differ, the config and remote config allow translation, and
     * the peer is not the team account; onMessagesLoaded does nothing while it is false.
     */
    private boolean translateAvailable;
    /**
     * translateAvailable and convTranslate combined, and false for team conversations; passed to
     * showHistoryMessages and setVideoCallEnabled.
     */
    private boolean showTranslate;
    /**
     * Lets only one first-page translation batch run at a time; set in onMessagesLoaded and
     * cleared in mergeResultList.
     */
    private boolean translateRequested;
    /**
     * Set when a photo request starts and cleared by onPhotoUploaded or by updateSendStatus for a
     * media message; refreshMessage and refreshRelationUser skip while it is set.
     */
    private boolean photoUploading;
    /**
     * A single-flight guard shared by createMatchConversation, onGiftSelected and onPageChanged; a
     * second tap returns at once until the running request's callback resets it.
     */
    private boolean requestInProgress;

    /**
     * Messages sent by the current user. applyMessageList recounts it from the whole list,
     * incrementSentCount adds one per new send, and updateLimitReached compares it with the config
     * limits.
     */
    private int sentMessageCount;
    /**
     * Free-unlock count fetched by loadTaskRewardNum; getUnreadCount returns it as is, and it
     * stays 0 until the fetch succeeds.
     */
    private int taskRewardNum;

    /**
     * When true, onCreate logs CHAT_MSG_CLICK once the user is loaded.
     */
    private boolean trackClick;

    private RelationUserWrapper relationUserWrapper;

    /**
     * Makes the CHAT_MSG_CLICK event report "greetings" as its source instead of the wrapper's
     * from label.
     */
    private boolean greetingEntry;
    /**
     * Discount ticket used when pricing a call in checkCallAffordable and onLoadMoreMessages;
     * clearCouponTicket drops it.
     */
    private CallCouponTicket callCouponTicket;

    /**
     * Texts sent before a conversation exists; applyMessageList sends them once history is shown,
     * and an out_of_money error discards them.
     */
    private List<String> pendingTexts = new ArrayList<>();

    /**
     * Set by onStartChat without a conversation; applyConversation then runs onStartCallRequest
     * and clears it.
     */
    private boolean pendingAddFriend = false;

    /**
     * Set by onDetach without a conversation; applyConversation calls onDetach again once the
     * conversation is applied.
     */
    private boolean pendingSendGift = false;

    /**
     * Emoji stickers queued the same way as pendingTexts, replayed through sendEmojiSticker.
     */
    private List<EmojiSticker> pendingEmojis = new ArrayList<>();

    /**
     * Photos queued the same way as pendingTexts, replayed through sendPhotoMessage.
     */
    private List<MessagePhoto> pendingPhotos = new ArrayList<>();

    /**
     * Glide options that decode as ARGB_8888 at the original size and cache both source and result
     * on disk.
     */
    RequestOptions photoOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
            .override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Built in the constructor, so it posts to the constructing thread's looper; onDestroy drops
     * whatever scheduleRefresh left pending.
     */
    private final Handler handler;

    /**
     * Set after an unmatch or leaving the chat; onStop then skips marking the protect tip as
     * shown.
     */
    private boolean unmatched = false;

    /**
     * Receives message events for the open conversation; refreshMessage registers it and onDestroy
     * removes it. Most handlers funnel into handleMessage, which appends a message at most once.
     */
    private ConversationMessageEventListenerAdapter messageEventListener = new ConversationMessageEventListenerAdapter() {
        @Override
        public void onMessageSent(OldConversationMessage message, final CombinedConversationWrapper conversationWrapper) {
            // Clears the input box once a send goes through, except when no conversation is set,
            // for team conversations, or after the screen is gone.
            if (isConversationEmpty()) return;
            if (conversationWrapper.isHollaTeam()) return;
            if (isUnavailable()) return;
            view.clearInputText();
        }

        @Override
        public void onMessageReceived(OldConversationMessage message, final CombinedConversationWrapper conversationWrapper) {
            // An incoming message is appended only when its conversation id matches the open
            // conversation.
            handleMessage(message, isCurrentConversation(message));
        }

        @Override
        public void onMessageDelivered(final OldConversationMessage message, final CombinedConversationWrapper conversationWrapper) {
            // A delivered message already in the list has been handled, so neither the gift check
            // nor the sent count runs twice.
            if (isUnavailable()) return;
            if (messages.contains(message)) return;
            // A non-empty parameter is parsed as a gift parameter. Only a numeric gift id leads to
            // a lookup, and the receive animation plays only when the sender is the peer. For
            // example, with peer uid 42 and sender 42 receiveGift runs; for the user's own gift
            // the uids differ and it returns.
            if (!TextUtils.isEmpty(message.getParameter())) {
                ConversationGiftMessageParameter giftMessageParameter = GsonConverter.fromJson(message.getParameter(), ConversationGiftMessageParameter.class);
                String convId = String.valueOf(conversationWrapper.getRelationUser().getUid());
                if (StringUtil.isNumeric(giftMessageParameter.getGiftId())) {
                    GiftDataHelper.getInstance().getGiftItem(Integer.valueOf(giftMessageParameter.getGiftId()), convId, new GiftDataHelper.GetGiftItemCallback() {
                        @Override
                        public void onGiftItem(Gift gift, String convId) {
                            if (isUnavailable()  || gift == null) return;
                            if (!String.valueOf(conversationWrapper.getRelationUser().getUid()).equals(String.valueOf(message.getSenderUid())))
                                return;
                            sendGiftManager.receiveGift(gift);
                        }

                        @Override
                        public void onError(String reason) {

                        }
                    });
                }
            }

            // Own deliveries count toward the per-conversation send limit, which can disable
            // sending through updateLimitReached.
            if (oldUser != null && oldUser.getUid() == message.getSenderUid()) {
                incrementSentCount();
            }
            // Passing true appends the message without checking its conversation id.
            handleMessage(message, true);
        }

        @Override
        public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageEdited(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageReplied(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            if (isUnavailable()) return;
            handleMessage(message, isCurrentConversation(message));
        }

        @Override
        public void onMessageForwarded(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            // Only peer messages of the open conversation are appended here. Own messages still
            // reach the emoji check below, which counts only own messages.
            handleMessage(message, isUnreadFromPeer(message));
            if (isUnavailable()) return;
            // Returns a positive id only for the user's own message in this conversation whose
            // parameter holds an emoji; 0 means no emoji, so nothing is tracked.
            int emojiId = getSentEmojiId(message);
            if (emojiId > 0) {
                trackMessageSent(message, emojiId);
                trackMessageSentDetail(message, emojiId);
            }
        }

        @Override
        public void onMessagePinned(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageUnpinned(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageLiked(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageReacted(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
            // If the event's wrapper is the same conversation (same conv id), it replaces the held
            // wrapper and the header is redrawn, as long as config and user are already loaded.
            if (conversationWrapper != null && conversationWrapper.getConversation() != null
                    && combinedConversationWrapper != null && conversationWrapper.getConversation().getConvId()
                    .equals(combinedConversationWrapper.getConversation().getConvId())) {
                combinedConversationWrapper = conversationWrapper;
                if (isUnavailable()) return;
                if (combinedConversationWrapper == null || appConfigInfo == null || oldUser == null) return;
                view.showConversationInfo(combinedConversationWrapper, oldMatch, appConfigInfo, oldUser);
            }
        }

        @Override
        public void onMessageStarred(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageTranslated(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageQuoted(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageMentioned(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageSaved(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, isUnreadFromPeer(message));
        }

        @Override
        public void onMessageShared(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            if (isUnavailable()) return;
            if (messages.contains(message)) return;
            handleMessage(message, true);
        }

        @Override
        public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageExpired(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            // The message is handled first, then the chat page closes, provided the screen is
            // still alive.
            handleMessage(message, true);
            if (isUnavailable()) return;
            view.closeChatPage();
        }

        @Override
        public void onMessageHidden(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        @Override
        public void onMessageRestored(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            // Marks the passed conversation as match plus and shows the loading view; team
            // conversations and a missing conversation are skipped.
            if (isConversationEmpty()) return;
            if (combinedConversationWrapper.isHollaTeam()) return;
            conversationWrapper.getConversation().setIsMatchPlus(true);
            if (isUnavailable()) return;
            view.showLoadingView();
        }

        @Override
        public void onMessageArchived(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            // After handling the message, posts NewConversationMessageEvent with the peer uid, but
            // only when the conversation has a user.
            if (isConversationEmpty()) return;
            if (combinedConversationWrapper.isHollaTeam()) return;
            handleMessage(message, isCurrentConversation(message));
            if (combinedConversationWrapper.getConversation().getUser() != null) {
                EventBus.getDefault().post(new NewConversationMessageEvent(combinedConversationWrapper.getConversation().getUser().getUid()));
            }
        }

        @Override
        public void onMessageBlocked(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            handleMessage(message, true);
        }

        // Appends, marks read and draws a message only once, and only for the current conversation
        // on a live screen; a peer message also sets the received-greeting flag. Marking the whole
        // IM conversation read then runs on every call with a live screen and a mailbox uid, even
        // when nothing was appended.
        private void handleMessage(OldConversationMessage message, boolean isCurrentConversation) {
            if (isCurrentConversation && !isUnavailable()) {
                if (!messages.contains(message)) {
                    messages.add(message);
                    markRead(message);
                    view.updateMessageStatus(message, false);
                    if (isPeerMessage(message)) {
                        markReceivedGreeting();
                    }
                }
            }

            if (!isUnavailable() && combinedConversationWrapper != null && !TextUtils.isEmpty(combinedConversationWrapper.getMbxUid())) {
                TxImHelper.getInstance().markConversationRead(combinedConversationWrapper.getMbxUid());
            }
        }
    };

    /**
     * Gift sender for this screen, built with scene "conversation". It gets the user and wrapper
     * through setConversation in onCreate, applyConversation, sendGift and onDetach, and reports
     * back through this view adapter.
     */
    SendGiftManager sendGiftManager = SendGiftManager.createManager(new SendGiftManager.View() {
        @Override
        public void notifySendGift(Gift gift, boolean isSuperMsg) {
            // Ignored until user and conversation are loaded, since the statistics below read
            // both.
            if (isUnavailable() || oldUser == null || combinedConversationWrapper == null) return;
            view.showGiftAnimation(gift);
            if (combinedConversationWrapper.isTextConversation()) {
                // isSuperMsg true is reported as "request", false as "recipient".
                String sendPerson = isSuperMsg ? "request" : "recipient";
                StatisticUtils.create("TEXT_MATCH_GIFT_SEND_SUCCESS").addParam("send_person", sendPerson)
                        .addParams(buildCommonParams()).send();
                // A non-text reply type scans every held message in trackConvertedReply, so this
                // logs only if the user had sent nothing yet.
                trackConvertedReply("send_gift", "");
            }
        }

        @Override
        public void onUserUpdated(OldUser oldUser) {

        }

        @Override
        public void showStoreTip(StoreTip storeTip, AppConstant.EnterSource source) {
            if (isUnavailable()) return;
            view.showStoreTipPrompt(storeTip, source);
        }

        @Override
        public void showChargeTip(@Nullable StoreTip storeTip, @NonNull AppConstant.EnterSource source, int requireAmount, int money, String scene) {
            if (isUnavailable()) return;
            view.showStoreTipDialog(storeTip, source, requireAmount, money, scene);
        }
    }, false, "conversation");

    /**
     * Online-status listener for the peer. Both callbacks move to the UI thread before touching
     * the wrapper or the view, and onDestroy unregisters it and sets it to null.
     */
    private IOnlineStatusHelper.OnlineListener onlineListener = new IOnlineStatusHelper.OnlineListener() {

        private void updateStatus(String uid, OnLineStatus onlineStatus) {
            if (combinedConversationWrapper == null || isUnavailable() || combinedConversationWrapper.isHollaTeam() || onlineStatus == null) return;
            // Updates for other users are ignored; only the peer's mailbox uid matters.
            if (!TextUtils.equals(uid, combinedConversationWrapper.getConversation().getUser().getMbxUid())) return;
            // The boolean online flag is stored as 1 or 0 on the relation user.
            combinedConversationWrapper.getConversation().getUser().setOnline(onlineStatus.getOnline() ? 1 : 0);
            combinedConversationWrapper.getConversation().getUser().setCustomStatus(onlineStatus.getCustomStatus());
            view.showMatchStatus(onlineStatus.getOnline(), combinedConversationWrapper);
        }

        private void updateStatusMap(Map<String, OnLineStatus> statusMap) {
            if (combinedConversationWrapper == null || isUnavailable() || combinedConversationWrapper.isHollaTeam()) return;
            // Looks up the peer's mailbox uid in a batch update; if the peer is missing from the
            // map, nothing changes.
            OnLineStatus onLineStatus = statusMap.get(combinedConversationWrapper.getConversation().getUser().getMbxUid());
            if (onLineStatus != null) {
                combinedConversationWrapper.getConversation().getUser().setOnline(onLineStatus.getOnline() ? 1 : 0);
                combinedConversationWrapper.getConversation().getUser().setCustomStatus(onLineStatus.getCustomStatus());
                view.showMatchStatus(onLineStatus.getOnline(), combinedConversationWrapper);
            }
        }

        @Override
        public void onNotifyOnlineChange(String uid, OnLineStatus onLineStatus) {
            ThreadExecutor.runOnUiThread(() -> updateStatus(uid, onLineStatus));
        }

        @Override
        public void onNotifyOnlineChange(Map<String, OnLineStatus> statusMap) {
            ThreadExecutor.runOnUiThread(() -> updateStatusMap(statusMap));
        }
    };

    /**
     * match is the fallback when combinedConversationWrapper is null. The online listener is
     * registered right away, so onDestroy must run to unregister it.
     */
    public ChatMessagePresenter(BaseActivity activity, ChatMessageContract.View view, CombinedConversationWrapper combinedConversationWrapper, OldMatchUser match, boolean trackClick, boolean greetingEntry, CallCouponTicket callCouponTicket) {
        this.activity = activity;
        this.view = view;
        this.combinedConversationWrapper = combinedConversationWrapper;
        oldMatch = match;
        this.messages = new ArrayList<>();
        this.trackClick = trackClick;
        if (combinedConversationWrapper != null) {
            this.relationUserWrapper = combinedConversationWrapper.getRelationUser();
        }
        this.greetingEntry = greetingEntry;
        this.callCouponTicket = callCouponTicket;
        handler = new Handler();
        TxOnlineStatusHelper.getInstance().addOnlineListener(onlineListener);
    }

    /**
     * True only for a message in the open conversation whose sender uid is the peer's uid.
     */
    private boolean isPeerMessage(OldConversationMessage message) {
        return isCurrentConversation(message) && combinedConversationWrapper.getConversation().getUser() != null && message.getSenderUid() == combinedConversationWrapper.getConversation().getUser().getUid();
    }

    private boolean isConversationEmpty() {
        return combinedConversationWrapper == null || combinedConversationWrapper.getConversation() == null;
    }

    /**
     * Compares conversation ids; always false while no conversation is set.
     */
    private boolean isCurrentConversation(OldConversationMessage message) {
        return combinedConversationWrapper != null && combinedConversationWrapper.getConversation() != null && combinedConversationWrapper.getConversation().getConvId().equals(message.getConvId());
    }

    /**
     * True for a message in the open conversation that the current user did not send; false until
     * the user is loaded.
     */
    private boolean isUnreadFromPeer(OldConversationMessage message) {
        if (message == null || combinedConversationWrapper == null || combinedConversationWrapper.getConversation() == null || !combinedConversationWrapper.getConversation().getConvId().equals(message.getConvId()))
            return false;
        if (oldUser == null) return false;
        return message.getSenderUid() != oldUser.getUid();
    }

    /**
     * Requests up to 30 messages older than oldMessage, or the newest 30 when it is null, on
     * AsyncTask.SERIAL_EXECUTOR, so page loads run one at a time in submission order.
     */
    private void loadLocalMessages(OldConversationMessage oldMessage) {
        ConversationMessageHelper.getInstance().newGetConversationMessageList(AsyncTask.SERIAL_EXECUTOR, combinedConversationWrapper, oldMessage, 30, new ConversationMessagesFetchCallback(this, oldMessage));
    }

    /**
     * Builds one list with the second argument's items first and the first argument's after, then
     * shows it on the UI thread, since translation callbacks can arrive on another thread.
     * translateRequested is cleared even when both lists are empty, so a later first page can
     * translate again.
     */
    private void mergeResultList(List<OldConversationMessage> peerList, @Nullable List<OldConversationMessage> resultList) {
        if (isUnavailable()) {
            return;
        }
        List<OldConversationMessage> targetList = new ArrayList<>();
        if (resultList != null && !resultList.isEmpty()) {
            targetList.addAll(resultList);
        }
        if (peerList != null && !peerList.isEmpty()) {
            targetList.addAll(peerList);
        }
        translateRequested = false;
        if (targetList.isEmpty()) {
            return;
        }
        logger.debug("mergeResultList translation:{}", targetList.size());
        ThreadExecutor.runOnUiThread(() -> {
            if (!isUnavailable()) view.showMessages(targetList);
        });
    }

    /**
     * Already-read messages are skipped; others are marked read through the helper, with the
     * result ignored.
     */
    final void markRead(OldConversationMessage message) {
        if (message.isRead()) {
            return;
        }
        ConversationMessageHelper.getInstance().readConversationMessage(combinedConversationWrapper, message, new BaseSetObjectCallback.SimpleCallback<>());
    }

    /**
     * Registers the message listener and reloads the newest page. It does nothing while a photo is
     * uploading, so the message being uploaded is not replaced by a reload.
     */
    private void refreshMessage() {
        logger.debug("refreshMessage");
        if (photoUploading) {
            // skip while a photo message is uploading
            return;
        }

        if (combinedConversationWrapper != null) {
            ConversationMessageHelper.getInstance().addConversationMessageCallback(combinedConversationWrapper, messageEventListener);
        }
        loadHistory(null);
    }

    /**
     * Builds the emoji message for the view and appends it once; a resend removes and re-adds it
     * so the retried message moves to the end. With no conversation it stops after showing the
     * message, which the pending-emoji queue relies on. Success sets status 0 and marks the
     * greeting as sent, a network failure sets status 2, and an unsuccessful HTTP response leaves
     * the status as it was.
     */
    private void sendEmojiMessage(final int emojiId, String clientId, boolean isResend) {
        if (oldUser == null) return;
        if (isUnavailable()) return;
        if (emojiId <= 0) return;
        OldConversationMessage message = ConversationMessageHelper.constructEmojiTextMessageForView(combinedConversationWrapper, "", emojiId, clientId);
        if (!messages.contains(message) || isResend) {
            if (isResend) {
                messages.remove(message);
            }
            messages.add(message);
            incrementSentCount();
            view.updateMessageStatus(message, true);
        }
        if (combinedConversationWrapper == null) return;
        SendEmojiTickerRequest sendEmojiTickerRequest = new SendEmojiTickerRequest();
        sendEmojiTickerRequest.setToken(oldUser.getToken());
        sendEmojiTickerRequest.setEmojiId(emojiId);
        sendEmojiTickerRequest.setConvId(combinedConversationWrapper.getConversation().getConvId());
        ApiEndpointClient.getService().sendEmoji(sendEmojiTickerRequest)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    updateSendStatus(message, 0);
                    markSentGreeting();
                    // Reports the first emoji reply of a text-match conversation to
                    // trackConvertedReply with the emoji id.
                    if (combinedConversationWrapper != null && combinedConversationWrapper.isTextConversation()) {
                        trackConvertedReply("emoji", String.valueOf(emojiId));
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                updateSendStatus(message, 2);
            }
        });
    }

    private void sendStickerMessage(EmojiSticker sticker) {
        // A null sticker is ignored; otherwise it is sent as a fresh emoji message with an empty
        // client id.
        if (sticker == null) return;
        sendEmojiMessage(sticker.getId(), "", false);
    }

    /**
     * After 500 ms the message is marked failed and saved; onDestroy's removeCallbacksAndMessages
     * drops the runnable if the screen closes first.
     */
    final void scheduleRefresh(final OldConversationMessage message) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveFailedMessage(message);
                }
            }, 500L);
        }
    }

    /**
     * Shows the photo message the same way as sendEmojiMessage, appending it once or moving it to
     * the end on resend. The upload request runs only when the conversation has a user, and
     * photoUploading stays set until the upload or a status update clears it.
     */
    private void sendPhotoInternal(MessagePhoto messagePhoto, String clientId, boolean isResend) {
        if (oldUser == null) return;
        if (isUnavailable()) return;
        if (messagePhoto == null) return;
        final OldConversationMessage message = ConversationMessageHelper.constructMediaPhotoMessageForView(combinedConversationWrapper, messagePhoto, clientId);
        if (!messages.contains(message) || isResend) {
            if (isResend) {
                messages.remove(message);
            }
            messages.add(message);
            incrementSentCount();
            view.updateMessageStatus(message, true);
        }
        if (combinedConversationWrapper == null || combinedConversationWrapper.getConversation() == null
                || combinedConversationWrapper.getConversation().getUser() == null) return;
        photoUploading = true;
        ImPhotoRequest request = new ImPhotoRequest();
        request.setToken(oldUser.getToken());
        request.setConvId(combinedConversationWrapper.getConversation().getConvId());
        request.setTargetUid(combinedConversationWrapper.getConversation().getUser().getUid());
        request.setTargetAppId(combinedConversationWrapper.getConversation().getUser().getAppId());
        // The server answers with the upload form; PhotoUploadRequestCallback uploads the file with it
        // and then sends the message pointing at the uploaded url.
        ApiEndpointClient.getService().getImPhotoRequest(request)
                .enqueue(new PhotoUploadRequestCallback(this, messagePhoto.getFile(), message, messagePhoto));
    }

    /**
     * The photo file reached the upload server; the message itself is sent next.
     */
    final void onPhotoUploaded() {
        photoUploading = false;
    }

    /**
     * Status 2 is the value every failure path in this class sets; the failed message is then
     * persisted with the result ignored.
     */
    private void saveFailedMessage(OldConversationMessage message) {
        updateSendStatus(message, 2);
        ConversationMessageHelper.getInstance().setConversationMessage(message, new BaseSetObjectCallback.SimpleCallback<>());
    }

    /**
     * Updates the message object in place and redraws its menu. A media message clears
     * photoUploading so refreshes can run again, even if the screen is already gone.
     */
    final void updateSendStatus(OldConversationMessage message, int sendStatus) {
        if (message == null) {
            return;
        }
        message.setSendStatus(sendStatus);

        if (message.isMediaMessage()) {
            photoUploading = false;
        }
        if (isUnavailable()) return;
        view.showMessageMenu(message);
    }

    /**
     * Shows the unread state with the user's balance, then sends talent action 3 for the peer uid
     * when the conversation has a user.
     */
    private void refreshCallFeeState() {
        if (isUnavailable()) return;
        if (oldUser == null || combinedConversationWrapper == null) return;

        view.updateConversationUnread(combinedConversationWrapper, oldUser.getMoney());
        if (combinedConversationWrapper.getConversation() == null || combinedConversationWrapper.getConversation().getUser() == null)
            return;
        long uid = combinedConversationWrapper.getConversation().getUser().getUid();
        VideoAnswerHelper.getInstance().sendTalentAction(uid, 3);
    }

    /**
     * Maps convSource to msg_type: the three super message types give "super_msg_history",
     * RECOMMAND gives "super_msg_recommend", and anything else gives "text". For example,
     * convSource "VIDEO_SUP_MSG" with emoji 5 logs msg_type super_msg_history, msg_content_type
     * emoji and emoji_id 5. convSource is then cleared, so the next send logs "text".
     */
    final void trackMessageSent(OldConversationMessage message, int emojiId) {
        if (combinedConversationWrapper == null) return;
        String conversationType;
        String contentType = "text";
        if ("VOICE_SUP_MSG".equals(convSource) || "VIDEO_SUP_MSG".equals(convSource) || "CROSS_SUP_MSG".equals(convSource)) {
            conversationType = "super_msg_history";
        } else if ("RECOMMAND".equals(convSource)) {
            conversationType = "super_msg_recommend";
        } else {
            conversationType = "text";
        }

        Map<String, String> params = buildCommonParams();
        params.put("receiver_id", String.valueOf(combinedConversationWrapper.getRelationUser().getUid()));
        params.put("msg_type", conversationType);
        if (emojiId > 0) {
            params.put("emoji_id", String.valueOf(emojiId));
            contentType = "emoji";
        } else if (message != null && message.isMediaMessage()) {
            contentType = "image";
        }
        params.put("msg_content_type", contentType);
        convSource = null;

        AnalyticsUtil.getInstance().logEvent("CHAT_MSG_SENT", params);
        DwhAnalyticUtil.getInstance().logEvent("CHAT_MSG_SENT", params);
    }

    /**
     * self true translates the user's own messages with the user as sender and the peer as
     * receiver; false swaps them. A failed translation hands the untranslated messages to
     * onFetched, so callers' onError branches are not reached from here. Without a user or
     * conversation it returns without calling back at all.
     */
    private void translateMessages(final List<OldConversationMessage> messages, String targetLanguage, boolean self, final BaseGetObjectCallback<List<OldConversationMessage>> callback) {
        if (oldUser == null) return;
        if (isConversationEmpty()) return;
        long senderUid = self ? oldUser.getUid() : combinedConversationWrapper.getRelationUser().getUid();
        long receiverUid = self ? combinedConversationWrapper.getRelationUser().getUid() : oldUser.getUid();
        TranslationHelper.getInstance().translateMessages(messages, targetLanguage, new TranslationExtraContent(senderUid, receiverUid, combinedConversationWrapper.getConversation().getConvId()), new BaseGetObjectCallback<List<OldConversationMessage>>() {
            @Override
            public void onFetched(List<OldConversationMessage> resultItems) {
                callback.onFetched(resultItems);
            }

            @Override
            public void onError(String reason) {
                callback.onFetched(messages);
            }
        });
    }

    /**
     * With no peer messages to translate, the chain goes straight to mergeResultList with an empty
     * list and the already prepared items.
     */
    private void translateAndMerge(final List<OldConversationMessage> targetItems, String targetLanguage, @Nullable final List<OldConversationMessage> peerItems) {
        if (targetItems == null || targetItems.isEmpty()) {
            mergeResultList(new ArrayList<>(), peerItems);
            return;
        }
        translateMessages(targetItems, targetLanguage, false, new BaseGetObjectCallback<List<OldConversationMessage>>() {
            @Override
            public void onFetched(List<OldConversationMessage> resultItems) {
                mergeResultList(resultItems, peerItems);
            }

            @Override
            public void onError(String reason) {
                mergeResultList(targetItems, peerItems);
            }
        });
    }

    /**
     * A null oldMessage means the first page, so the held list is cleared first. The page is
     * reversed and put in front of what is held: holding [m5, m6] and loading page [m4, m3] gives
     * [m3, m4, m5, m6]. The sent count is then recounted from the whole list.
     */
    final void applyMessageList(List<OldConversationMessage> messageList, final OldConversationMessage oldMessage) {
        if (isUnavailable()) return;
        if (null == oldMessage) {
            messages.clear();
        }
        Collections.reverse(messageList);
        messages.addAll(0, messageList);
        // Official-team users keep only messages of type 1, and the filtered full list goes to the
        // view in place of the page.
        boolean isOfficial = oldUser != null && oldUser.isVcpOfficialTeam();
        List<OldConversationMessage> officialList = new ArrayList<>();
        sentMessageCount = 0;
        if (!ListUtil.isEmpty(messages)) {
            for (OldConversationMessage item : messages) {
                if (isOfficial && item.getMsgType() == 1) {
                    officialList.add(item);
                }
                if (item.getSenderUid() == oldUser.getUid()) {
                    sentMessageCount++;
                }
            }
        }
        if (isOfficial) {
            messages.clear();
            messages.addAll(officialList);
        }
        // Flags are recomputed here because autoTranslate has just been refreshed by loadHistory.
        updateTranslationFlags();
        view.showHistoryMessages(isOfficial ? messages : messageList, oldMessage == null, showTranslate, oldUser);
        updateLimitReached();

        // Queued sends replay only now, after history is shown, so they land after the loaded
        // messages. A conversation exists at this point, so the send methods do not queue them
        // again.
        if (!pendingTexts.isEmpty()) {
            for (String text : pendingTexts) {
                sendTextMessage(text, "", false);
            }
            pendingTexts.clear();
        }
        if (!pendingEmojis.isEmpty()) {
            for (EmojiSticker emoji : pendingEmojis) {
                sendEmojiSticker(emoji);
            }
            pendingEmojis.clear();
        }
        if (!pendingPhotos.isEmpty()) {
            for (MessagePhoto photo : pendingPhotos) {
                sendPhotoMessage(photo);
            }
            pendingPhotos.clear();
        }
    }

    private void applyConversation(CombinedConversationWrapper conversationWrapper, boolean trackCreateConv) {
        if (oldUser == null) return;
        // Only a wrapper for the same peer, or one with no relation user, is accepted.
        // getRelationUser falls back to oldMatch, so this check must run before oldMatch is
        // cleared below.
        if (conversationWrapper.getRelationUser() == null || getRelationUser().getUid() == conversationWrapper.getRelationUser().getUid()) {
            combinedConversationWrapper = conversationWrapper;
            // After this, getRelationUser, onStartCallRequest and checkCallAffordable read the
            // peer from the conversation instead of the match.
            oldMatch = null;
            // The gift manager needs the new wrapper before any pending gift action replays below.
            sendGiftManager.setConversation(oldUser, conversationWrapper);
            // Sets the peer's recent-video item to status 3.
            VideoRecentUserHelper.getInstance().updateItemStatus(combinedConversationWrapper.getConversation().getUser().getUid(), 3);
            if (isUnavailable()) return;
            view.showConversationInfo(combinedConversationWrapper, oldMatch, appConfigInfo, oldUser);
            // Registers the message listener and loads history; applyMessageList then replays any
            // queued sends.
            refreshMessage();
            if (pendingAddFriend) {
                onStartCallRequest();
                pendingAddFriend = false;
            }
            if (pendingSendGift) {
                onDetach();
                pendingSendGift = false;
            }
            // Only the create, unlock, gift and lookup paths log CONVO_CREATE; the new-match event
            // passes false.
            if (trackCreateConv) {
                AnalyticsUtil.getInstance().logEvent("CONVO_CREATE", buildCommonParams());
                DwhAnalyticUtil.getInstance().logEvent("CONVO_CREATE", buildCommonParams());
            }
        }
    }

    /**
     * Each new send bumps the count and rechecks the limit at once, so sending can be disabled
     * right after the message that reaches the limit.
     */
    private void incrementSentCount() {
        sentMessageCount++;
        updateLimitReached();
    }

    private void checkPrivateCallFee() {
        if (oldUser == null || isConversationEmpty()) return;
        // Cross users have no fee lookup, so the call state is refreshed straight away.
        if (combinedConversationWrapper.getConversation().getUser().isMonkeyId()) {//Cross conv
            refreshCallFeeState();
            return;
        }
        final long uid = combinedConversationWrapper.getConversation().getUser().getUid();
        List<Long> targetUIds = new ArrayList<>();
        targetUIds.add(uid);
        GetOthersMoneyRequest request = new GetOthersMoneyRequest();
        request.setToken(oldUser.getToken());
        request.setTargetUids(targetUIds);
        ApiEndpointClient.getService().getOthersPrivateCallFee(request)
                .enqueue(new Callback<HttpResponse<GetOthersPrivateCallFeeResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetOthersPrivateCallFeeResponse>> call, Response<HttpResponse<GetOthersPrivateCallFeeResponse>> response) {
                        if (combinedConversationWrapper == null) return;
                        // On success for the same uid, the fee and fee flag are stored on the peer
                        // and a click event is logged. A free call calls onConversationMuteChanged
                        // with true and skips refreshCallFeeState; every other outcome, failures
                        // included, ends in refreshCallFeeState.
                        if (HttpRequestUtil.isDataSuccess(response)) {
                            GetOthersPrivateCallFeeResponse data = response.body().getData();
                            if (!ListUtil.isEmpty(data.getList())) {
                                GetOthersPrivateCallFeeResponse.OtherPrivateFee privateFee = data.getList().get(0);
                                if (privateFee != null && privateFee.getUserId() == uid) {
                                    combinedConversationWrapper.getConversation().getUser().setPrivateCallFee(privateFee.getPrivateCallFee());
                                    combinedConversationWrapper.getConversation().getUser().setIsPrivateCallFee(privateFee.isPrivateCallFee());
                                    StatisticUtils.create("CLICK_CALL_BTN")
                                            .addParam("receiver_gender", EventParamUtil.getRelationUserGenderParam(combinedConversationWrapper.getConversation().getUser()))
                                            .addParam("result", "true")
                                            .addParam("is_free", String.valueOf(privateFee.isFreeCall())).send();
                                    if (privateFee.isFreeCall()) {
                                        onConversationMuteChanged(combinedConversationWrapper, true);
                                        return;
                                    }
                                }
                            }
                        }
                        refreshCallFeeState();
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetOthersPrivateCallFeeResponse>> call, Throwable t) {
                        refreshCallFeeState();
                    }
                });
    }

    /**
     * Only super message conversations track greetings; the received flag changes the view but is
     * not persisted here.
     */
    private void markReceivedGreeting() {
        if (combinedConversationWrapper == null || combinedConversationWrapper.getConversation() == null)
            return;
        if (isUnavailable() || !combinedConversationWrapper.isSuperMsgConversation()) return;
        combinedConversationWrapper.getConversation().setIsReceivedGreeting(1);
        view.refreshConversation(combinedConversationWrapper);
    }

    /**
     * Unlike markReceivedGreeting, this also persists the conversation so the sent flag survives a
     * reload.
     */
    final void markSentGreeting() {
        if (combinedConversationWrapper == null || combinedConversationWrapper.getConversation() == null)
            return;
        if (isUnavailable() || !combinedConversationWrapper.isSuperMsgConversation()) return;
        Conversation conversation = combinedConversationWrapper.getConversation();
        conversation.setIsSentGreeting(1);
        view.refreshConversation(combinedConversationWrapper);
        ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<>());
    }

    /**
     * Asks the server only when a super message conversation still lacks the sent or received
     * flag. It fills just the flags still null locally, so local values win, then persists and
     * redraws.
     */
    private void fetchGreetingState() {
        if (combinedConversationWrapper == null || combinedConversationWrapper.getConversation() == null)
            return;
        if (!combinedConversationWrapper.isSuperMsgConversation()) return;
        Conversation conversation = combinedConversationWrapper.getConversation();
        if (conversation.getIsSentGreeting() != null && conversation.getIsReceivedGreeting() != null) return;
        MatchPlusRequest request = new MatchPlusRequest();
        request.setConvId(conversation.getConvId());
        request.setToken(oldUser.getToken());
        ApiEndpointClient.getService().getSingleConversation(request)
                .enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                        if (HttpRequestUtil.isDataSuccess(response) && response.body().getData().getConversationResponse() != null) {
                            Conversation resultConversation = response.body().getData().getConversationResponse().getConversation();
                            if (resultConversation.getIsReceivedGreeting() == null || resultConversation.getIsReceivedGreeting() == null)
                                return;
                            if (combinedConversationWrapper != null && combinedConversationWrapper.getConversation() != null) {
                                Conversation conversation = combinedConversationWrapper.getConversation();
                                if (conversation.getIsReceivedGreeting() == null) {
                                    conversation.setIsReceivedGreeting(resultConversation.getIsReceivedGreeting());
                                }
                                if (conversation.getIsSentGreeting() == null) {
                                    conversation.setIsSentGreeting(resultConversation.getIsSentGreeting());
                                }
                                ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<>());
                                if (isUnavailable()) return;
                                view.showConversationInfo(combinedConversationWrapper, oldMatch, appConfigInfo, oldUser);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {

                    }
                });
    }

    /**
     * A null list ends the chain with nothing shown; an empty list goes straight to
     * applyMessageList. Messages of type 131 whose reward id is in the fetched list get reclaim
     * status 1 written back into their JSON parameter. If the fetch fails, the list is shown
     * unchanged.
     */
    private void applyRewardReclaim(final List<OldConversationMessage> list, final OldConversationMessage oldMessage){
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            applyMessageList(list, oldMessage);
            return;
        }
        EventRewardHelper.getInstance().fetchRewardList(new BaseGetObjectCallback<List<String>>() {
            @Override
            public void onFetched(List<String> values) {
                for (OldConversationMessage message : list) {
                    if (message.getMsgType() == 131) {
                        String jsonString = message.getParameter();
                        if (TextUtils.isEmpty(jsonString)) {
                            continue;
                        }
                        EventTemplateParameter eventTemplateParameter = GsonConverter.fromJson(jsonString, EventTemplateParameter.class);
                        if (eventTemplateParameter != null && values.contains(eventTemplateParameter.getRewardId())) {
                            eventTemplateParameter.setReclaimStatus(1);
                            message.setParameter(GsonConverter.toJson(eventTemplateParameter));
                        }
                    }
                }

                applyMessageList(list, oldMessage);
            }

            @Override
            public void onError(String reason) {
                applyMessageList(list, oldMessage);
            }
        });


    }

    /**
     * First of the history steps: gender-verify status, then feedback, then reward reclaim, then
     * applyMessageList. Each step continues with the list as it is when its lookup fails.
     */
    final void applyGenderVerify(final List<OldConversationMessage> list, final OldConversationMessage oldMessage) {
        GenderVerifyHelper.getInstance().getGenderVerifyList(new BaseGetObjectCallback<List<GenderVerifyItem>>() {
            @Override
            public void onFetched(List<GenderVerifyItem> items) {
                SparseArray<GenderVerifyItem> verifyItemMap = new SparseArray<>();
                if (items.size() > 0) {
                    for (GenderVerifyItem item : items) {
                        // Items are keyed by id in a SparseArray; a message with no matching id
                        // keeps its current status.
                        verifyItemMap.put(item.getId(), item);
                    }
                }
                for (OldConversationMessage message : list) {
                    GenderVerifyItem verifyItem = verifyItemMap.get(message.getGenderVerifyId());
                    if (verifyItem != null) {
                        message.setGenderVerifyStatus(verifyItem.getCheckStatus());
                    }
                }
                applyFeedbackFilter(list, oldMessage);
            }

            @Override
            public void onError(String reason) {
                applyFeedbackFilter(list, oldMessage);
            }
        });
    }

    /**
     * True once the activity is destroyed or onDestroy has nulled the view.
     */
    final boolean isUnavailable() {
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    /**
     * Type 71 messages get the saved feedback selection for their qSign. Type 94 messages from an
     * old festival source are dropped through the iterator, because removing from the list inside
     * a for-each would throw. If the feedback list fails to load, the list goes straight to
     * applyMessageList and the reward step is skipped.
     */
    private void applyFeedbackFilter(final List<OldConversationMessage> list, final OldConversationMessage oldMessage) {
        HollaTeamFeedbackHelper.getInstance().loadFeedbackList(new BaseGetObjectCallback<List<HollaTeamFeedbackItem>>() {
            @Override
            public void onFetched(List<HollaTeamFeedbackItem> items) {
                Map<String, HollaTeamFeedbackItem> itemMap = new HashMap<>();
                if (items.size() > 0) {
                    for (HollaTeamFeedbackItem item : items) {
                        itemMap.put(item.getqSign(), item);
                    }
                }
                Iterator<OldConversationMessage> it = list.iterator();
                while (it.hasNext()) {
                    OldConversationMessage message = it.next();
                    if (message.getMsgType() == 71) {
                        HollaTeamCheckboxTextMessageParameter checkboxTextMessageParameter = GsonConverter.fromJson(message.getParameter(), HollaTeamCheckboxTextMessageParameter.class);
                        if (checkboxTextMessageParameter != null) {
                            HollaTeamFeedbackItem feedbackItem = itemMap.get(checkboxTextMessageParameter.getqSign());
                            if (feedbackItem != null) {
                                message.setFeedbackId(feedbackItem.getqSign());
                                message.setFeedbackSelected(feedbackItem.getSelected());
                            }
                        }
                    }
                    if (message.getMsgType() == 94) {
                        RichTextMessageParameter parameter = GsonConverter.fromJson(message.getParameter(), RichTextMessageParameter.class);
                        if (parameter != null && parameter.isOldFestivalSource()) {
                            it.remove();
                        }
                    }
                }
                applyRewardReclaim(list, oldMessage);
            }

            @Override
            public void onError(String reason) {
                applyMessageList(list, oldMessage);
            }
        });
    }

    /**
     * A limit of 0 or less means no limit. With a limit of 20, a count of 20 gives true and 19
     * gives false. The limit used depends on whether the peer is a pc girl, and the result is
     * passed to setSendButtonEnabled.
     */
    private void updateLimitReached() {
        if (isUnavailable()) return;
        if (combinedConversationWrapper == null || appConfigInfo == null) return;
        boolean isPcGirl = combinedConversationWrapper.getRelationUser().isPcGirl();
        boolean limitReached;
        if (isPcGirl) {
            limitReached = appConfigInfo.getConvMsgLimitPcg() > 0 && sentMessageCount >= appConfigInfo.getConvMsgLimitPcg();
        } else {
            limitReached = appConfigInfo.getConvMsgLimitNormal() > 0 && sentMessageCount >= appConfigInfo.getConvMsgLimitNormal();
        }
        view.setSendButtonEnabled(limitReached);
    }

    /**
     * Runs only when system notifications are off. Team conversations show the view every time;
     * other conversations show it only until the shared-preference flag is stored.
     */
    private void checkNotificationSetting() {
        if (combinedConversationWrapper == null) {
            return;
        }
        if (NotificationUtil.isNotificationEnabled(activity)) {
            return;
        }
        if (isUnavailable()) return;
        boolean hasInitialized = SharedPrefUtils.getInstance().getBoolean("HAS_CHECK_CHAT_MESSAGE_NOTIFICATION_SETTING", false);
        if (combinedConversationWrapper.isHollaTeam()) {
            view.showReconnecting();
        } else if (!hasInitialized) {
            view.showReconnecting();
            SharedPrefUtils.getInstance().putBoolean("HAS_CHECK_CHAT_MESSAGE_NOTIFICATION_SETTING", true);
        }
    }

    private void updateTranslationFlags() {
        // The peer's and user's translator languages must differ, and the config, remote config
        // and non-team peer checks must all pass.
        translateAvailable = oldUser != null
                && appConfigInfo != null && combinedConversationWrapper != null
                && DeviceUtil.isLanguageDifferent(oldUser.getTranslatorLanguage(), combinedConversationWrapper.getRelationUser().getTranslatorLanguage())
                && appConfigInfo.isSupportTranslator()
                && FirebaseRemoteConfigHelper.getInstance().isTranslateEnabled()
                && !combinedConversationWrapper.getRelationUser().isChaChaTeam();
        // && binds tighter than ||, so the conversation's own translate flag turns translation on
        // by itself: autoTranslate false with isConvTranslate true gives true.
        convTranslate = autoTranslate && combinedConversationWrapper.isDefaultConvTranslate() || combinedConversationWrapper.isConvTranslate();
        showTranslate = translateAvailable && convTranslate && combinedConversationWrapper != null && !combinedConversationWrapper.isHollaTeam();
    }

    /**
     * The fee comes from the conversation peer or, before a conversation exists, from the match,
     * with the coupon applied. With a balance of 100, a fee of 80 shows the dialog and a fee of
     * 120 does not.
     */
    private void checkCallAffordable() {
        if (isUnavailable()) return;
        int privateCallFee = 0;
        if (combinedConversationWrapper != null) {
            privateCallFee = combinedConversationWrapper.getConversation().getUser().getPrivateCallFeeWithDiscount(callCouponTicket);
        } else {
            privateCallFee = oldMatch.getPrivateCallFeeWithDiscount(callCouponTicket);
        }
        if (oldUser != null && oldUser.getMoney() >= privateCallFee) {
            view.showBlockDialog();
        }
    }

    private void createMatchConversation(final String activeType, final String textType, final String emojiId) {
        // Without a match, or while another request runs, a second call does nothing; the flag is
        // reset in both callbacks.
        if (oldMatch == null || requestInProgress) return;
        requestInProgress = true;
        String convType = "COMMON";
        // Super message matches map origin voice, recommand and online to their types and keep
        // COMMON for other origins; a non-super match from origin text becomes TEXT_MATCH.
        if (oldMatch != null && oldMatch.getSupMsg()) {
            switch (oldMatch.getOrigin()) {
                case "voice":
                    convType = "VOICE_SUP_MSG";
                    break;
                case "recommand":
                    convType = "RECOMMAND";
                    break;
                case "online":
                    convType = "VIDEO_SUP_MSG";
                    break;
                default:
                    break;
            }
        } else if (oldMatch != null && "text".equals(oldMatch.getOrigin())) {
            convType = "TEXT_MATCH";
        }
        final String a = convType;
        ConversationHelper.getInstance().createConversation(convType, oldUser, oldMatch.getUid(), oldMatch.getAppId(), new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper values) {
                requestInProgress = false;
                // Recorded before applyConversation so the first sent message is tracked with this
                // type.
                convSource = a;
                applyConversation(values, true);
                if (a == "TEXT_MATCH") {
                    Map<String, String> params = buildCommonParams();
                    params.put("active_type", activeType);
                    if ("text".equals(activeType)) {
                        params.put("text_type", textType);
                    } else if ("emoji".equals(activeType)) {
                        params.put("emoji_id", emojiId);
                    }
                    StatisticUtils.create("TEXT_MATCH_ACTIVE").addParams(params).send();
                }

                // Recommended conversations ask the server to trigger talent messages (scene 4)
                // for the peer, ignoring the response.
                if (a.equals("RECOMMAND")) {
                    TriggerMessagesRequest request = new TriggerMessagesRequest();
                    request.setToken(oldUser.getToken());
                    request.setTargetId(values.getRelationUser().getUid());
                    request.setScene(4);
                    ApiEndpointClient.getService().triggerTalentMessageForUid(request)
                            .enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
                }
            }

            @Override
            public void onError(String reason) {
                logger.error(reason);
                requestInProgress = false;
                // duplicate_request means a conversation already exists. It is looked up by peer
                // uid, then by the match's conversation id, and applied; the new-friend entry is
                // deleted on the uid path.
                if ("duplicate_request".equals(reason) && oldMatch != null && combinedConversationWrapper == null) {
                    ConversationHelper.getInstance().getConversation(oldMatch.getUid(), new BaseGetObjectCallback<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(CombinedConversationWrapper wrapper) {
                            if (oldMatch == null) return;
                            convSource = null;
                            FriendUserHelper.getInstance().deleteNewFriendUser(oldMatch.getUid(), new BaseSetObjectCallback.SimpleCallback<>());
                            applyConversation(wrapper, true);
                        }

                        @Override
                        public void onError(String reason) {
                            if (oldMatch == null || TextUtils.isEmpty(oldMatch.getConversationId()))
                                return;
                            ConversationHelper.getInstance().getConversation(oldMatch.getConversationId(), true,
                                    new BaseGetObjectCallback<CombinedConversationWrapper>() {
                                        @Override
                                        public void onFetched(CombinedConversationWrapper wrapper) {
                                            convSource = null;
                                            applyConversation(wrapper, true);
                                        }

                                        @Override
                                        public void onError(String reason) {
                                            logger.error(reason);
                                        }
                                    });
                        }
                    });
                } else if ("out_of_money".equals(reason)) {
                    // Without money, queued sends are dropped so they cannot replay later, and the
                    // store dialog shows the balance and the unlock price.
                    if (isUnavailable()) return;
                    pendingTexts.clear();
                    pendingEmojis.clear();
                    pendingPhotos.clear();
                    if (oldUser == null || appConfigInfo == null) return;
                    view.showStoreTipDialog(StoreTip.common, AppConstant.EnterSource.sup_msg, oldUser.getMoney(), appConfigInfo.getUnlockUserConvPrice(), "");
                }
            }
        });
    }

    /**
     * Cross matches that are not super messages reuse an existing conversation, looked up by uid
     * and then by conversation id. Super message cross matches create one with the origin-mapped
     * type and record CROSS_SUP_MSG as its source.
     */
    private void createCrossConversation() {
        if (!oldMatch.getSupMsg()) {
            ConversationHelper.getInstance().getConversation(oldMatch.getUid(), new BaseGetObjectCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(CombinedConversationWrapper wrapper) {
                    convSource = null;
                    if (oldMatch != null) {
                        FriendUserHelper.getInstance().deleteNewFriendUser(oldMatch.getUid(), new BaseSetObjectCallback.SimpleCallback<>());
                    }
                    applyConversation(wrapper, true);
                }

                @Override
                public void onError(String reason) {
                    if (oldMatch == null || TextUtils.isEmpty(oldMatch.getConversationId()))
                        return;
                    ConversationHelper.getInstance().getConversation(oldMatch.getConversationId(), true,
                            new BaseGetObjectCallback<CombinedConversationWrapper>() {
                                @Override
                                public void onFetched(CombinedConversationWrapper wrapper) {
                                    convSource = null;
                                    applyConversation(wrapper, true);
                                }

                                @Override
                                public void onError(String reason) {

                                }
                            });
                }
            });
        } else {
            String convType = "COMMON";
            if (oldMatch != null && oldMatch.getSupMsg()) {
                switch (oldMatch.getOrigin()) {
                    case "voice":
                        convType = "VOICE_SUP_MSG";
                        break;
                    case "recommand":
                        convType = "RECOMMAND";
                        break;
                    case "online":
                        convType = "VIDEO_SUP_MSG";
                        break;
                    default:
                        break;
                }
            }
            ConversationHelper.getInstance().createConversation(convType, oldUser, oldMatch.getUid(), oldMatch.getAppId(), new BaseGetObjectCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(CombinedConversationWrapper values) {
                    convSource = "CROSS_SUP_MSG";
                    applyConversation(values, true);
                }

                @Override
                public void onError(String reason) {

                }
            });
        }
    }

    /**
     * Shared event parameters built from the user, match and conversation; callers add their own
     * keys to the returned map.
     */
    final Map<String, String> buildCommonParams() {
        return ConversationCommonParamFactory.buildRecipientParams(oldUser, oldMatch, combinedConversationWrapper);
    }

    private void loadHistory(final OldConversationMessage oldMessage) {
        // Without a conversation only the refresh indicator of a first-page load is stopped; there
        // is nothing to load.
        if (combinedConversationWrapper == null) {
            if (oldMessage == null) {
                view.setRefreshing(false);
            }
            return;
        }
        // Team conversations skip the account settings fetch and load local pages directly.
        if (combinedConversationWrapper.isHollaTeam()) {
            loadLocalMessages(oldMessage);
            return;
        }
        // autoTranslate is refreshed before the page loads, so the translation flags
        // applyMessageList computes use the current setting; on error the previous value stays.
        AccountSwitchHelper.getInstance().fetchSettings(new BaseGetObjectCallback<AccountSwitchResponse>() {
            @Override
            public void onFetched(AccountSwitchResponse values) {
                autoTranslate = values.isAutoTranslate();
                loadLocalMessages(oldMessage);
            }

            @Override
            public void onError(String reason) {
                loadLocalMessages(oldMessage);
            }
        });
    }

    /**
     * Returns the parameter's emoji id only for the user's own message in this conversation whose
     * parameter parses and whose invalidEmoji check is true; every other case gives 0.
     */
    private int getSentEmojiId(OldConversationMessage message) {
        if (message != null
                && combinedConversationWrapper != null && combinedConversationWrapper.getConversation() != null
                && combinedConversationWrapper.getConversation().getConvId().equals(message.getConvId())
                && oldUser != null && message.getSenderUid() == oldUser.getUid()) {
            String parameter = message.getParameter();
            if (TextUtils.isEmpty(parameter)) return 0;
            TextChatMessageParameter textChatMessageParameter = GsonConverter.fromJson(parameter, TextChatMessageParameter.class);
            if (textChatMessageParameter != null && textChatMessageParameter.invalidEmoji()) {
                return textChatMessageParameter.getEmojiId();
            }
        }
        return 0;
    }

    /**
     * Skipped without a peer, while a photo uploads, or while the cached profile's updateAt has
     * not expired. Cross users load through CrossLoadDataHelper and others through
     * GetOtherInformationHelper. Both keep the local online value and redraw only when the fetched
     * profile differs.
     */
    private void refreshRelationUser() {
        if (combinedConversationWrapper == null || combinedConversationWrapper.getConversation() == null
                || combinedConversationWrapper.getConversation().getUser() == null)
            return;
        if (photoUploading)
            return;
        final RelationUser a = combinedConversationWrapper.getConversation().getUser();
        if (!TimeUtil.isExpired(a.getUpdateAt())) {
            return;
        }
        final long uid = combinedConversationWrapper.getConversation().getUser().getUid();
        if (a.isMonkeyId()) {
            List<Long> targetIds = new ArrayList<>();
            targetIds.add(uid);
            CrossLoadDataHelper.getInstance().loadCrossUsers(targetIds, new BaseGetObjectCallback<List<GetOldOtherUserV3Response>>() {
                @Override
                public void onFetched(List<GetOldOtherUserV3Response> resultList) {
                    // The cross path stamps updateAt and persists the profile even when it equals
                    // the cached one, which restarts the expiry window.
                    RelationUser result = resultList.get(0).getRelationUser(true);
                    result.setUpdateAt(TimeUtil.currentTime());
                    result.setOnline(a.getOnline());
                    ConversationHelper.getInstance().setRelationUser(result);
                    if (a.equals(result) || isUnavailable()) return;
                    combinedConversationWrapper.getConversation().setUser(result);
                    combinedConversationWrapper.getRelationUser().setRelationUser(result);
                    combinedConversationWrapper.getConversationWrapper().setRelationUserWrapper(result);
                    view.showConversationInfo(combinedConversationWrapper, oldMatch, appConfigInfo, oldUser);
                }

                @Override
                public void onError(String reason) {

                }
            });
        } else {
            GetOtherInformationHelper.getInstance().getRelationUser(uid, new BaseGetObjectCallback<RelationUser>() {
                @Override
                public void onFetched(RelationUser result) {
                    // The regular path persists and redraws only a profile that differs from the
                    // cached one.
                    if (a.equals(result) || isUnavailable()) return;
                    result.setOnline(a.getOnline());
                    ConversationHelper.getInstance().setRelationUser(result);
                    combinedConversationWrapper.getConversation().setUser(result);
                    combinedConversationWrapper.getRelationUser().setRelationUser(result);
                    combinedConversationWrapper.getConversationWrapper().setRelationUserWrapper(result);
                    view.showConversationInfo(combinedConversationWrapper, oldMatch, appConfigInfo, oldUser);
                }

                @Override
                public void onError(String reason) {

                }
            });
        }
    }

    /**
     * Stores the free-unlock count for getUnreadCount; errors leave the previous value.
     */
    private void loadTaskRewardNum() {
        TaskRewardHelper.INSTANCE.refreshFreeUnlockChatNumber(new BaseGetObjectCallback<Integer>() {
            @Override
            public void onFetched(Integer values) {
                taskRewardNum = values;
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    @Override
    public void onStartChat() {
        if (oldUser == null) return;
        // Without a conversation the add-friend request waits: pendingAddFriend makes
        // applyConversation run onStartCallRequest once creation succeeds.
        if (combinedConversationWrapper == null) {
            pendingAddFriend = true;
            createMatchConversation("add_friend", "", "");
        } else {
            onStartCallRequest();
        }
    }

    @Override
    public void onInputFocus() {
        // The report dialog shows when the screen is gone or there is no conversation; otherwise
        // the private call fee is checked.
        if (isUnavailable() || isConversationEmpty()) {
            view.showReportDialog();
        } else {
            checkPrivateCallFee();
        }
    }

    @Override
    public void onLoadMoreMessages() {
        if (isUnavailable()) return;
        if(oldUser == null || isConversationEmpty()) return;
        AppConstant.EnterSource source;
        // The store opens with the pc-popup source for pc girl conversations, with scene
        // unlock_chat when the peer's unlock flag is set, and with the call price after coupon
        // discount.
        if (combinedConversationWrapper.isPcGirlConv()) {
            source = AppConstant.EnterSource.pc_popup;
        } else {
            source = AppConstant.EnterSource.pc_popup_normal;
        }
        String scene = "";
        if (combinedConversationWrapper.getConversation().getUser().getUnlockConv() && combinedConversationWrapper.isPcGirlConv()) {
            scene = "unlock_chat";
        }
        int money = CallCouponHelper.getInstance().calculatePrice(combinedConversationWrapper.getPrivateCallFee(), combinedConversationWrapper.getIsPrivateCallFee(), callCouponTicket);
        ActivityUtil.openStore(activity, source, oldUser.getMoney(), money, "", StoreTip.common, scene);
    }

    @Override
    public RelationUser getRelationUser() {
        // Falls back to the match's relation user until a conversation is applied.
        return combinedConversationWrapper != null ? combinedConversationWrapper.getRelationUser().getRelationUser() : oldMatch.getRelationUser();
    }

    @Override
    public void sendEmojiSticker(EmojiSticker sticker) {
        // The sticker is shown first; with no conversation yet, sendEmojiMessage stops before the
        // network call, and the sticker is queued while a conversation is created.
        sendStickerMessage(sticker);
        if (combinedConversationWrapper == null) {
            pendingEmojis.add(sticker);
            createMatchConversation("emoji", "", String.valueOf(sticker.getId()));
        }
    }

    @Override
    public void onMessageClick(OldConversationMessage message, int emojiId) {
        if (message == null) return;
        // A positive emoji id resends the emoji under the message key. A media message is uploaded
        // again only when its full url is a local file path rather than a network url. Anything
        // else is resent as text under the same key.
        if (emojiId > 0) {
            sendEmojiMessage(emojiId, message.getKey(), true);
        } else if (message.isMediaMessage()) {
            MediaMessageParameter messageParameter = message.getMediaMessageParameter();
            if (messageParameter == null) {
                return;
            }
            if (!URLUtil.isNetworkUrl(messageParameter.getFullUrl())) {
                MessagePhoto photo = new MessagePhoto(new File(messageParameter.getFullUrl()), messageParameter.getWidth(), messageParameter.getHeight());
                sendPhotoInternal(photo, message.getKey(), true);
            }
        } else {
            sendTextMessage(message.getBody(), message.getKey(), true);
        }
    }

    @Override
    public void sendPhotoMessage(MessagePhoto messagePhoto) {
        if (messagePhoto == null) return;
        // Shown first, then queued while a conversation is created if none exists, the same
        // pattern as sendEmojiSticker.
        sendPhotoInternal(messagePhoto, "", false);
        if (combinedConversationWrapper == null) {
            pendingPhotos.add(messagePhoto);
            createMatchConversation("photo", "", "");
        }
    }

    @Override
    public void onConversationMuteChanged(final CombinedConversationWrapper wrapper, boolean muted) {
        if (isUnavailable()) return;
        if (isConversationEmpty()) return;
        // Applies the flag to the held conversation; the passed wrapper is not used.
        view.setConversationPinned(combinedConversationWrapper, muted);
    }

    @Override
    public CombinedConversationWrapper getConversationWrapper() {
        return combinedConversationWrapper;
    }

    @Override
    public void onMessageRead(final OldConversationMessage message, boolean isTranslate) {
        if (isConversationEmpty()) return;
        if (oldUser == null) return;
        // isTranslate true translates into the peer's language with the user as sender; false
        // translates into the user's language with the peer as sender.
        String targetLanguage = isTranslate ? combinedConversationWrapper.getRelationUser().getTranslatorLanguage() : oldUser.getTranslatorLanguage();
        long senderUid = isTranslate ? oldUser.getUid() : combinedConversationWrapper.getRelationUser().getUid();
        long receiverUid = isTranslate ? combinedConversationWrapper.getRelationUser().getUid() : oldUser.getUid();
        TranslationHelper.getInstance().translateText(targetLanguage, message.getBody(), new TranslationExtraContent(senderUid, receiverUid, combinedConversationWrapper.getConversation().getConvId()), new BaseSetObjectCallback<String>() {
            // The translation arrives on the HTTP client's thread; the list is changed on the main thread.
            @Override
            public void onFinished(String tr) {
                ThreadExecutor.runOnUiThread(() -> {
                    if (isUnavailable()) return;
                    message.setTranslateText(tr);
                    view.appendMessage(message);
                });
            }

            @Override
            public void onError(String reason) {
                ThreadExecutor.runOnUiThread(() -> {
                    if (isUnavailable()) return;
                    message.setTranslateText(null);
                    view.appendMessage(message);
                });
            }
        });
    }

    @Override
    public void onUserIdReceived(final long rewardId) {
        if (oldUser == null) return;
        GetRewardRequest request = new GetRewardRequest();
        request.setToken(oldUser.getToken());
        request.setRewardId(rewardId);
        ApiEndpointClient.getService().getReward(request)
                .enqueue(new Callback<HttpResponse<GetRewardResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetRewardResponse>> call, Response<HttpResponse<GetRewardResponse>> response) {
                        if (HttpRequestUtil.isDataSuccess(response)) {
                            ChatRewardHelper.getInstance().setRewardId(rewardId, new BaseSetObjectCallback.SimpleCallback<>());
                            GetRewardResponse getRewardResponse = response.body().getData();
                            // Result 1 updates the balance and score and persists the user before
                            // any view checks. If money goes from 50 to 70 and the score is
                            // unchanged, gemsDiff is 20 and type is gems; pointsDiff then takes 20
                            // as well, so EASTER_CLAIM reports amount 20. When the score also
                            // rises, type becomes points and amount is the points gain.
                            if (getRewardResponse.getResult() == 1 && oldUser != null) {
                                int gemsDiff = 0;
                                int pointsDiff = 0;
                                String dimension = "";
                                int updatedMoney = getRewardResponse.getMoney();
                                gemsDiff = updatedMoney - oldUser.getMoney();
                                oldUser.setMoney(updatedMoney);
                                int updatedScore = getRewardResponse.getScore();
                                pointsDiff = updatedScore - oldUser.getMatchScore();
                                oldUser.setMatchScore(updatedScore);
                                CurrentUserHelper.getInstance().set(oldUser, new BaseSetObjectCallback.SimpleCallback<OldUser>());
                                if (isUnavailable()) return;
                                if (gemsDiff > 0) {
                                    view.updateOnlineStatus(gemsDiff);
                                    dimension = "gems";
                                } else {
                                    gemsDiff = 0;
                                }
                                if (pointsDiff > 0) {
                                    view.showUnreadCount(pointsDiff);
                                    dimension = "points";
                                } else {
                                    pointsDiff = gemsDiff;
                                }
                                if (getRewardResponse.isEasterEvent()) {
                                    StatisticUtils.create("EASTER_CLAIM")
                                            .addParam("source", "ht_msg")
                                            .addParam("type", dimension)
                                            .addParam("amount", String.valueOf(pointsDiff)).send();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetRewardResponse>> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onMessageRetry() {
        // Rejects the peer's video permission request, applies the returned wrapper and logs the
        // refuse click.
        ConversationHelper.getInstance().rejectVideoPermission(oldUser, combinedConversationWrapper, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                onConversationChanged(wrapper);

                StatisticUtils.create("VIDEO_CHAT_PERMISSION_RECEIVED_CLICK")
                        .addParams(ConversationCommonParamFactory.buildConversationParams(combinedConversationWrapper))
                        .addParam("click", "refuse")
                        .send();
            }

            @Override
            public void onError(String reason) {

            }
        });

    }

    @Override
    public void onRefresh() {
        // Cancels the user's own video permission request and applies the returned wrapper.
        ConversationHelper.getInstance().cancelVideoPermission(oldUser, combinedConversationWrapper, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                onConversationChanged(wrapper);
                StatisticUtils.create("VIDEO_CHAT_PERMISSION_REVOKE")
                        .addParams(ConversationCommonParamFactory.buildConversationParams(combinedConversationWrapper)).send();
            }

            @Override
            public void onError(String reason) {

            }
        });
    }

    /**
     * Builds a MSG_SEND event with conversation and peer details. Type 1 is logged as text and
     * others as voice, unless an emoji id or a media message overrides it. Only plain texts add
     * the sensitive flag and feed trackConvertedReply.
     */
    public void trackMessageSentDetail(OldConversationMessage message, int emojiId) {
        Map<String, String> params = new HashMap<>();
        params.put("convo_id", combinedConversationWrapper.getConversation().getConvId());
        params.put("convo_create_date", TimeUtil.formatDate(combinedConversationWrapper.getConversation().getCreatedAt() / 1000));
        params.put("convo_create_source", String.valueOf(combinedConversationWrapper.getConversation().getAddScene()));
        params.put("convo_create_time", TimeUtil.formatTime(combinedConversationWrapper.getConversation().getCreatedAt()));
        params.put("with_uid", String.valueOf(combinedConversationWrapper.getRelationUser().getUid()));
        params.put("with_dwh_app_id",String.valueOf(combinedConversationWrapper.getRelationUser().getManageAppId()));
        params.put("with_gender", combinedConversationWrapper.getRelationUser().getGender());
        params.put("with_country", combinedConversationWrapper.getRelationUser().getCountry());
        params.put("with_age", String.valueOf(combinedConversationWrapper.getRelationUser().getAge()));
        params.put("with_os", combinedConversationWrapper.getRelationUser().getDeviceType());
        params.put("message_id", String.valueOf(message.getMessageId()));
        String msgType = message.getMsgType() == 1 ? "text" : "voice";

        if (emojiId > 0) {
            params.put("emoji_id", String.valueOf(emojiId));
            msgType = "emoji";
        } else if (message.isMediaMessage()) {
            msgType = "image";
        } else {
            params.put("sensitive", String.valueOf(!message.isSendPass()));
            trackConvertedReply("text", "");
        }

        params.put("msg_content_type", msgType);
        params.put("enter_convo_source", combinedConversationWrapper.getFromLabel());
        LikeStatus likeStatus = combinedConversationWrapper.getRelationUser().getRelationUser().getLikeStatus();
        if (LikeStatus.isMultiLike(likeStatus)) {
            params.put("like_type", "both");
        } else if (LikeStatus.isLiked(likeStatus)) {
            params.put("like_type", "single");
        } else {
            params.put("like_type", "neither");
        }
        boolean isReply = false;
        OldConversationMessage targetMessage = null;
        // The new message is expected to be last, so the scan starts one before it and walks back
        // to the newest type-1 message. For held messages [peerText, mine], index 0 is the peer's,
        // so is_reply is true and reply_duration is the gap between the two creation times.
        if (null != messages && null != oldUser && messages.size() > 1) {
            for (int i = messages.size() - 2; i >= 0; i--) {
                targetMessage = messages.get(i);
                if (null == oldUser || targetMessage == null || targetMessage.getMsgType() != 1)
                    continue;
                isReply = !(targetMessage.getSenderUid() == oldUser.getUid());
                break;
            }
        }
        params.put("is_reply", String.valueOf(isReply));
        if (isReply) {
            params.put("reply_duration", TimeUtil.formatDuration(message.getCreateAt() - targetMessage.getCreateAt()));
            params.put("reply_agency_series_id", String.valueOf(getAgencySeriesId(targetMessage.getParameter())));
        }
        params.put("with_agency_type", combinedConversationWrapper.getConversation().getUser().getPcGirlAgencyTypeToString());
        StatisticUtils.create("MSG_SEND").addParams(params).send();
    }

    @Override
    public void onVideoCallEnd() {
        if (isConversationEmpty()) return;
        if (oldUser == null) return;
        // Accepts the peer's video permission request, applies the returned wrapper and logs the
        // agree click.
        ConversationHelper.getInstance().acceptVideoPermission(oldUser, combinedConversationWrapper, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                onConversationChanged(wrapper);
                StatisticUtils.create("VIDEO_CHAT_PERMISSION_RECEIVED_CLICK")
                        .addParams(ConversationCommonParamFactory.buildConversationParams(combinedConversationWrapper))
                        .addParam("click", "agree")
                        .send();
            }

            @Override
            public void onError(String reason) {

            }
        });
    }

    @Override
    public void onVideoCallRequest() {
        if (oldUser == null) return;
        if (combinedConversationWrapper == null) return;
        Map<String, String> params = buildCommonParams();
        view.showMatchSuccess();
        MuteConversationRequest request = new MuteConversationRequest();
        request.setToken(oldUser.getToken());
        request.setConvId(combinedConversationWrapper.getConversation().getConvId());
        // Toggles notification mute: a muted conversation is unmuted and the rest are muted. On
        // success both the conversation and the wrapper get the new state and it is persisted; a
        // failure or error shows the conversation detail. The statistic records the requested
        // action right away, before any response.
        if (combinedConversationWrapper.isNotificationMuted()) {
            ApiEndpointClient.getService().unmuteConversation(request)
                    .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                            if (isUnavailable()) return;
                            if (HttpRequestUtil.isSuccess(response)) {
                                Conversation conversation = combinedConversationWrapper.getConversation();
                                conversation.setIsNotificationMuted(false);
                                ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<>());
                                combinedConversationWrapper.muteNotification(false);
                                view.updateConversationMuted(combinedConversationWrapper, combinedConversationWrapper.isNotificationMuted());
                            } else {
                                view.showConversationDetail(combinedConversationWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                            if (isUnavailable()) return;
                            view.showConversationDetail(combinedConversationWrapper);
                        }
                    });
            params.put("action", "unmute");
        } else {
            ApiEndpointClient.getService().muteConversation(request)
                    .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                            if (isUnavailable()) return;
                            if (HttpRequestUtil.isSuccess(response)) {
                                Conversation conversation = combinedConversationWrapper.getConversation();
                                conversation.setIsNotificationMuted(true);
                                ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<>());
                                combinedConversationWrapper.muteNotification(true);
                                view.updateConversationMuted(combinedConversationWrapper, combinedConversationWrapper.isNotificationMuted());
                            } else {
                                view.showConversationDetail(combinedConversationWrapper);
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                            if (isUnavailable()) return;
                            view.showConversationDetail(combinedConversationWrapper);
                        }
                    });
            params.put("action", "mute");
        }
        StatisticUtils.create("TEXT_MATCH_MUTE_SETTING").addParams(params).send();
    }

    @Override
    public void onBlockUser() {
        // An empty list reloads the newest page; otherwise the page older than the first held
        // message is loaded.
        if (messages.isEmpty()) {
            loadHistory(null);
        } else {
            loadHistory(messages.get(0));
        }
    }

    @Override
    public void submitAnswer(SubmitAnswerRequest request, OldConversationMessage message) {
        // Fills token and peer uid and clears msg before sending; the response is ignored.
        if (oldUser == null || combinedConversationWrapper == null
                || combinedConversationWrapper.getRelationUser() == null) return;
        request.setToken(oldUser.getToken());
        request.setTargetUid(combinedConversationWrapper.getRelationUser().getUid());
        request.setMsg(null);
        ApiEndpointClient.getService().submitAnswer(request)
                .enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    @Override
    public int getUnreadCount() {
        return taskRewardNum;
    }

    @Override
    public void setTyping(boolean typing) {
        if (combinedConversationWrapper == null
                || combinedConversationWrapper.getConversation() == null)
            return;
        if (isUnavailable()) return;
        // Stores the flag as the conversation's translate setting, persists it and recomputes the
        // flags, so showTranslate already reflects it when passed to the view. Turning it off
        // before the guide flag is set also calls showNetworkError.
        Conversation conversation = combinedConversationWrapper.getConversation();
        conversation.setIsConvTranslate(typing);
        ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<Conversation>());
        updateTranslationFlags();
        view.setVideoCallEnabled(showTranslate);
        boolean hasShown = SharedPrefUtils.getInstance().getBooleanFlag("HAS_SHOW_CHAT_MESSAGE_TRANSLATE_GUIDE");
        if (!typing && !hasShown) {
            view.showNetworkError();
        }
        String action = typing ? "open" : "close";
        StatisticUtils.create("CONVO_TRANSLATION_SETTING")
                .addParams(buildCommonParams())
                .addParam("action", action).send();
    }

    @Override
    public void sendGift(Gift gift) {
        // Refreshes the manager's conversation when one exists; otherwise the manager keeps
        // whatever it was last given.
        if (combinedConversationWrapper != null)
            sendGiftManager.setConversation(oldUser, combinedConversationWrapper);
        sendGiftManager.sendGift(gift, true);
    }

    @Override
    public void onReportUser() {
        if (isUnavailable()) return;
        view.resetInputBox();
    }

    @Override
    public void onVideoCallAccept() {
        if (isUnavailable()) return;
        view.showConversationTitle(combinedConversationWrapper);
    }

    @Override
    public void onConversationLoaded(final CombinedConversationWrapper wrapper) {
        if (oldUser == null) {
            return;
        }
        // Sends an unmatch for the held conversation's peer through the cross endpoint for cross
        // users and the regular one otherwise. The uid comes from the held wrapper, not the
        // argument. Success marks the chat unmatched and removes the uid from the relation lists
        // before the screen check.
        UnmatchRequest request = new UnmatchRequest();
        request.setToken(oldUser.getToken());
        final long uid = combinedConversationWrapper.getRelationUser().getUid();
        request.setTargetUid(uid);
        request.setSource("convo");
        Callback callback = new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    unmatched = true;
                    UserRelationUtils.Companion.deleteUidWithAllList(uid);
                    if (isUnavailable()) return;
                    // No unmatch card exists in this version; the chat closes as it does when the
                    // server reports the unmatch (onUnmatchEvent).
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
            }
        };
        if (combinedConversationWrapper.getConversation().getUser().isMonkeyId()) {
            ApiEndpointClient.getService().crossUnmatch(request).enqueue(callback);
        } else {
            ApiEndpointClient.getService().unmatch(request).enqueue(callback);
        }
    }

    @Override
    public void onDeleteConversation() {
        // Requests video permission from the peer and applies the returned wrapper.
        ConversationHelper.getInstance().requestVideoPermission(oldUser, combinedConversationWrapper, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                onConversationChanged(wrapper);
                StatisticUtils.create("VIDEO_CHAT_PERMISSION_REQUEST")
                        .addParams(ConversationCommonParamFactory.buildConversationParams(combinedConversationWrapper)).send();
            }

            @Override
            public void onError(String reason) {

            }
        });
    }

    @Override
    public void sendFeedback(final HollaTeamFeedbackItem feedbackItem, final String convId) {
        if (oldUser == null) {
            return;
        }
        SubmitFeedBackRequest request = new SubmitFeedBackRequest();
        request.setToken(oldUser.getToken());
        // The convId argument is sent as the qSign. On success the selection is saved locally,
        // which applyFeedbackFilter uses to mark type 71 messages on later loads.
        request.setqSign(convId);
        request.setSelected(feedbackItem.getValue());
        ApiEndpointClient.getService().submitFeedBack(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    feedbackItem.setqSign(convId);
                    feedbackItem.setSelected(feedbackItem.getValue());
                    HollaTeamFeedbackHelper.getInstance().setFeedbackItem(feedbackItem, new BaseSetObjectCallback.SimpleCallback<>());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDetach() {
        if (oldUser == null) return;
        // Opens the gift list. Without a conversation it also marks the gift action pending and
        // creates one; applyConversation then calls onDetach again, so the list is asked for once
        // now and once after creation.
        if (combinedConversationWrapper != null) {
            sendGiftManager.setConversation(oldUser, combinedConversationWrapper);
            if (combinedConversationWrapper.isTextConversation()) {
                StatisticUtils.create("TEXT_MATCH_GIFT_SEND")
                        .addParam("send_person", "request")
                        .addParams(buildCommonParams()).send();
            }
        } else {
            pendingSendGift = true;
            createMatchConversation("send_gift", "", "");
        }
        sendGiftManager.showGiftList();
    }

    @Override
    public OldUser getPeerUser() {
        return oldUser;
    }

    @Override
    public void onConversationChanged(@Nullable CombinedConversationWrapper wrapper) {
        // Ignored until a conversation exists. A non-null wrapper replaces the held one, and the
        // match is cleared either way. The video call button shows when match plus is enabled, or
        // when a match plus request was received and not yet completed.
        if (combinedConversationWrapper == null || combinedConversationWrapper.getConversation() == null || isUnavailable())
            return;
        if (wrapper != null) {
            combinedConversationWrapper = wrapper;
            view.refreshConversation(combinedConversationWrapper);
        }
        oldMatch = null;
        boolean showVideoCall = AppInformationHelper.getInstance().isEnableMatchPlus();
        view.setVideoCallVisible(combinedConversationWrapper, showVideoCall || (combinedConversationWrapper.getConversation().hasReceiveMatchPlusRequest() && !combinedConversationWrapper.getConversation().isMatchPlus()));
    }

    @Override
    public void onStartCallRequest() {
        if (oldUser == null) return;
        if (combinedConversationWrapper == null || combinedConversationWrapper.getConversation() == null)
            return;
        AddFriendInConversationRequest request = new AddFriendInConversationRequest();
        request.setToken(oldUser.getToken());
        // Uses the match uid while the match is still set, otherwise the conversation peer's uid;
        // super message conversations add the source.
        request.setTargetUid(oldMatch != null ? oldMatch.getUid() : getRelationUser().getUid());
        if (combinedConversationWrapper.isSuperMsgConversation()) {
            request.setSource("super_message");
        }
        ApiEndpointClient.getService().addFriendInConversation(request)
                .enqueue(new Callback<HttpResponse<AddFriendInConversationResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<AddFriendInConversationResponse>> call, Response<HttpResponse<AddFriendInConversationResponse>> response) {
                        if (isUnavailable()) return;
                        // On success the view gets the result and the new like status is stored on
                        // the relation user and persisted.
                        if (HttpRequestUtil.isDataSuccess(response)) {
                            view.onAddFriendResult(response.body().getData());
                            RelationUser relationUser = getRelationUser();
                            relationUser.setLikeStatus(response.body().getData().getLikeStatus());
                            ConversationHelper.getInstance().setRelationUser(relationUser);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<AddFriendInConversationResponse>> call, Throwable t) {

                    }
                });

    }

    @Override
    public void showGiftList() {
        // Loads the super conversation gift list for the peer and shows it with the preselected
        // gift.
        if (oldUser == null || getRelationUser() == null) return;
        SuperConvGiftListHelper.getInstance().loadSuperConvGifts(oldUser, getRelationUser().getUid(),
                new SuperConvGiftListHelper.HelperCallback() {
                    @Override
                    public void onGiftsLoaded(List<Gift> allGiftList, Gift selectedGift) {
                        if (isUnavailable()) return;
                        view.showGiftList(allGiftList, selectedGift);
                    }
                });
    }

    @Override
    public void onGiftPanelOpen() {
        if (isUnavailable()) return;
        // Hands the current translation availability and setting to the bottom bar.
        view.setBottomBarVisible(translateAvailable, convTranslate);
    }

    @Override
    public void onBackgroundEnter() {
        if (isUnavailable()) return;
        if (isConversationEmpty()) return;
        // Only team conversations reload here.
        if (!combinedConversationWrapper.isHollaTeam()) return;
        refreshMessage();
    }

    @Override
    public void onTextSend(String gender) {
        if (combinedConversationWrapper == null) return;
        // The gender argument is not sent; the event's receiver_gender comes from the peer's
        // profile.
        StatisticUtils.create("PC_POPUP").addParam("action","action").addParam("receiver_gender",EventParamUtil.getRelationUserGenderParam(combinedConversationWrapper.getConversation().getUser())).send();
    }

    @Override
    public void onInputChanged(String emojiId, boolean isTranslate) {
        if (oldUser == null || combinedConversationWrapper == null) return;
        // A numeric id is looked up as a gift keyed by the user's uid when isTranslate is true and
        // the peer's uid otherwise, and its animation plays. Non-numeric ids are ignored.
        if (StringUtil.isNumeric(emojiId)) {
            final long uid = isTranslate ? oldUser.getUid() : combinedConversationWrapper.getConversation().getUser().getUid();
            GiftDataHelper.getInstance().getGiftItem(Integer.valueOf(emojiId), String.valueOf(uid),
                    new GiftDataHelper.GetGiftItemCallback() {
                        @Override
                        public void onGiftItem(Gift gift, String convId) {
                            if (isUnavailable() || gift == null) return;
                            view.showGiftAnimation(gift);
                        }

                        @Override
                        public void onError(String reason) {
                            logger.error("clickMsgGift: reason = {}", reason);
                        }
                    });
        }
    }

    @Override
    public void onGiftSelected(Gift gift) {
        if (isUnavailable()) return;
        // Shares the single-flight guard; the animation plays before the gift conversation is
        // created from the match.
        if (requestInProgress) return;
        requestInProgress = true;
        view.showGiftAnimation(gift);
        ConversationHelper.getInstance().createGiftConversation(oldUser, oldMatch, gift,
                new BaseGetObjectCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(final CombinedConversationWrapper values) {
                        requestInProgress = false;
                        String convType = "COMMON";
                        if (oldMatch != null && oldMatch.getSupMsg()) {
                            switch (oldMatch.getOrigin()) {
                                case "voice":
                                    convType = "VOICE_SUP_MSG";
                                    break;
                                case "recommand":
                                    convType = "RECOMMAND";
                                    break;
                                case "online":
                                    convType = "VIDEO_SUP_MSG";
                                    break;
                                default:
                                    break;
                            }
                        }
                        convSource = convType;
                        // applyConversation clears oldMatch, so read the flag first
                        boolean fakeMatch = oldMatch != null && oldMatch.isFakeMatch();
                        applyConversation(values, true);

                        // Pc girl conversations reached through a fake match get a local unlock
                        // message naming the peer.
                        if (values.isPcGirlConv() && fakeMatch) {
                            String displayMsg = ResourceUtil.getString(2132019598, values.getRelationUser().getAvailableName());
                            ConversationMessageHelper.getInstance().addUnlockConvMessage(values, displayMsg);
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        requestInProgress = false;
                    }
                });
    }

    @Override
    public void onCreate() {
        // The first user load configures the gift manager and, when trackClick is set, logs
        // CHAT_MSG_CLICK to both analytics sinks before scrolling to the bottom.
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onError() {
                logger.warn("error occurs when get current user");
            }

            @Override
            public void onFetched(OldUser values) {
                if (isUnavailable()) return;
                oldUser = values;
                if (combinedConversationWrapper != null) {
                    sendGiftManager.setConversation(oldUser, combinedConversationWrapper);
                    view.dismissGiftPanel();
                }
                if (trackClick && combinedConversationWrapper != null) {
                    // talent_uid is the peer uid only for pc girl peers, and empty otherwise.
                    String talentUid = combinedConversationWrapper.getConversation().getUser().getIsPcGirl() ? String.valueOf(combinedConversationWrapper.getConversation().getUser().getUid()) : "";
                    String convFrom = combinedConversationWrapper.getFromLabel();
                    String eventFrom = greetingEntry ? "greetings" : convFrom;
                    AnalyticsUtil.getInstance().logEventWithExtras("CHAT_MSG_CLICK", buildCommonParams(), "talent_uid", talentUid, "from", eventFrom);
                    DwhAnalyticUtil.getInstance().logEventWithExtras("CHAT_MSG_CLICK", buildCommonParams(), "talent_uid", talentUid, "from", eventFrom);
                }
                view.scrollToBottom();
            }

            @Override
            public void onNeedLogin() {
                if (isUnavailable()) return;
                view.onNeedLogin();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConvChangeEvent(SingleConvChangeMessageEvent event) {
        if (event == null) return;
        if (event.getConversationWrapper() == null) return;
        if (combinedConversationWrapper == null) return;
        // Only events for the same conversation id are applied.
        if (!Objects.equals(combinedConversationWrapper.getConversation().getConvId(), event.getConversationWrapper().getConversation().getConvId()))
            return;
        onConversationChanged(event.getConversationWrapper());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteMatchMessageEvent event) {
        long deletedUid = event.getParameter().getUid();
        // Compares the deleted uid with the conversation peer, or the match before a conversation
        // exists, and closes the screen on a match.
        long currentUid = combinedConversationWrapper != null ? combinedConversationWrapper.getConversation().getUser().getUid() : oldMatch.getUid();
        if (deletedUid == currentUid) {
            if (isUnavailable()) return;
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteConvEvent event) {
        // Id 0 is ignored. The event's id is compared with the peer's uid, and the recording view
        // is hidden when they are equal.
        if (event == null || event.getConversationId() == 0) return;
        if (isUnavailable()) return;
        if (combinedConversationWrapper == null) return;
        if (combinedConversationWrapper.getRelationUser() == null) return;
        if (event.getConversationId() == combinedConversationWrapper.getRelationUser().getUid()) {
            view.hideRecordingView();
        }
    }

    @Override
    public void onDestroy() {
        // Listeners and pending posts go first; activity and view are nulled last, so callbacks
        // arriving later fail isUnavailable and return.
        if (onlineListener != null) {
            TxOnlineStatusHelper.getInstance().removeOnlineListener(onlineListener);
            onlineListener = null;
        }
        if (combinedConversationWrapper != null) {
            ConversationMessageHelper.getInstance().delConversationMessageCallback(combinedConversationWrapper, messageEventListener);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.activity = null;
        this.view = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGemsUpdate(SpendGemsMessageEvent event) {
        // Reloads the user after gems were spent and shows the new balance.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser values) {
                if (isUnavailable()) return;
                oldUser = values;
                view.updateGiftCount(values.getMoney());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenderVerifyChangeEvent(GenderVerifyChangeMessageEvent event) {
        if (isUnavailable()) return;
        if (isConversationEmpty()) return;
        // Only team conversations reload on a gender-verify change.
        if (!combinedConversationWrapper.isHollaTeam()) return;
        refreshMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchPlusCompleteEvent(MatchPlusCompleteMessageEvent event) {
        if (event == null) return;
        if (event.getConversationWrapper() == null) return;
        if (combinedConversationWrapper == null) return;
        // Applies the completed match plus state only for the same conversation.
        if (!Objects.equals(combinedConversationWrapper.getConversation().getConvId(), event.getConversationWrapper().getConversation().getConvId()))
            return;
        onConversationChanged(event.getConversationWrapper());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchPlusEvent(MatchPlusRequestMessageEvent event) {
        if (event == null) return;
        if (event.getConversationWrapper() == null) return;
        if (combinedConversationWrapper == null) return;
        // Applies the received request only for the same conversation, then logs it.
        if (!Objects.equals(combinedConversationWrapper.getConversation().getConvId(), event.getConversationWrapper().getConversation().getConvId()))
            return;
        onConversationChanged(event.getConversationWrapper());
        StatisticUtils.create("VIDEO_CHAT_PERMISSION_RECEIVED")
                .addParams(ConversationCommonParamFactory.buildConversationParams(combinedConversationWrapper)).send();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMatchMessageEvent(NewMatchConversationMessageEvent event) {
        if (event == null)
            return;
        if (event.getConversationWrapper() == null)
            return;
        // applyConversation itself rejects a wrapper for another peer; false skips the
        // CONVO_CREATE log.
        applyConversation(event.getConversationWrapper(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPcRefreshChatMessageEvent(PcRefreshChatMessageEvent event) {
        // Reloads unconditionally; refreshMessage still skips while a photo uploads.
        refreshMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(StorePurchaseSuccessMessageEvent event) {
        // Reloads the user after a purchase, redraws the peer info and rechecks whether a call is
        // affordable with the new balance.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser values) {
                if (isUnavailable()) return;
                oldUser = values;
                view.showPeerInfo(oldUser);
                checkCallAffordable();
            }
        });
    }

    @Override
    public void onResume() {
        // Silently refreshes the user for later actions; nothing is redrawn.
        CurrentUserHelper.getInstance()
                .get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser values) {
                        oldUser = values;
                    }
                });
    }

    @Override
    public void onStart() {
        // Loads the user, then the app config; config success reloads messages, refreshes the peer
        // profile and greeting state. checkCallAffordable and loadTaskRewardNum run right after
        // the config request starts and do not wait for it.
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onError() {
                logger.warn("error occurs when get current user");
            }

            @Override
            public void onFetched(OldUser user) {
                if (isUnavailable()) return;
                oldUser = user;
                view.scrollToBottom();
                view.showUserBlocked(oldUser);
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation values) {
                        appConfigInfo = values;
                        if (isUnavailable()) return;
                        view.showUserProfile(appConfigInfo, oldUser);
                        refreshMessage();
                        refreshRelationUser();
                        fetchGreetingState();
                    }

                    @Override
                    public void onError(String reason) {
                        if (isUnavailable()) return;
                        // On a config error messages still load and the header is drawn with
                        // whatever config is held, possibly null.
                        refreshMessage();
                        view.showConversationInfo(combinedConversationWrapper, oldMatch, appConfigInfo, oldUser);
                    }
                });
                checkCallAffordable();
                loadTaskRewardNum();
            }

            @Override
            public void onNeedLogin() {
                if (isUnavailable()) return;
                view.onNeedLogin();
            }
        });
        // Registered on every start and unregistered on every stop, so events reach the presenter
        // only while the screen is visible. It registers before the user arrives.
        EventBus.getDefault().register(this);
        checkNotificationSetting();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Marks the IM conversation read on leaving. If the protect tip was due and the chat was
        // not unmatched, it is marked shown and ConvShowProtectTipChangeEvent is posted whether
        // saving succeeds or fails.
        if(combinedConversationWrapper != null) {
            if (!TextUtils.isEmpty(combinedConversationWrapper.getMbxUid())) {
                TxImHelper.getInstance().markConversationRead(combinedConversationWrapper.getMbxUid());
            }
            if (combinedConversationWrapper.needShowProtectTip() && !unmatched) {
                Conversation conversation = combinedConversationWrapper.getConversation();
                conversation.setHasShowProtectTip(true);
                ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                    @Override
                    public void onFinished(Conversation values) {
                        EventBus.getDefault().post(new ConvShowProtectTipChangeEvent());
                    }

                    @Override
                    public void onError(String reason) {
                        EventBus.getDefault().post(new ConvShowProtectTipChangeEvent());
                    }
                });
            }
        }
    }

    /**
     * Logs TEXT_MATCH_CONVERTED only for text conversations where the user had not sent any of the
     * scanned messages, so only the first reply counts.
     */
    public void trackConvertedReply(String convertType, String emojiId) {
        if (messages.isEmpty()) {
            return;
        }
        int lastIndex = messages.size();
        if ("text".equals(convertType)) {
            lastIndex -= 1;
        }
        boolean hasReplied = false;
        // hasReplied is set when any scanned message came from the user.
        // For a "text" reply with 3 held messages, lastIndex is 2 and messages 0 and 1 are
        // scanned. For other reply types all 3 are scanned.
        for (int i = 0; i < lastIndex; i++) {
            if (oldUser != null && messages.get(i) != null && messages.get(i).getSenderUid() == oldUser.getUid()) {
                hasReplied = true;
                break;
            }
        }
        if (!hasReplied && combinedConversationWrapper != null && combinedConversationWrapper.isTextConversation()) {
            Map<String, String> params = buildCommonParams();
            params.put("reply_type", convertType);
            if (!TextUtils.isEmpty(emojiId)) params.put("emoji_id", emojiId);
            StatisticUtils.create("TEXT_MATCH_CONVERTED").addParams(params).send();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnmatchEvent(UnmatchMessageEvent event) {
        // Closes on any unmatch event without checking whose it is.
        if (isUnavailable()) return;
        activity.finish();
    }

    @Override
    public void onLeaveChat() {
        if (combinedConversationWrapper == null || combinedConversationWrapper.getRelationUser() == null)
            return;
        if (isUnavailable()) return;
        // Marks the chat unmatched so onStop skips the protect tip, and removes the peer uid from
        // the relation lists.
        unmatched = true;
        UserRelationUtils.Companion.deleteUidWithAllList(combinedConversationWrapper.getRelationUser().getUid());
    }

    @Override
    public void sendTextMessage(String text, String clientId, boolean resend) {
        if (oldUser == null) {
            return;
        }
        if (isUnavailable()) return;
        final OldConversationMessage message = ConversationMessageHelper.constructTextMessageForView(combinedConversationWrapper, text, clientId);
        // Without a conversation the text is queued and shown but not added to messages, and input
        // is disabled. A cross match (isMonkeyId) goes through createCrossConversation and others
        // through createMatchConversation. applyMessageList later sends the queued text.
        if (combinedConversationWrapper == null) {
            pendingTexts.add(text);
            view.updateMessageStatus(message, true);
            view.showChatDisabled();
            if (oldMatch.isMonkeyId()) {
                createCrossConversation();
            } else {
                createMatchConversation("text", "text", "");
            }
            incrementSentCount();
            return;
        }
        // Appends once, or moves a resent message to the end, and counts it toward the limit.
        if (!messages.contains(message) || resend) {
            if (resend) {
                messages.remove(message);
            }
            messages.add(message);
            incrementSentCount();
            view.updateMessageStatus(message, true);
        }
        Conversation conversation = combinedConversationWrapper.getConversation();
        // A reply in a GREETING conversation logs CONVO_REPLIED. The conversation becomes NORMAL,
        // greeting type is cleared, cross peers get cross status 1, and the sent-greeting flag is
        // set and persisted before the message goes out.
        if (conversation.getConversationType().equals("GREETING")) {
            AnalyticsUtil.getInstance().logEvent("CONVO_REPLIED", buildCommonParams());
            DwhAnalyticUtil.getInstance().logEvent("CONVO_REPLIED", buildCommonParams());
        }
        conversation.setConversationType("NORMAL");
        RelationUser relationUser = conversation.getUser();
        relationUser.setGreetingType(false);
        if (relationUser.isMonkeyId()) {
            conversation.setCrossStatus(1);
        }
        conversation.setUser(relationUser);
        conversation.setIsSentGreeting(1);
        view.refreshConversation(combinedConversationWrapper);
        ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<Conversation>());
        ConversationMessageHelper.getInstance().sendConversationMessage(combinedConversationWrapper, message, new BaseSetObjectCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage values) {
                // Takes the status from the result and tracks both events; on error the status
                // becomes 2.
                updateSendStatus(message, values.getSendStatus());
                trackMessageSent(message, 0);
                trackMessageSentDetail(values, 0);
            }

            @Override
            public void onError(String reason) {
                updateSendStatus(message, 2);
            }
        });
    }

    @Override
    public void onMessagesLoaded(List<OldConversationMessage> conversationMessages, boolean isFirstPage) {
        // Runs only when translation is available and on, for a non-team conversation with a
        // loaded user; the page is prepended before anything is translated.
        if (conversationMessages == null || conversationMessages.isEmpty()) {
            return;
        }
        if (!translateAvailable || !convTranslate) {
            return;
        }
        if (isUnavailable()) return;
        if (combinedConversationWrapper == null || combinedConversationWrapper.getRelationUser() == null) {
            return;
        }
        if (oldUser == null) return;
        if (combinedConversationWrapper.isHollaTeam()) return;
        view.prependMessages(conversationMessages);
        // Only the first page is translated, and only when no batch is running. Own messages go
        // into the peer's language, then peer messages into the user's language, and the merged
        // list shows own messages first. Page [mine1, peer1, mine2] gives [mine1', mine2',
        // peer1'].
        if (!isFirstPage) return;
        if (translateRequested) return;
        translateRequested = true;
        final List<OldConversationMessage> mineItems = new ArrayList<>();
        final List<OldConversationMessage> peerItems = new ArrayList<>();
        for (OldConversationMessage item : conversationMessages) {
            if (item.getSenderUid() == oldUser.getUid()) {
                mineItems.add(item);
            } else {
                peerItems.add(item);
            }
        }
        if (!mineItems.isEmpty()) {
            translateMessages(mineItems, combinedConversationWrapper.getRelationUser().getTranslatorLanguage(), true, new BaseGetObjectCallback<List<OldConversationMessage>>() {
                @Override
                public void onFetched(List<OldConversationMessage> mappedItems) {
                    translateAndMerge(peerItems, oldUser.getTranslatorLanguage(), mappedItems);
                }

                @Override
                public void onError(String reason) {
                    translateAndMerge(peerItems, oldUser.getTranslatorLanguage(), mineItems);
                }
            });
        } else {
            translateAndMerge(peerItems, oldUser.getTranslatorLanguage(), null);
        }
    }

    @Override
    public void onPageChanged(final int creditCost, int type) {
        if (isUnavailable()) return;
        if (requestInProgress) return;
        requestInProgress = true;
        StatisticUtils.create("UNLOCK_CHAT_CLICK").addParam("conv_id", String.valueOf(oldMatch.getUid()))
                .addParam("cost_coins", String.valueOf(creditCost)).send();
        ConversationHelper.getInstance().unlockConversation(oldMatch.getUid(), UnlockType.talent, type, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                // A screen closed before the answer leaves requestInProgress set.
                if (isUnavailable()) return;
                requestInProgress = false;
                String convType = "COMMON";
                if (oldMatch != null && oldMatch.getSupMsg()) {
                    switch (oldMatch.getOrigin()) {
                        case "voice":
                            convType = "VOICE_SUP_MSG";
                            break;
                        case "recommand":
                            convType = "RECOMMAND";
                            break;
                        case "online":
                            convType = "VIDEO_SUP_MSG";
                            break;
                        default:
                            break;
                    }
                }
                convSource = convType;
                applyConversation(wrapper, true);
                // Adds a local unlock message naming the peer's first name when one is known, logs
                // the coin unlock and calls showTypingIndicator; errors call it too.
                if (wrapper.getRelationUser() != null && !TextUtils.isEmpty(wrapper.getRelationUser().getFirstName())) {
                    String displayMsg = ResourceUtil.getString(2132019597, wrapper.getRelationUser().getFirstName());
                    ConversationMessageHelper.getInstance().addUnlockConvMessage(wrapper, displayMsg);
                }
                StatisticUtils.create("UNLOCK_CHAT_SYUCCESS").addParam("conv_id", String.valueOf(wrapper.getConversation().getConvId()))
                        .addParam("cost_coins", String.valueOf(creditCost))
                        .addParam("type", "coin").send();
                view.showTypingIndicator();
            }

            @Override
            public void onError(String reason) {
                if (isUnavailable()) return;
                requestInProgress = false;
                view.showTypingIndicator();
            }
        });
    }

    @Override
    public CallCouponTicket getCouponTicket() {
        return callCouponTicket;
    }

    @Override
    public void onMessageLongPress(View itemView, OldConversationMessage message) {
        // Collects every media message held so the viewer can page through all images starting
        // from the tapped one; nothing shows when there are no images.
        if (message == null || ListUtil.isEmpty(messages)) return;
        List<OldConversationMessage> messageWithImages = new ArrayList<>();
        for (OldConversationMessage item : messages) {
            if (item != null && item.isMediaMessage()) {
                messageWithImages.add(item);
            }
        }
        if (!messageWithImages.isEmpty()) {
            if (isUnavailable()) return;
            view.showMessageContextMenu(itemView, messageWithImages, message);
            StatisticUtils.create("MSG_IMAGE_CHECK").send();
        }
    }

    @Override
    public void clearCouponTicket() {
        callCouponTicket = null;
    }

    /**
     * Parses a message parameter as a string map and returns its agency_series_id; a parse failure
     * is logged and gives null.
     */
    public String getAgencySeriesId(String json) {
        try {
            Map<String, String> map = GsonConverter.parseJson(json, new TypeToken<Map<String, String>>() {
            });
            return map.get("agency_series_id");
        } catch (Exception e) {
            logger.error("getParameterMap", e);
        }
        return null;
    }

    @Override
    public void onTabSelected(int couponType) {
        if (oldUser == null || isUnavailable()) {
            return;
        }
        // Only super message matches open the store, with the recommend source for origin
        // recommand and the history source otherwise; couponType is passed as the fourth argument.
        if (oldMatch != null && oldMatch.getSupMsg() ) {
            AppConstant.EnterSource source = AppConstant.EnterSource.supermsg_unlock_history;
            if ("recommand".equals(oldMatch.getOrigin())) {
                source = AppConstant.EnterSource.supermsg_unlock_recommend;
            }
            String scene = "";
            if (oldMatch.getUnlockConv() && oldMatch.getIsPcGirl()) {
                scene = "unlock_chat";
            }
            ActivityUtil.openStore(activity, source, oldUser.getMoney(), couponType, "", StoreTip.common, scene);
        }
    }

    @Override
    public void onEmojiInput(String emoji) {
        if (oldUser == null) {
            return;
        }
        if (isUnavailable()) return;
        // Before a conversation exists the target comes from the match.
        long targetId = combinedConversationWrapper == null ? oldMatch.getUid() :
                combinedConversationWrapper.getConversation().getUser().getUid();
        // The emoji is shown as a text message with status 0 and appended once; no network send is
        // made here.
        final  OldConversationMessage message = ConversationMessageHelper.constructTextMessageForView(combinedConversationWrapper, emoji, "");
        message.setSendStatus(0);
        if (!messages.contains(message)) {
            messages.add(message);
            view.updateMessageStatus(message, true);
        }
    }
}
