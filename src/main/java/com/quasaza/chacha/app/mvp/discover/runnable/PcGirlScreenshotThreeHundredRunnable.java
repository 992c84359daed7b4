/*
 * Keeps one presenter and forwards each run to its takePcGirlScreenshot, letting the screenshot
 * call be queued as a plain Runnable.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class PcGirlScreenshotThreeHundredRunnable implements Runnable{
    private DiscoverContract.Presenter presenter;

    public PcGirlScreenshotThreeHundredRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.takePcGirlScreenshot();
    }
}
