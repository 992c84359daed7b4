/*
 * On each run, asks the presenter for permission and then resets its state, always in that order
 * and with no state kept between runs.
 */
package com.quasaza.chacha.app.mvp.nearby.runnable;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public class VideoWaitingTimeoutRunnable implements Runnable {
    private NearbyContract.Presenter presenter;

    public VideoWaitingTimeoutRunnable(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.requestPermission();
        presenter.resetState();
    }
}
