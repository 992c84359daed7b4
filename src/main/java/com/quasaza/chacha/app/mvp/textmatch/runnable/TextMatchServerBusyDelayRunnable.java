/*
 * Runnable that makes the presenter load its config when run, with the NBS pre and suf
 * instrumentation calls around the call. A null presenter skips the load but still records both
 * instrumentation calls.
 */
package com.quasaza.chacha.app.mvp.textmatch.runnable;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TextMatchServerBusyDelayRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private TextMatchContract.Presenter mPresenter;

    public TextMatchServerBusyDelayRunnable(TextMatchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (mPresenter != null) {
            mPresenter.loadConfig();
        }
        // Reached whether or not the presenter was null, so start and end calls always pair.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
