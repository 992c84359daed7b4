/*
 * Wraps a presenter so that running this task calls its disableFaceDetect, once per run, on the
 * presenter passed to the constructor.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class DisableFaceDetectRunnable implements Runnable {

    private DiscoverContract.Presenter presenter;

    public DisableFaceDetectRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.disableFaceDetect();
    }
}
