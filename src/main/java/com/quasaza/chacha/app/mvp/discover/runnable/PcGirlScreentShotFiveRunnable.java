/*
 * Bundles a presenter into a Runnable; whenever it runs, it delegates straight to the presenter's
 * takePcGirlScreenshot method call.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class PcGirlScreentShotFiveRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public PcGirlScreentShotFiveRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.takePcGirlScreenshot();
    }
}
