/*
 * Defines the two sides of the video call screen. Presenter receives user actions, call-engine
 * events and match events; View renders call state, messages, filters, gifts, store prompts and
 * dialogs. In this package, MessageEventHandler and the translation and emoji callbacks drive the
 * View through showNewMessage, showMessageContent and showEmojiSticker, and
 * VideoCallScreenshotRunnable calls captureScreenshot. Because a nested interface named View is
 * declared here, the bare name View inside this contract means VideoCallContract.View, and the
 * Android view class is written with its full name.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.InputVoiceProduct;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.data.response.SendVideoChatNotificationResponse;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.Item;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterItem;
import common.faceu.data.response.FilterItemToService;

import java.util.List;

public interface VideoCallContract {
    /**
     * Operations called on the presenter from the view and from event listeners;
     * VideoCallConversationMessageEventListener, for one, calls bindConversation with its stored
     * conversation, room id and tag.
     */
    interface Presenter extends BasePresenter {
        void setMuted(boolean muted);
        void hangUp();
        void setOriginalSource(String roomId);
        void onTextMessage(String msg);
        void switchCamera();
        void onCountdownTick(int second);
        void setSpeakerOn(boolean speakerOn);
        void onPause();
        void onResume();
        void start();
        void releaseResources();
        void refreshBalance();
        void sendRoomMessage(String msg);
        void onJoinChannelSuccess(long uid);
        long getTargetUid();
        void cancelCall();
        void onCallConnected();
        void onAgoraError(String error);
        void sendVideoFrame(int index, byte[] data);
        void onRemoteJoined();
        void loadFilterConfig();
        void updateRemoteStatus(boolean isReceiveRemoteVoice, String tag);
        /**
         * android.view.View is fully qualified here because View alone would resolve to the
         * contract's nested View.
         */
        void applyFilterOverlay(android.view.View filterOverlay, int position);
        boolean isCallActive();
        void bindConversation(CombinedConversationWrapper wrapper, String roomId, String tag);
        void onMatchMessage(OldMatchMessage msg);
        void onPeerAccepted(OldMatchMessage msg);
        void onMatchAccepted(OldMatchMessage msg);
        void onMatchRejected(OldMatchMessage msg);
        void onMatchSkipped(OldMatchMessage msg);
        void onMatchTimeout(OldMatchMessage msg);
        void toggleCamera();
        void startSpeechTimer();
        void sendEmojiSticker(EmojiSticker sticker);
        /**
         * The view parameter is VideoCallContract.View, not an Android view, because the nested
         * name takes precedence inside the contract.
         */
        void startVideoCall(CombinedConversationWrapper wrapper, OldMatchUser matchUser, View view,
                             BaseAgoraActivity activity, boolean isInvited, boolean isReceived,
                             boolean isConnected, boolean isFree, SendVideoChatNotificationResponse response,
                             String roomId, String tag, CallCouponTicket ticket);
        void onOtherUserLoaded(GetOldOtherUserV3Response otherUser);
        RelationUser getRelationUser();
        void stopMatching();
        void endCall();
        void purchaseVoiceProduct(InputVoiceProduct product);
    }

    interface View extends BaseView<Presenter> {
        void showCountdown(int text);
        void onCallStarted();
        void onClosed();
        void showCallEnded();
        void onNeedLogin();
        void clearInputState(CombinedConversationWrapper wrapper);
        void showConfigUser(AppConfigInformation configuration, OldUser user);
        void updateSpeechConfigUnused(CombinedConversationWrapper wrapper, String text);
        /**
         * MessageEventHandler calls this for a relevant peer message that is not flagged
         * isLoadFromStart, and only while the view is valid.
         */
        void showNewMessage(CombinedConversationWrapper wrapper, OldConversationMessage msg);
        void clearScreen();
        void openStore(StoreTip tip, AppConstant.EnterSource enterSource);
        void showStoreTip(StoreTip tip, AppConstant.EnterSource enterSource, int type, int balance, String recommendation);
        void hideLoadingIndicator();
        void showOtherUser(GetOldOtherUserV3Response otherUser);
        void hideEmojiPanel();
        void showFreeCallHint();
        void updateAudioState(boolean isReceiveRemoteVoice, String tag);
        /**
         * Callers in this package pass null as translatedMsg when only the original text is to be
         * shown, and pass the translated string when one was produced.
         */
        void showMessageContent(CombinedConversationWrapper wrapper, String originMsg, String translatedMsg);
        void updateConversationState(boolean enable, CombinedConversationWrapper wrapper);
        void showRemoteVideoPlaceholder();
        void showCallingUser(OldUser self, RelationUser relationUser, boolean isReceiveRemoteVoice, boolean updateUI, CombinedConversationWrapper wrapper);
        void showUserItem(OldUser otherUser, Item item);
        void showFilterItems(List<FilterItem> filterItems);
        void onFilterConfigLoaded(List<AllFilterConfig> filterList, FilterItem currentSelect, boolean isClickSelect);
        void applyFilter(FilterItem filterItem);
        void showRecommendedUsers(List<GetOldOtherUserV3Response> users);
        void showSpeechConfig(SpeechTextConfig config);
        void updateSpeechConfig(SpeechTextConfig config, boolean isOpen, boolean isAvailable);
        void showUserPopup(android.view.View anchor, OldUser user, AppConfigInformation configuration);
        void showMatchedUser(final OldMatchUser matchUser);
        /**
         * The room-emoji callback passes false for fromGlobal.
         */
        void showEmojiSticker(EmojiSticker sticker, boolean fromGlobal);
        void showSpeechLimit();
        void showReconnecting();
        void showPrompt(String text);
        void showNotice(String title, String content);
        void closeCallPanel();
        void showIncomingCall(CombinedConversationWrapper wrapper, String originMsg, String translatedMsg, final SpeechTextConfig config);
        void hideRecordingHint();
        void showUserMatchNotice(OldUser user, String message);
        void updateFilterList(List<AllFilterConfig> filterList, OldUser user, List<FilterItemToService> selectedConfig);
        void showUserCard(OldUser user);
        void showBannerMessage(String text);
        /**
         * VideoCallScreenshotRunnable passes its room id as msgId and its target uid as toUid.
         */
        void captureScreenshot(int second, final String msgId, final long toUid);
        void showOtherUserItem(final Item item);
        void showGiftSent(Gift gift, boolean freeModel, OldUser otherUser, CombinedConversationWrapper wrapper);
        void showPurchaseDialog(int inputIndex, int requiredInput, AppConstant.EnterSource source);
        void showEndCallDialog();

        /**
         * Unlike the display methods above, these two return a value to the caller.
         */
        boolean allowTopBarShow();
        boolean allowBottomBarShow();
        void refreshPermissionDialog();
        void onCallResumed();
        void onCallPaused();
        boolean canShowBackpackPop(CombinedConversationWrapper data);
        void onRoomJoined();
        void onRoomLeft();
        void hideCallTimer();
        void onRequestSent();
        void onConversationUpdated();
        void onMessageDelivered();
        void onPermissionGranted();
        void updatePermissionDialog();
        void onInputVoicePurchased();
        /**
         * Flips the local camera between front and back.
         */
        void switchCamera();
        /**
         * Shown with the recommended users while the callee has not answered.
         */
        void showRecommendTip();
    }
}
