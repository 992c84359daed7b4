/*
 * Adapts permission callbacks from the Agora base activity into calls on the discover main view.
 * Only four callbacks act: a camera grant shows the matching view, a general denial shows the
 * denied view, the Bluetooth result is handed on, and the all-granted callback hides the banner.
 * The other callbacks are empty.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class AgoraPermissionListener implements BaseAgoraActivity.OnAgoraPermissionListener {
    /**
     * Set once by the constructor and never null-checked, so a null view throws on the first
     * forwarding callback.
     */
    private DiscoverContract.MainView mainView;

    public AgoraPermissionListener(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onAudioNeverAskAgain() {

    }

    @Override
    public void onAudioDenied() {

    }

    @Override
    public void onCameraNeverAskAgain() {

    }

    @Override
    public void onCameraGranted() {
       mainView.showMatchingView();
    }

    @Override
    public void onPermissionChanged() {

    }

    @Override
    public void onPermissionDenied() {
        mainView.showPermissionDeniedView();
    }

    @Override
    public void onCallPermissionsGranted() {

    }

    @Override
    public void onAudioGranted() {

    }

    @Override
    public void onBluetoothResult() {
        mainView.handleBluetoothResult();
    }

    @Override
    public void onAllPermissionsGranted() {
        mainView.hideBanner();
    }
}
