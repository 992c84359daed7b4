/*
 * Holds one presenter and, when run, calls its onMomentoDownloadDelay, so that call can be passed
 * wherever a Runnable is accepted, such as a delayed post.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class MomentoDownloadDelayRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public MomentoDownloadDelayRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onMomentoDownloadDelay();
    }
}
