/*
 * A Runnable holding one presenter; each time it runs it calls takePcGirlScreenshot on that
 * presenter and does nothing else at all.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class PcGirlScreenshotSixHundredRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public PcGirlScreenshotSixHundredRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.takePcGirlScreenshot();
    }
}
