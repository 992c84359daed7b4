/*
 * Defines the two sides of the voice answer screen. View is implemented by the screen and receives
 * display commands and call-state events such as reconnecting, remote mute and poor network.
 * Presenter is driven by the screen with outgoing chat and match messages, audio volume reports
 * and call duration updates. View is parameterised with Presenter through BaseView, which ties an
 * implementation of one side to this contract's type for the other.
 */
package com.quasaza.chacha.app.mvp.voiceanswer;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;

import io.agora.rtc.IRtcEngineEventHandler;

public interface VoiceAnswerContract {

    /**
     * Besides display updates, this side receives connection and call-state callbacks from the
     * presenter.
     */
    interface View extends BaseView<Presenter> {

        void resetInput();

        void hideInputLayout();

        void showToast(String msg);

        void onCallEnded();

        void dismissDialog();

        void showNetworkError();

        void stopVoiceAnimation();

        void showDurationTime(int time);

        void showLoading();

        /**
         * The enter source comes with the tip so the screen knows where the store was entered
         * from.
         */
        void showStoreTip(StoreTip storeTip, AppConstant.EnterSource source);

        void showMatchedUser(OldUser user, CombinedConversationWrapper conversation);

        void showUserAvatar(OldUser user, CombinedConversationWrapper conversation);

        void showUserInfo(OldUser user, String hometown);

        /**
         * Receives the conversation, sender nickname, message text and send time as separate
         * strings, so the screen does its own layout of an incoming message.
         */
        void showIncomingChat(CombinedConversationWrapper conversation,
                              String fromNickname,
                              String message,
                              String sendTime);

        void showMessageFrom(CombinedConversationWrapper conversation, String message);

        void showGiftSent(Gift gift,
                          boolean showTopView,
                          OldUser matchedUser,
                          CombinedConversationWrapper conversation);

        void startCall();
        /**
         * Lets the screen decide whether a call dialog may appear for the given conversation.
         */
        boolean canShowCallDialog(CombinedConversationWrapper relationId);
        void onRejected();
        void closePage();
        void onCallClosed();
        void onPermissionNeverAskAgain();
        void onRemoteMuted();
        void onRemoteUnmuted();
        void onReconnecting();
        void onReconnected();
        void onNetworkPoor();
        void onGiftPanelShown();
        void onGiftPanelHidden();
        void hideLoading();
    }

    interface Presenter extends BasePresenter {

        void sendMatchMessage(OldMatchMessage message);

        void handleMatchMessage(OldMatchMessage message);

        void sendChatMessage(CombinedConversationWrapper conversation,
                             String fromNickname,
                             String message);

        /**
         * Takes the speakers array and total volume in the same shape as the RTC engine's volume
         * callback, so the presenter can be called straight from that callback.
         */
        void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

        /**
         * Shares the int type of View.showDurationTime, through which the screen receives a time
         * to display.
         */
        void updateCallDuration(int totalNum);

        void stop();
    }
}
