/*
 * Relays permission results from the base activity to the chat message view. Only the audio
 * never-ask-again callback acts: it asks the view to start its pending video call. Every other
 * callback ignores its event.
 */
package com.quasaza.chacha.app.mvp.chatmessage.listener;

import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;

public class ChatMessagePermissionListener implements BaseAgoraActivity.OnAgoraPermissionListener {

    /**
     * Set once by the constructor and dereferenced without a check, so it must be non-null by the
     * time onAudioNeverAskAgain fires.
     */
    private ChatMessageContract.View view;

    public ChatMessagePermissionListener(ChatMessageContract.View view) {
        this.view = view;
    }

    @Override
    public void onAllPermissionsGranted() {

    }

    @Override
    public void onCallPermissionsGranted() {

    }

    @Override
    public void onBluetoothResult() {
    }

    @Override
    public void onCameraNeverAskAgain() {

    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onCameraGranted() {
    }

    @Override
    public void onAudioGranted() {

    }

    @Override
    public void onAudioNeverAskAgain() {
        view.startPendingVideoCall();
    }

    @Override
    public void onAudioDenied() {

    }

    @Override
    public void onPermissionChanged() {
    }

}
