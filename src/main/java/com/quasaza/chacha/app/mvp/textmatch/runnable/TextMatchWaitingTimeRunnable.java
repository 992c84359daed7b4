/*
 * Runnable that makes the presenter load the user when run, with the NBS pre and suf
 * instrumentation calls around the call. A null presenter skips the load but still records both
 * instrumentation calls.
 */
package com.quasaza.chacha.app.mvp.textmatch.runnable;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TextMatchWaitingTimeRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private TextMatchContract.Presenter mPresenter;

    public TextMatchWaitingTimeRunnable(TextMatchContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (mPresenter != null) {
            mPresenter.loadUser();
        }
        // Reached whether or not the presenter was null, so start and end calls always pair.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
