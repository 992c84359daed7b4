/*
 * Relays playback and view events from a match video surface helper to the video call presenter,
 * turning each event into presenter state updates. The preparation events record the view, the
 * user id and the prepared flag. The error and completion events clear the playing flag, and play
 * errors and completion also clear the prepared flag. Face detection only logs.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper;
import com.quasaza.chacha.app.mvp.discover.listener.MatchVideoSurfaceViewEventListener;
import com.quasaza.chacha.app.view.MatchVideoSurfaceView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoCallVideoSurfaceViewEventListener implements MatchVideoSurfaceViewHelper.EventListener {
    /**
     * Log lines are tagged with the discover listener's class name, so this listener's messages
     * appear under that logger.
     */
    private static final Logger logger = LoggerFactory.getLogger(MatchVideoSurfaceViewEventListener.class);
    private VideoCallContract.Presenter presenter;

    public VideoCallVideoSurfaceViewEventListener(VideoCallContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFaceDetected() {
        logger.debug("onFaceDetected");
    }

    @Override
    public void onSmileReceived() {
        logger.debug("onSmileReceived");
        // The helper event carries no message object, so null is passed in its place.
        presenter.onSmileReceived(null);
    }

    @Override
    public void onVideoPrepared(MatchVideoSurfaceView matchVideoSurfaceView) {
        logger.debug("onVideoPrepared");
        presenter.setVideoPrepared(true);
    }

    @Override
    public void onViewPrepared(MatchVideoSurfaceView matchVideoSurfaceView, long userId) {
        logger.debug("onViewPrepared");
        presenter.setVideoUserId(userId);
        presenter.setMatchVideoSurfaceView(matchVideoSurfaceView);
    }

    @Override
    public void onError() {
        logger.debug("onError");
        presenter.setVideoPlaying(false);
    }

    @Override
    public void onPlayError() {
        logger.debug("onPlayError");
        presenter.setVideoPlaying(false);
        // Unlike onError and onRenderError, this also clears the prepared flag, so playback needs
        // a fresh onVideoPrepared before it counts as ready.
        presenter.setVideoPrepared(false);
    }

    @Override
    public void onRenderError() {
        logger.debug("onRenderError");
        presenter.setVideoPlaying(false);
    }

    @Override
    public void onVideoCompletion() {
        logger.debug("onVideoCompletion");
        presenter.setVideoPlaying(false);
        presenter.setVideoPrepared(false);
    }
}
