/*
 * Holds one presenter and, when run, calls its onMomentoDelayReceive, so that call can be passed
 * wherever a Runnable is accepted, such as a delayed post.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class MomentoDelayReceiveRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public MomentoDelayReceiveRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onMomentoDelayReceive();
    }
}
