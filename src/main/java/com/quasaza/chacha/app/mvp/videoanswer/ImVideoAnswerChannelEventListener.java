/*
 * Passes four match-message callbacks to the video-answer presenter and ignores the rest. Each
 * forwarded callback reaches a presenter method with a different name. onUserInfoChanged goes to
 * onPeerMute, onEnterBackground to onPeerVideoChange, onAdkGift to onPeerDisconnect and
 * onEnterForeground to onPeerCallEnd. Messages are passed on unchanged, on the thread that
 * delivered them.
 */
package com.quasaza.chacha.app.mvp.videoanswer;

import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.listener.IMCommandMessageReceiveListener;

public class ImVideoAnswerChannelEventListener implements IMCommandMessageReceiveListener.IMMatchMessageReceiveCallback {
    /**
     * Used without a null check, so the presenter passed to the constructor must be non-null
     * before any forwarded message arrives.
     */
    private VideoAnswerContract.Presenter presenter;

    public ImVideoAnswerChannelEventListener(VideoAnswerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMatchAccepted(OldMatchMessage message) {

    }

    @Override
    public void onLeaveRoom(OldMatchMessage message) {

    }

    @Override
    public void onLikeRequest(OldMatchMessage message) {

    }

    @Override
    public void onUserInfoChanged(OldMatchMessage message) {
        presenter.onPeerMute(message);
    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {
        presenter.onPeerVideoChange(message);
    }

    @Override
    public void onMatchAcceptedResult(OldMatchMessage message, boolean ready) {

    }

    @Override
    public void onUserReported(OldMatchMessage message) {

    }

    @Override
    public void onGiftReceived(OldMatchMessage message) {

    }

    @Override
    public void onMatchMessage(String message) {

    }

    @Override
    public void onAdkGift(OldMatchMessage message) {
        presenter.onPeerDisconnect(message);
    }

    @Override
    public void onChatTextReceived(OldMatchMessage message) {

    }

    @Override
    public void onFaceDetected(OldMatchMessage message) {

    }

    @Override
    public void onLikeMatched(OldMatchMessage message) {

    }

    @Override
    public void onLocalCameraDataResult(OldMatchMessage message) {

    }

    /**
     * Text messages are ignored here, like the other callbacks with empty bodies.
     */
    @Override
    public void onTextMessage(OldMatchMessage message) {
    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {
        presenter.onPeerCallEnd(message);
    }

    @Override
    public void onPayGem(OldMatchMessage message) {

    }
}
