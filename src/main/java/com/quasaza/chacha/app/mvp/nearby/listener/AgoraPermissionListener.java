/*
 * Passes BaseSetAgoraActivity's callbacks on to the nearby view. The overlay, surface, reset,
 * dialog, loading, empty-state, network-error and stop-call callbacks go straight through to the
 * view. The four camera and microphone grant and deny results are ignored.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public class AgoraPermissionListener implements BaseAgoraActivity.OnAgoraPermissionListener {
    /**
     * Every forwarding method calls this without a null check, so the constructor needs a non-null
     * view.
     */
    private NearbyContract.View view;

    public AgoraPermissionListener(NearbyContract.View view) {
        this.view = view;
    }

    @Override
    public void hideOverlay() {
        view.hideOverlay();
    }

    @Override
    public void clearSurface() {
        view.clearSurface();
    }

    @Override
    public void resetViews() {
        view.resetViews();
    }

    @Override
    public void onCameraPermissionGranted() {
        // nothing to do currently
    }

    @Override
    public void dismissDialog() {
        view.dismissDialog();
    }

    @Override
    public void onCameraPermissionDenied() {
        // nothing to do currently
    }

    @Override
    public void onMicPermissionGranted() {
        // nothing to do currently
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void showEmptyState() {
        view.showEmptyState();
    }

    @Override
    public void showNetworkError() {
        view.showNetworkError();
    }

    @Override
    public void onMicPermissionDenied() {
        // nothing to do currently
    }

    @Override
    public void stopCall() {
        view.stopCall();
    }
}
