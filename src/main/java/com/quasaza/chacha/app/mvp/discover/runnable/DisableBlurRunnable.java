/*
 * Lets a presenter's disableBlur call be handed around as a Runnable; each run calls
 * disableBlur(true) on the presenter given to the constructor.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class DisableBlurRunnable implements Runnable {
    private DiscoverContract.Presenter presenter;

    public DisableBlurRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.disableBlur(true);
    }
}
