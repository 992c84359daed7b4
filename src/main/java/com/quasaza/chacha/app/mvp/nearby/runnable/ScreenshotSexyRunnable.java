/*
 * Holds a presenter and, on every run, calls its dismissAlert method and nothing more, keeping no
 * other state.
 */
package com.quasaza.chacha.app.mvp.nearby.runnable;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public class ScreenshotSexyRunnable implements Runnable {
    private NearbyContract.Presenter presenter;

    public ScreenshotSexyRunnable(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.dismissAlert();
    }
}
