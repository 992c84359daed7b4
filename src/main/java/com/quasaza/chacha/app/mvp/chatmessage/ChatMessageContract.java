/*
 * Defines the presenter–view contract for one chat conversation screen. The presenter takes user
 * actions and lifecycle events, and the view renders messages, panels, dialogs and status. The
 * view is a BaseView typed against this Presenter. The package's callbacks call back into the
 * presenter and then its view.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.HollaTeamFeedbackItem;
import com.quasaza.chacha.app.data.MessagePhoto;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.request.SubmitAnswerRequest;
import com.quasaza.chacha.app.data.response.AddFriendInConversationResponse;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;

import java.util.List;

public interface ChatMessageContract {

    /**
     * Entry points for the chat screen's actions and lifecycle, plus getters that expose the
     * conversation state the presenter holds.
     */
    interface Presenter extends BasePresenter {

        void onStartChat();

        void onMessageClick(OldConversationMessage message, int position);

        void onGiftSelected(Gift gift);

        void onBlockUser();

        /**
         * Receives the page indices on both sides of a page switch: the page left and the page
         * shown.
         */
        void onPageChanged(int from, int to);

        void onReportUser();

        void onMessageLongPress(android.view.View contentView, OldConversationMessage message);

        void onLeaveChat();

        void onTabSelected(int position);

        void sendPhotoMessage(MessagePhoto mediaInfo2);

        void onTextSend(String text);

        /**
         * The second argument says whether the read happened while several messages were selected.
         */
        void onMessageRead(OldConversationMessage message, boolean isMultiChoice);

        void onEmojiInput(String emoji);

        void onGiftPanelOpen();

        void sendEmojiSticker(EmojiSticker emojiSticker);

        void sendGift(Gift gift);

        void onVideoCallRequest();

        void onLoadMoreMessages();

        /**
         * Receives the local user's typing state as a flag.
         */
        void setTyping(boolean typing);

        void onUserIdReceived(long rewardId);

        void onStartCallRequest();

        void onDetach();

        void onDeleteConversation();

        void onMessageRetry();

        void onConversationMuteChanged(CombinedConversationWrapper wrapper, boolean muted);

        void onVideoCallEnd();

        void onInputFocus();

        void onBackgroundEnter();

        void onRefresh();

        RelationUser getRelationUser();

        CombinedConversationWrapper getConversationWrapper();

        int getUnreadCount();

        OldUser getPeerUser();

        CallCouponTicket getCouponTicket();

        /**
         * The flag says whether the input is for translation.
         */
        void onInputChanged(String emojiId, boolean isTranslate);

        void showGiftList();

        void submitAnswer(SubmitAnswerRequest request, OldConversationMessage message);

        void onVideoCallAccept();

        /**
         * The argument may be null, so implementations must handle a missing conversation.
         */
        void onConversationChanged(@Nullable CombinedConversationWrapper conversation);

        void sendFeedback(HollaTeamFeedbackItem item, String content);

        /**
         * Like onConversationChanged, the loaded conversation may be null.
         */
        void onConversationLoaded(@Nullable CombinedConversationWrapper conversation);

        /**
         * Takes a client-side id with the text, and a resend flag for sending an existing message
         * again rather than a new one.
         */
        void sendTextMessage(String text, String clientId, boolean resend);

        void clearCouponTicket();

        /**
         * The flag separates a cached list from a freshly fetched one, so an implementation can
         * handle the two differently.
         */
        void onMessagesLoaded(List<OldConversationMessage> messages, boolean fromCache);

        void onResume();
    }

    /**
     * Rendering side of the contract; the presenter and its callbacks drive it to show messages,
     * conversation state, panels and dialogs.
     */
    interface View extends BaseView<Presenter> {

        void showBlockedNotice();

        void hideInputPanel();

        /**
         * matchUser may be null. VideoChatConversationCallback passes null here once a conversation has
         * been fetched.
         */
        void showConversationInfo(CombinedConversationWrapper conversationWrapper, OldMatchUser matchUser, AppConfigInformation appConfigInformation, OldUser user);

        void showStoreTipDialog(StoreTip storeTip, AppConstant.EnterSource enterSource, int messageId, int roomId, String conversationId);

        void onAddFriendResult(AddFriendInConversationResponse addFriendInConversationResponse);

        void refreshConversation(CombinedConversationWrapper conversationWrapper);

        void showNoMoreMessages();

        /**
         * ConversationMessagesFetchCallback calls this with true after it has marked a fetched
         * page of messages read, before any reward lookup or gender check runs.
         */
        void setRefreshing(boolean isRefresh);

        void clearInputText();

        /**
         * The flag says whether the conversation comes from a match.
         */
        void updateMessageStatus(OldConversationMessage message, boolean isMatch);

        void updateOnlineStatus(int currentStatus);

        void showTypingIndicator();

        void scrollToBottom();

        void appendMessage(OldConversationMessage message);

        void updateConversationMuted(CombinedConversationWrapper wrapper, boolean mute);

        /**
         * Shows the unread count for the wrapper it receives; the count is passed in rather than
         * read from the wrapper.
         */
        void updateConversationUnread(CombinedConversationWrapper wrapper, int unreadCount);

        void setConversationPinned(CombinedConversationWrapper wrapper, boolean pin);

        void prependMessages(List<OldConversationMessage> messages);

        void resetInputBox();

        void showLoadingView();

        void showChatDisabled();

        void showMessages(List<OldConversationMessage> messages);

        void showEmptyMessages();

        void showGiftAnimation(Gift gift);

        void showUnreadCount(int unReadMsgCount);

        void showGiftList(List<Gift> gifts, Gift targetGift);

        void dismissGiftPanel();

        void setLoadMoreEnabled(boolean enabled);

        void showChatInputKeyboard();

        void showStoreTipPrompt(StoreTip store, AppConstant.EnterSource enterSource);

        /**
         * The second flag carries whether an answer has already been submitted along with the
         * visibility change.
         */
        void setBottomBarVisible(boolean visible, boolean isSendAlrealSubmitAnswer);

        void setSendButtonEnabled(boolean enabled);

        void setVideoCallEnabled(boolean enabled);

        void showPeerInfo(OldUser user);

        void showMessageMenu(OldConversationMessage message);

        void showReportDialog();

        void closeChatPage();

        void showUserProfile(AppConfigInformation appConfigInformation, OldUser user);

        void showBlockDialog();

        void updateGiftCount(int giftCount);

        void showReconnecting();

        void startPendingVideoCall();

        void showUserBlocked(OldUser user);

        /**
         * Decides video call visibility for a given conversation, with the flag giving its match
         * state.
         */
        void setVideoCallVisible(CombinedConversationWrapper conversation, boolean isMatch);

        void showConversationDetail(CombinedConversationWrapper conversationWrapper);

        void showNetworkError();

        void showMatchSuccess();

        boolean isInstanceStateSaved();

        /**
         * True while the screen is neither finishing nor destroyed.
         */
        boolean isActive();

        void showMessageContextMenu(android.view.View view, List<OldConversationMessage> data, OldConversationMessage message);

        /**
         * The two flags report whether messages came from the cache and whether they came from the
         * network, and the user says whose history was being loaded.
         */
        void showHistoryMessages(List<OldConversationMessage> messages, boolean cacheFetched, boolean networkFetched, OldUser userLoadingFrom);

        void showConversationTitle(CombinedConversationWrapper conversation);

        void hideRecordingView();

        void showMatchStatus(boolean show, CombinedConversationWrapper conversationWrapper);

        /**
         * Exposes view lookup by resource id so non-view code can reach widgets on the screen.
         */
        android.view.View findViewById(int id);

        void onBackPressed();

        void onNeedLogin();
    }
}
