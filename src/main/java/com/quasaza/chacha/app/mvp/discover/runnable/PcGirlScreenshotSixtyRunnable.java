/*
 * Defers a PC girl screenshot: the stored presenter's takePcGirlScreenshot is called every time
 * this Runnable is run by its poster.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class PcGirlScreenshotSixtyRunnable implements Runnable{
    private DiscoverContract.Presenter presenter;

    public PcGirlScreenshotSixtyRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.takePcGirlScreenshot();
    }
}
