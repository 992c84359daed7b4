/*
 * Holds one presenter and, when run, calls onWaitingUserAcceptAdTimeout(true) on it, so the call
 * can be passed wherever a Runnable is accepted.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class WaitingUserAcceptAdTimeoutRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public WaitingUserAcceptAdTimeoutRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onWaitingUserAcceptAdTimeout(true);
    }
}
