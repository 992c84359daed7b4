package com.quasaza.chacha.app.mvp.voicecall.listener;

import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.listener.IMCommandMessageReceiveListener;
import com.quasaza.chacha.app.mvp.voicecall.VoiceCallContract;

/**
 * Routes IM match commands to the voice-call presenter: an accepted call joins the channel, a
 * gift is shown, a reaction is recorded. All others are ignored.
 */
public class ImVoiceCallChannelEventListener implements IMCommandMessageReceiveListener.IMMatchMessageReceiveCallback {
    private VoiceCallContract.Presenter presenter;

    public ImVoiceCallChannelEventListener(VoiceCallContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMatchAccepted(OldMatchMessage message) {
        presenter.handleMatchMessage(message);
    }

    @Override
    public void onGiftReceived(OldMatchMessage message) {
        presenter.sendMatchMessage(message);
    }

    @Override
    public void onLikeRequest(OldMatchMessage message) {
        presenter.receiveMatchMessage(message);
    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {
    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {
    }

    @Override
    public void onFaceDetected(OldMatchMessage message) {
    }

    @Override
    public void onMatchMessage(String message) {
    }

    @Override
    public void onLikeMatched(OldMatchMessage message) {
    }

    @Override
    public void onPayGem(OldMatchMessage message) {
    }

    @Override
    public void onUserReported(OldMatchMessage message) {
    }

    @Override
    public void onLeaveRoom(OldMatchMessage message) {
    }

    @Override
    public void onUserInfoChanged(OldMatchMessage message) {
    }

    @Override
    public void onAdkGift(OldMatchMessage message) {
    }

    @Override
    public void onTextMessage(OldMatchMessage message) {
    }

    @Override
    public void onChatTextReceived(OldMatchMessage message) {
    }

    @Override
    public void onMatchAcceptedResult(OldMatchMessage message, boolean isCrossMatch) {
    }

    @Override
    public void onLocalCameraDataResult(OldMatchMessage message) {
    }
}
