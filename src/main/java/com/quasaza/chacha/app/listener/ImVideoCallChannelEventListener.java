/*
 * Adapts the match-message callback interface to the video call presenter. Six events are
 * forwarded with the message unchanged, and all other events are ignored. The mapping is:
 * onMatchAccepted calls onPeerAccepted, onLocalCameraDataResult calls onMatchMessage,
 * onEnterForeground calls onMatchTimeout, onEnterBackground calls onMatchRejected, onAdkGift calls
 * onMatchAccepted, and onUserInfoChanged calls onMatchSkipped.
 */
package com.quasaza.chacha.app.listener;

import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.mvp.videocall.VideoCallContract;

public class ImVideoCallChannelEventListener implements IMCommandMessageReceiveListener.IMMatchMessageReceiveCallback {
    /**
     * Set once in the constructor and never null-checked. A null presenter makes the first
     * forwarded event throw a NullPointerException, while ignored events still return normally.
     */
    private VideoCallContract.Presenter presenter;

    public ImVideoCallChannelEventListener(VideoCallContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMatchMessage(String content) {
    }

    @Override
    public void onTextMessage(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchAcceptedResult(OldMatchMessage matchMessage, boolean isCrossMatch) {

    }

    @Override
    public void onMatchAccepted(OldMatchMessage matchMessage) {
        presenter.onPeerAccepted(matchMessage);
    }

    @Override
    public void onLikeMatched(OldMatchMessage matchMessage) {

    }

    @Override
    public void onLocalCameraDataResult(OldMatchMessage matchMessage) {
        presenter.onMatchMessage(matchMessage);
    }

    @Override
    public void onLikeRequest(OldMatchMessage matchMessage) {

    }

    @Override
    public void onEnterForeground(OldMatchMessage matchMessage) {
        presenter.onMatchTimeout(matchMessage);
    }

    public void onMatchedDismissed(OldMatchMessage matchMessage) {

    }

    @Override
    public void onPayGem(OldMatchMessage matchMessage) {
    }

    @Override
    public void onEnterBackground(OldMatchMessage matchMessage) {
        presenter.onMatchRejected(matchMessage);
    }

    @Override
    public void onAdkGift(OldMatchMessage matchMessage) {
        presenter.onMatchAccepted(matchMessage);
    }

    @Override
    public void onUserReported(OldMatchMessage matchMessage) {
    }

    @Override
    public void onLeaveRoom(OldMatchMessage matchMessage) {
    }

    @Override
    public void onUserInfoChanged(OldMatchMessage matchMessage) {
        presenter.onMatchSkipped(matchMessage);
    }

    @Override
    public void onChatTextReceived(OldMatchMessage matchMessage) {
    }

    @Override
    public void onGiftReceived(OldMatchMessage matchMessage) {
    }

    @Override
    public void onFaceDetected(OldMatchMessage matchMessage) {
    }
}
