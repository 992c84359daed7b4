/*
 * Forwards IM match command callbacks to the voice-answer presenter. Gift messages go to
 * sendMatchMessage and accepted matches go to handleMatchMessage; every other callback in the
 * interface is an empty override. Unlike the engine listener, nothing here is posted to the UI
 * thread, so the presenter runs on whatever thread delivers the callback.
 */
package com.quasaza.chacha.app.mvp.voiceanswer.listener;

import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.listener.IMCommandMessageReceiveListener;
import com.quasaza.chacha.app.mvp.voiceanswer.VoiceAnswerContract;

public class ImVoiceAnswerChannelEventListener implements IMCommandMessageReceiveListener.IMMatchMessageReceiveCallback {
    /**
     * Set once by the constructor; every forwarded callback uses this same presenter.
     */
    private VoiceAnswerContract.Presenter presenter;

    public ImVoiceAnswerChannelEventListener(VoiceAnswerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A received gift goes to sendMatchMessage with the message unchanged, not to
     * handleMatchMessage.
     */
    @Override
    public void onGiftReceived(OldMatchMessage matchMessage) {
        presenter.sendMatchMessage(matchMessage);
    }

    /**
     * An accepted match is the only callback routed to handleMatchMessage.
     */
    @Override
    public void onMatchAccepted(OldMatchMessage matchMessage) {
        presenter.handleMatchMessage(matchMessage);
    }

    /**
     * The remaining overrides are empty, so background, like, report, leave-room and similar
     * commands produce no presenter call.
     */
    @Override
    public void onEnterBackground(OldMatchMessage matchMessage) {

    }

    @Override
    public void onEnterForeground(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchAcceptedResult(OldMatchMessage matchMessage, boolean userMatched) {

    }

    @Override
    public void onFaceDetected(OldMatchMessage matchMessage) {

    }

    @Override
    public void onLikeRequest(OldMatchMessage matchMessage) {

    }

    @Override
    public void onLikeMatched(OldMatchMessage matchMessage) {

    }

    @Override
    public void onPayGem(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchMessage(String msgBody) {

    }

    @Override
    public void onUserReported(OldMatchMessage matchMessage) {

    }

    @Override
    public void onLeaveRoom(OldMatchMessage matchMessage) {

    }

    @Override
    public void onUserInfoChanged(OldMatchMessage matchMessage) {

    }

    @Override
    public void onAdkGift(OldMatchMessage matchMessage) {

    }

    @Override
    public void onTextMessage(OldMatchMessage matchMessage) {

    }

    @Override
    public void onChatTextReceived(OldMatchMessage matchMessage) {

    }

    @Override
    public void onLocalCameraDataResult(OldMatchMessage matchMessage) {

    }
}
