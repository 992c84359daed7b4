/*
 * When run, logs a debug line and reports a state change to the listener inherited from
 * BasePresenterRunnable, passing true, the state key "match_decline" and an empty string as the
 * third argument.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonChannelEventListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingMeAcceptMatchTimeoutRunnable extends BasePresenterRunnable {

    private static final Logger logger = LoggerFactory.getLogger(WaitingMeAcceptMatchTimeoutRunnable.class);

    public WaitingMeAcceptMatchTimeoutRunnable(DiscoverCommonChannelEventListener discoverPresenter) {
        super(discoverPresenter);
    }

    @Override
    public void run() {
        logger.debug("WaitingMeAcceptMatchTimeoutRunnable");
        mListener.onStateChanged(true, "match_decline", "");
    }
}
