/*
 * Turns match video surface lifecycle events into presenter calls. A ready view is bound to its
 * user id, stop and completion both forward a null message, and an error resets the presenter's
 * state. Preparation, start, view added and pause only log.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.view.MatchVideoSurfaceView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyVideoSurfaceViewEventListener implements MatchVideoSurfaceViewHelper.EventListener {
    private static final Logger logger = LoggerFactory.getLogger(NearbyVideoSurfaceViewEventListener.class);
    private NearbyContract.Presenter presenter;

    public NearbyVideoSurfaceViewEventListener(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewReady(MatchVideoSurfaceView surfaceView, long userId) {
        logger.debug("onViewPrepared");
        presenter.bindSurface(surfaceView, userId);
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onStarted() {
        logger.debug("onSmileReceived");
    }

    @Override
    public void onStopped() {
        logger.debug("onVideoCompletion");
        // Passing null here means the presenter's forwardMessage must accept a null message;
        // onCompleted makes the same call.
        presenter.forwardMessage(null);
    }

    @Override
    public void onViewAdded(MatchVideoSurfaceView surfaceView) {
        logger.debug("onVideoPrepared");
    }

    @Override
    public void onError() {
        logger.debug("onError");
        // An error goes to resetState rather than forwardMessage, so failure and completion reach
        // different presenter methods.
        presenter.resetState();
    }

    @Override
    public void onCompleted() {
        logger.debug("onPlayError");
        presenter.forwardMessage(null);
    }

    @Override
    public void onPaused() {
        logger.debug("onFaceDetected");
    }
}
