/*
 * Holds one presenter and, when run, calls its onMomentoDelayAccept, so that call can go wherever
 * a Runnable is accepted, such as a delayed post.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class MomentoDelayAcceptRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public MomentoDelayAcceptRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onMomentoDelayAccept();
    }
}
