/*
 * Holds a presenter and, on every run, calls that presenter's reportScreenshot method and does
 * nothing else.
 */
package com.quasaza.chacha.app.mvp.nearby.runnable;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public class EnableSkipVideoChatRunnable implements Runnable {
    /**
     * Set only in the constructor, and run does not check it, so a null presenter makes run throw
     * NullPointerException.
     */
    private NearbyContract.Presenter presenter;

    public EnableSkipVideoChatRunnable(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.reportScreenshot();
    }
}
