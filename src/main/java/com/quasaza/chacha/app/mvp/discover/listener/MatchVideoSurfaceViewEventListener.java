/*
 * Forwards match video helper events to the discover presenter. Adding a view marks video as
 * playing, and completion and stopping both report a stop and then clear that mark. The other
 * events each call one presenter handler, passing null where the handler takes an argument the
 * event does not carry.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.view.MatchVideoSurfaceView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchVideoSurfaceViewEventListener implements MatchVideoSurfaceViewHelper.EventListener {
    private static final Logger logger = LoggerFactory.getLogger(MatchVideoSurfaceViewEventListener.class);
    private DiscoverContract.Presenter presenter;

    public MatchVideoSurfaceViewEventListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper.EventListener
    public void onViewAdded(MatchVideoSurfaceView matchVideoSurfaceView) {
        logger.debug("onVideoPrepared");
        // Only onViewAdded sets the playing flag to true; onCompleted and onStopped set it back to
        // false.
        this.presenter.setMatchVideoPlaying(true);
    }

    @Override // com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper.EventListener
    public void onViewReady(MatchVideoSurfaceView matchVideoSurfaceView, long requestId) {
        logger.debug("onViewPrepared");
        // The request ID from the helper is passed on unchanged along with the view.
        this.presenter.onMatchVideoViewPrepared(matchVideoSurfaceView, requestId);
    }

    @Override // com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper.EventListener
    public void onError() {
        logger.debug("onError");
        this.presenter.onMatchVideoError();
    }

    @Override // com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper.EventListener
    public void onPrepared() {
        logger.debug("onRenderError");
        this.presenter.onMatchVideoRenderError();
    }

    @Override // com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper.EventListener
    public void onStarted() {
        logger.debug("onSmileReceived");
        // Passes null because this callback carries no data to forward.
        this.presenter.onMatchVideoSmileReceived(null);
    }

    @Override // com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper.EventListener
    public void onCompleted() {
        logger.debug("onPlayError");
        // The stop is reported before the playing flag is cleared, and onStopped repeats this same
        // pair of calls in the same order.
        this.presenter.onMatchVideoStopped(null);
        this.presenter.setMatchVideoPlaying(false);
    }

    @Override // com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper.EventListener
    public void onPaused() {
        logger.debug("onFaceDetected");
        this.presenter.onMatchVideoFaceDetected(null);
    }

    @Override // com.quasaza.chacha.app.helper.MatchVideoSurfaceViewHelper.EventListener
    public void onStopped() {
        logger.debug("onVideoCompletion");
        this.presenter.onMatchVideoStopped(null);
        this.presenter.setMatchVideoPlaying(false);
    }
}
