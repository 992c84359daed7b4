/*
 * A deferred task that enables the match-user description only if the presenter still allows it
 * when the task actually runs.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class EnableMatchUserDesRunnable implements Runnable{

    private DiscoverContract.Presenter presenter;

    public EnableMatchUserDesRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // The check is made at run time, not when the task is posted, so a state change during the
        // delay cancels the effect.
        if (presenter.canEnableMatchUserDes()) {
            presenter.enableMatchUserDes();
        }
    }
}
