/*
 * Runnable that, when run, asks the presenter to request a match and then to check permissions, in
 * that order. The NBS pre and suf instrumentation calls bracket each run, and a null presenter
 * skips both presenter calls.
 */
package com.quasaza.chacha.app.mvp.textmatch.runnable;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TextMatchConnectTimeoutRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private TextMatchContract.Presenter mPresenter;

    public TextMatchConnectTimeoutRunnable(TextMatchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (mPresenter == null) {
            // The suf call is repeated before the early return so that every preRunMethod still
            // gets its matching end call.
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        mPresenter.requestMatch();
        mPresenter.checkPermissions();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
