/*
 * Declares the two sides of the voice-call screen: View lists what the presenter may ask the
 * screen to show or do, and Presenter lists what the screen forwards to it. Through BaseView, View
 * is typed on Presenter, so each view implementation is paired with a presenter of this contract.
 */
package com.quasaza.chacha.app.mvp.voicecall;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;

import io.agora.rtc.IRtcEngineEventHandler;

public interface VoiceCallContract {
    interface View extends BaseView<Presenter> {

        /**
         * Receives both the remote user and the conversation wrapper, so the screen can fill user
         * details and chat state in one call.
         */
        void showCallConnected(OldUser callUser, CombinedConversationWrapper conversation);

        void finishCall();

        void showCallStatus(int callStateStringRes);

        void showChatMessage(CombinedConversationWrapper combined, String s);

        void showStoreTip(StoreTip tip, AppConstant.EnterSource source);

        void showCallEnded();

        void showNetworkError();

        void showMatchedConversation(CombinedConversationWrapper conversation, String userId, String avatar, String name);

        void showGiftReceived(Gift gift, boolean isSend, OldUser user, CombinedConversationWrapper conv);

        void showToast(String text);

        void showUserProfile(OldUser user, String diamonds);

        void hideCallControls();

        void clearChatMessages();

        void dismissGiftDialog();

        void showCallerInfo(OldUser callUser, CombinedConversationWrapper conversationWrapper);

        /**
         * The only method in View that returns a value; the presenter asks the screen rather than
         * deciding on its own.
         */
        boolean shouldShowCallAlert(CombinedConversationWrapper conversationWrapper);
        void showConnecting();
    }

    interface Presenter extends BasePresenter {
        /**
         * Presenter methods take plain values from the screen's controls and return nothing;
         * results come back through View calls.
         */
        void setChatInputVisible(boolean active);

        void onMicrophoneToggled(boolean enabled);

        void setLoudspeaker(boolean enabled);

        void leaveChannel();

        void sendMatchMessage(OldMatchMessage oldMatchMessage);

        void receiveMatchMessage(OldMatchMessage message);

        void sendChatMessage(CombinedConversationWrapper currentConversationWrapper, String content, String objectId);

        void setVolume(int volume);

        void release();

        /**
         * Takes the per-speaker volume array and total volume as reported by the Agora engine's
         * event handler.
         */
        void updateVoiceVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

        void start();

        void loadUserInfo(String userId);

        void handleMatchMessage(OldMatchMessage oldMatchMessage);

        /**
         * Receives both the View and the activity, so the presenter gets the screen and its
         * Agora-backed activity in one call.
         */
        void bindConversationView(CombinedConversationWrapper conversationParam, View view, BaseAgoraActivity activity);

    }
}
