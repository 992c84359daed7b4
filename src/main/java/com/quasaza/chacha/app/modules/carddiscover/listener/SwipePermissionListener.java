/*
 * Maps permission results from the base activity onto the swipe page's view. Only three results
 * act: all permissions granted shows the main content, and a camera or audio never-ask-again
 * answer shows the permission-required state; every other callback does nothing.
 */
package com.quasaza.chacha.app.modules.carddiscover.listener;

import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipeConstract;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;

public class SwipePermissionListener implements BaseAgoraActivity.OnAgoraPermissionListener {
    private DiscoverSwipeConstract.MainView mainView;

    public SwipePermissionListener(DiscoverSwipeConstract.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onBluetoothResult() {
    }

    @Override
    public void onCallPermissionsGranted() {
    }

    @Override
    public void onAllPermissionsGranted() {
        mainView.showMainContent();
    }

    @Override
    public void onPermissionChanged() {
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onCameraNeverAskAgain() {
        // Camera and audio share the same outcome, so either refusal alone is enough to show it.
        mainView.showPermissionRequired();
    }

    @Override
    public void onAudioNeverAskAgain() {
        mainView.showPermissionRequired();
    }

    @Override
    public void onCameraGranted() {
    }

    @Override
    public void onAudioGranted() {
    }

    @Override
    public void onAudioDenied() {
    }
}
