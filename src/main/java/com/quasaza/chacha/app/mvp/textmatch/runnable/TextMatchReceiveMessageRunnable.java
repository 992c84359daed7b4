/*
 * Runnable that asks the presenter to refresh the user when run, with the NBS pre and suf
 * instrumentation calls around it. A null presenter turns the run into only the instrumentation
 * pair.
 */
package com.quasaza.chacha.app.mvp.textmatch.runnable;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TextMatchReceiveMessageRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private TextMatchContract.Presenter mPresenter;

    public TextMatchReceiveMessageRunnable(TextMatchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (mPresenter != null) {
            mPresenter.refreshUser();
        }
        // Reached on both branches, so the end call always pairs with the start call.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
