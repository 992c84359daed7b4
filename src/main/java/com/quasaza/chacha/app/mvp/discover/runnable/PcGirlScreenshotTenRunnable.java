/*
 * Carries a presenter so that a scheduler can later trigger takePcGirlScreenshot on it by running
 * this Runnable object.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class PcGirlScreenshotTenRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public PcGirlScreenshotTenRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.takePcGirlScreenshot();
    }
}
