/*
 * Wraps the presenter's disableSpecialVoiceTip call in a Runnable, so turning off the special
 * voice tip can be scheduled.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

public class DisableSpecialVoiceTipRunnable implements Runnable {

    private DiscoverContract.Presenter presenter;

    public DisableSpecialVoiceTipRunnable(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.disableSpecialVoiceTip();
    }
}
