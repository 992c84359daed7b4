/*
 * Holds a presenter and asks it to refresh its cards every time run is called; the task keeps no
 * state of its own.
 */
package com.quasaza.chacha.app.mvp.nearby.runnable;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public class NearbyReceiveChatMessageRunnable implements Runnable {
    private NearbyContract.Presenter presenter;

    public NearbyReceiveChatMessageRunnable(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshCards();
    }
}
