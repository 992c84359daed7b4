/*
 * Declares how the video-answer screen and its presenter talk to each other. The presenter
 * receives calls from several sources: the engine listener (remote user joined, remote view ready,
 * stream bytes, channel leave), the IM listener (four peer-state messages), and the conversation
 * listener (resending text). The view is driven by the presenter and receives screenshot requests
 * from VideoAnswerScreenshotRunnable.
 */
package com.quasaza.chacha.app.mvp.videoanswer;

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
import com.quasaza.chacha.app.data.RelationUserWrapper;
import com.quasaza.chacha.app.data.SpeechTextConfig;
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

public interface VideoAnswerContract {
    /**
     * Receives UI instructions. VideoAnswerScreenshotRunnable calls captureScreenshot, passing its
     * screenshot second, room id and target uid in that order.
     */
    interface View extends BaseView<Presenter> {

        void onStreamReceiveSpeechMessage(CombinedConversationWrapper wrapper, OldConversationMessage message);

        void onPeerSendMoney(CombinedConversationWrapper wrapper, String content, String extra);

        void showBeautyDialog(final List<AllFilterConfig> allFilterConfigs, final
                            OldUser user, final
                            List<FilterItemToService> lastFilters);

        void applyFilter(FilterItem item);

        void onEmojiSticker(EmojiSticker emojiSticker, boolean needSLR);

        void onFilterConfigsUpdated(List<AllFilterConfig> allFilterConfigs, FilterItem filterItem,
                                  boolean showEmoji);

        void showError(String message);

        void onTextMessage(CombinedConversationWrapper wrapper, String content);

        void onConnected(android.view.View view, OldUser user, RelationUserWrapper
                relation, AppConfigInformation information);

        void onSpeechTextConfigLoaded(SpeechTextConfig config);

        void onStreamOtherMessage(Item item);

        void setPeerTipVisible(boolean partnerOnline, CombinedConversationWrapper wrapper);

        void showCountdown();

        void onIncomingCall(CombinedConversationWrapper wrapper, String selfContent, String
                text,
                SpeechTextConfig conversationWrapper);

        void showBehalfAnchorView(OldMatchUser currentRemoteUser);

        void openStoreForTask(StoreTip storeTip, AppConstant.EnterSource grabSource, int source,
                          int position, String page);

        void onSpeechTextConfigChanged(SpeechTextConfig config, boolean enable, boolean defaultSpeech);

        void openStore(StoreTip tip, AppConstant.EnterSource enterSource);

        void showGift(Gift selectGift, boolean isFreeGift, OldUser user, CombinedConversationWrapper wrapper);

        void updateBuyVoiceDialogUser(OldUser user);

        void onRemoteVideoShown(int position, int direction);

        void setFilters(List<FilterItem> filterItems);

        void showMatchedUser(String matchMessage, String matchIcon);

        /**
         * VideoAnswerScreenshotRunnable fills these three parameters with its screenshotSecond,
         * roomId and targetUid in that order.
         */
        void captureScreenshot(int uid, String userId, long connectTime);
        
        void onStreamMineMessage(OldUser user, Item item);

        void onClosed();

        void onRecordConfigLoaded(AppConfigInformation information, OldUser oldUser);

        void onMineSendMoney(OldUser user, String action);

        void onNeedLogin();

        void onNoAnswer();
        void updateVoiceInputView();
        void onPeerCameraOff();
        void onPeerCameraOn();
        void refreshGiftView();
        void onRejected();
        void refreshSpeechView();
        void dismissLoading();
        void onFinished(String channelName);
        void setInputText(String inputText);
        boolean interceptConversation(CombinedConversationWrapper wrapper);
        boolean interceptMatchRequest();
        void onReconnecting();
        boolean interceptVideoCall();
        void showCallerInfo(OldUser currentUser, CombinedConversationWrapper currentConversation);
        void onReconnected();
        void onPeerLeft();
        void onPeerBusy();
        void switchCamera();
        void onCancelled();
        void onBalanceLow();
        void onChargeFailed();
        void onBuyInputVoiceSuccess();
        void onWaiting(OldUser currentUser, CombinedConversationWrapper currentConversation);
        void onRemoteVideoHidden();
        void onAccepted();
    }

    /**
     * Called from the engine, IM and conversation listeners as well as from the view.
     */
    interface Presenter extends BasePresenter {

        void sendEmojiSticker(EmojiSticker stickerItem);

        void playVoiceProduct(InputVoiceProduct commonInputOption);

        void muteLocalAudio();

        void sendTextMessage(String message);

        void setSpeakerOn(boolean on);

        /**
         * Receives the texture view the engine listener creates for the target uid, delivered on
         * the main thread.
         */
        void setRemoteView(android.view.View remoteView, int uid);

        void endCall();

        void stopTimer();

        /**
         * The View passed here is the one the presenter drives for the rest of the call.
         */
        void startVideoAnswer(CombinedConversationWrapper conversationWrapper, String
                payUserTemplate, String
                source, boolean isFreeVideo, SpeechTextConfig speechTextConfig, View
                                      view, BaseAgoraActivity context, boolean audioEnable,
                              String type, String targetUserId);

        RelationUser getRelationUser();

        void clearState();

        void onMessageReceivedText(String messageText);

        void switchCamera();

        void reportStatus(boolean blocked, String source);

        /**
         * Called again by VideoAnswerConversationMessageEventListener with the conversation, text
         * and source stored through setConversation.
         */
        void sendConversationText(CombinedConversationWrapper wrapper, String
                textContent, String source);

        /**
         * The engine listener calls this on the main thread, and only for the target uid.
         */
        void onRemoteUserJoined(final int uid);

        /**
         * Receives raw stream-message bytes for any uid, not only the target, on the engine's
         * callback thread.
         */
        void onRemoteVideoData(int uid, byte[] data);

        void startScreenshotTimer();

        /**
         * Returns a long, while the engine listener compares it against int uids by widening.
         */
        long getTargetUid();

        /**
         * Called from the IM listener's onUserInfoChanged callback.
         */
        void onPeerMute(OldMatchMessage message);

        /**
         * Called from the IM listener's onEnterBackground callback.
         */
        void onPeerVideoChange(OldMatchMessage message);

        /**
         * Called from the IM listener's onAdkGift callback.
         */
        void onPeerDisconnect(OldMatchMessage message);

        /**
         * Called from the IM listener's onEnterForeground callback.
         */
        void onPeerCallEnd(OldMatchMessage message);
        
        /**
         * The engine listener calls this with false and "agora" when the target user goes offline.
         */
        void leaveChannel(boolean byHangUp, String source);

        void refreshMatch();

        void requestNextMatch();

        void onPause();

        void switchChannel(String palnA);

        void hangUp();

        void stopPlayback();

        void onResume();

        void start();

        void openGiftPanel();
    }

}
