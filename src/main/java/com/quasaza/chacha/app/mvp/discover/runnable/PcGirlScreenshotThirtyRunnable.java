/*
 * Runnable form of a screenshot request: running it calls the captured presenter's
 * takePcGirlScreenshot, with no other state or effect.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class PcGirlScreenshotThirtyRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public PcGirlScreenshotThirtyRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.takePcGirlScreenshot();
    }
}
