/*
 * Wraps the presenter's enableFaceDetect call in a Runnable, so it can be handed to any API that
 * takes one and run later.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class EnableFaceDetectRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public EnableFaceDetectRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.enableFaceDetect();
    }
}
