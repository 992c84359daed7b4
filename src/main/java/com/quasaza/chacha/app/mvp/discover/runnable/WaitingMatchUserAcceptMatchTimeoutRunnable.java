/*
 * When run, logs a debug line and then calls onChannelCreated on the listener inherited from
 * BasePresenterRunnable; the class adds no state of its own beyond its static logger.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonChannelEventListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingMatchUserAcceptMatchTimeoutRunnable extends BasePresenterRunnable {
    private static final Logger logger = LoggerFactory.getLogger(WaitingMatchUserAcceptMatchTimeoutRunnable.class);

    public WaitingMatchUserAcceptMatchTimeoutRunnable(DiscoverCommonChannelEventListener listener) {
        super(listener);
    }

    @Override
    public void run() {
        logger.debug("WaitingMatchUserAcceptMatchTimeoutRunnable");
        mListener.onChannelCreated();
    }
}
