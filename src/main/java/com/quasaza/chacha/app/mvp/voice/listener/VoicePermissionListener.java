/*
 * Answers permission callbacks for the voice screen. Only the all-permissions-granted callback
 * acts, by dismissing a dialog on the main view; every other callback has an empty body.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoicePermissionListener implements BaseAgoraActivity.OnAgoraPermissionListener {

    private VoiceContract.MainView mainView;

    public VoicePermissionListener(VoiceContract.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onCameraNeverAskAgain() {

    }

    @Override
    public void onCameraGranted() {

    }

    @Override
    public void onAudioDenied() {

    }

    @Override
    public void onAudioGranted() {

    }

    @Override
    public void onAudioNeverAskAgain() {

    }

    @Override
    public void onCallPermissionsGranted() {

    }

    @Override
    public void onPermissionChanged() {

    }

    @Override
    public void onPermissionDenied() {

    }

    /**
     * Nothing in this class dismisses the dialog when only some permissions are granted or when
     * any is denied.
     */
    @Override
    public void onAllPermissionsGranted() {
        mainView.dismissDialog();
    }

    @Override
    public void onBluetoothResult() {

    }
}
