/*
 * Wraps one presenter call in a Runnable: each run calls detectRemoteBlackScreen on the presenter
 * passed to the constructor, which it keeps.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class DetectRemoteBlackScreenRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public DetectRemoteBlackScreenRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.detectRemoteBlackScreen();
    }
}
