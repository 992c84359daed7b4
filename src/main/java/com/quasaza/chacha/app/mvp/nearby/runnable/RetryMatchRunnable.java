/*
 * Picks one of two presenter calls from a flag that callers set before the task runs: it loads
 * cards when the match was accepted and otherwise stops loading.
 */
package com.quasaza.chacha.app.mvp.nearby.runnable;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public class RetryMatchRunnable implements Runnable {
    private NearbyContract.Presenter presenter;
    /**
     * Starts false, so a task that runs before setMatchAccepted(true) only turns loading off.
     */
    boolean matchAccepted = false;

    public RetryMatchRunnable(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setMatchAccepted(boolean matchAccepted) {
        this.matchAccepted = matchAccepted;
    }

    @Override
    public void run() {
        if (matchAccepted) {
            presenter.loadCards();
        } else {
            presenter.setLoading(false);
        }
    }
}
