/*
 * Runnable that, when executed, calls presenter.skipUser() between the NBS instrumentation pre and
 * post hooks.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class CrossMatchWaitingDelayRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private DiscoverContract.Presenter mPresenter;

    public CrossMatchWaitingDelayRunnable(DiscoverContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The hooks are not in a finally block, so if skipUser throws, sufRunMethod is not reached
        // for that run.
        mPresenter.skipUser();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
