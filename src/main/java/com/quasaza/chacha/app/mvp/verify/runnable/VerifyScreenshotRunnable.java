/*
 * Posted by the verify presenter's handler, and each run calls cancelVerify on that presenter.
 */
package com.quasaza.chacha.app.mvp.verify.runnable;

import com.quasaza.chacha.app.mvp.verify.GenderVerifyContract;

public class VerifyScreenshotRunnable implements Runnable {
    private GenderVerifyContract.Presenter mPresenter;

    public VerifyScreenshotRunnable(GenderVerifyContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void run() {
        mPresenter.cancelVerify();
    }
}
