/*
 * Wraps a presenter as a Runnable whose run method simply asks that presenter to take a PC girl
 * screenshot, once per run.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class PcGirlScreenshotOneHundredTwentyRunnable implements Runnable{
    private DiscoverContract.Presenter presenter;

    public PcGirlScreenshotOneHundredTwentyRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.takePcGirlScreenshot();
    }
}
