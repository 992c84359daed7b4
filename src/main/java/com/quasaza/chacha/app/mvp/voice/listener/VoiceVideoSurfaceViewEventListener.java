/*
 * Receives surface-view helper events for the voice screen and logs a debug line for each. Start,
 * completion, stop, view-ready and error also call the presenter, while prepare, view-added and
 * pause only log.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper;
import com.quasaza.chacha.app.mvp.discover.listener.MatchVideoSurfaceViewEventListener;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.view.MatchVideoSurfaceView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceVideoSurfaceViewEventListener implements MatchVideoSurfaceViewHelper.EventListener {
    private static final Logger logger = LoggerFactory.getLogger(MatchVideoSurfaceViewEventListener.class);
    private VoiceContract.Presenter presenter;

    public VoiceVideoSurfaceViewEventListener(VoiceContract.Presenter presenter) {
        super();

        this.presenter = presenter;
    }

    @Override
    public void onPrepared() {
        logger.debug("onRenderError");
    }

    @Override
    public void onViewAdded(MatchVideoSurfaceView view) {
        logger.debug("onVideoPrepared");
    }

    @Override
    public void onStarted() {
        logger.debug("onSmileReceived");
        // Passes null as the message argument.
        presenter.onSmileMessage(null);
    }

    @Override
    public void onCompleted() {
        logger.debug("onPlayError");
        // Completion and stop both call onMessageReceived with null.
        presenter.onMessageReceived(null);
    }

    @Override
    public void onPaused() {
        logger.debug("onFaceDetected");
    }

    @Override
    public void onStopped() {
        logger.debug("onVideoCompletion");
        presenter.onMessageReceived(null);
    }

    @Override
    public void onViewReady(MatchVideoSurfaceView view, long uid) {
        logger.debug("onViewPrepared");
        // The view and uid are handed to bindVideoView unchanged.
        presenter.bindVideoView(view, uid);
    }

    @Override
    public void onError() {
        logger.debug("onError");
        // An error leads to onReady on the presenter.
        presenter.onReady();
    }
}
