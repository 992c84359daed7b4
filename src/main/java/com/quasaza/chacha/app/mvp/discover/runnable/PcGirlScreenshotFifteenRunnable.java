/*
 * Holds a presenter and, on each run, asks it to take a PC girl screenshot, so the request can be
 * posted or scheduled as a Runnable.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class PcGirlScreenshotFifteenRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public PcGirlScreenshotFifteenRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.takePcGirlScreenshot();
    }
}
