/*
 * Forwards taps from the video-call toolbar. Hang-up, camera switch, face-detect toggle and mic go
 * to the presenter, and preview goes to the main view. The toggle passes its checked state
 * straight through, while the mic click always passes a fixed false.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.VideoCallToolView;

public class VideoCallToolViewListener implements VideoCallToolView.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    public VideoCallToolViewListener(DiscoverContract.Presenter presenter, DiscoverContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public void onHangUpClicked() {
        presenter.hangUp();
    }

    @Override
    public void onCameraSwitched() {
        presenter.switchCamera();
    }

    @Override
    public void onFaceDetectToggled(boolean checked) {
        presenter.toggleFaceDetect(checked);
    }

    @Override
    public void onMicClicked() {
        presenter.switchMic(false);
    }

    @Override
    public void onPreviewClicked() {
        mainView.showPreview();
    }
}
