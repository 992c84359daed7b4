/*
 * When run, reports the fixed message "skipped" to the presenter with the flag true; its arguments
 * are the same on every run.
 */
package com.quasaza.chacha.app.mvp.nearby.runnable;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public class WaitingMeAcceptMatchTimeoutRunnable implements Runnable {
    private NearbyContract.Presenter presenter;

    public WaitingMeAcceptMatchTimeoutRunnable(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.reportMessage(true, "skipped", "");
    }
}
