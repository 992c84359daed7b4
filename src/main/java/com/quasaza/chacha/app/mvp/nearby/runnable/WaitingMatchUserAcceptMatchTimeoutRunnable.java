/*
 * Holds a presenter and tells it to resume matching whenever run is called; the task keeps no
 * state between runs.
 */
package com.quasaza.chacha.app.mvp.nearby.runnable;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public class WaitingMatchUserAcceptMatchTimeoutRunnable implements Runnable {
    private NearbyContract.Presenter presenter;

    public WaitingMatchUserAcceptMatchTimeoutRunnable(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.resumeMatching();
    }
}
