/*
 * When run, logs a debug line and calls onCallConnected on the listener inherited from
 * BasePresenterRunnable, skipping the call when that listener is null.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonChannelEventListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingState5StayDurationRunnable extends BasePresenterRunnable {
    /**
     * The logger is looked up by a plain name string, not by the class object.
     */
    private static final Logger logger = LoggerFactory.getLogger("WaitingState5StayDurationRunnable");

    public WaitingState5StayDurationRunnable(DiscoverCommonChannelEventListener discoverPresenter) {
        super(discoverPresenter);
    }

    @Override
    public void run() {
        logger.debug("WaitingState5StayDurationRunnable");
        if (mListener != null)
            mListener.onCallConnected();
    }
}
