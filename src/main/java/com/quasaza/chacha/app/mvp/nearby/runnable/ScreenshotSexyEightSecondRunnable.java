/*
 * Holds a presenter and dismisses its alert when run, making the same single call that
 * ScreenshotSexyRunnable makes.
 */
package com.quasaza.chacha.app.mvp.nearby.runnable;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public class ScreenshotSexyEightSecondRunnable implements Runnable {
    private NearbyContract.Presenter presenter;

    public ScreenshotSexyEightSecondRunnable(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.dismissAlert();
    }
}
