/*
 * On run, ends the current match and then starts a new one through the listener held by
 * BasePresenterRunnable, in that order.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonChannelEventListener;

public class VideoWaitingTimeoutRunnable extends BasePresenterRunnable {
    public VideoWaitingTimeoutRunnable(DiscoverCommonChannelEventListener discoverPresenter) {
        super(discoverPresenter);
    }

    @Override
    public void run() {
        mListener.onMatchEnded();
        mListener.onMatchStarted();
    }
}
