/*
 * Wraps one presenter call in a Runnable: each run calls skipPunishTips on the presenter passed to
 * the constructor, which it keeps.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class SkipPunishTipsRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public SkipPunishTipsRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.skipPunishTips();
    }
}
