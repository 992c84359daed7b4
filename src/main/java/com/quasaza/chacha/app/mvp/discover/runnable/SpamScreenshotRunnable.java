/*
 * Wraps one presenter call in a Runnable so it can be posted or scheduled: each run calls
 * screenRvcSpam on the presenter given at construction, or does nothing when that presenter is
 * null. The NBS instrumentation preRunMethod and sufRunMethod calls bracket every run, on both
 * paths.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class SpamScreenshotRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private DiscoverContract.Presenter mPresenter;

    public SpamScreenshotRunnable(DiscoverContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (mPresenter == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        mPresenter.screenRvcSpam();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
