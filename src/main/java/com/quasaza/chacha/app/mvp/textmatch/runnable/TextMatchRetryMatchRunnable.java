/*
 * Runnable whose run either re-enters the page through the presenter or hides it through
 * setVisible(false). Which one happens depends on a flag set beforehand with setShouldRetry. The
 * flag starts false, so if the caller never sets it, the run hides the page.
 */
package com.quasaza.chacha.app.mvp.textmatch.runnable;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TextMatchRetryMatchRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private TextMatchContract.Presenter mPresenter;
    /**
     * Read only when run executes, so the value at that moment picks the branch, not the value
     * when the runnable was posted.
     */
    boolean mShouldRetry = false;

    public TextMatchRetryMatchRunnable(TextMatchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void setShouldRetry(boolean shouldRetry) {
        mShouldRetry = shouldRetry;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (mPresenter == null) {
            // The suf call is repeated before the early return to keep the instrumentation calls
            // paired.
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        if (mShouldRetry) {
            mPresenter.onEnterPage();
        } else {
            mPresenter.setVisible(false);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
