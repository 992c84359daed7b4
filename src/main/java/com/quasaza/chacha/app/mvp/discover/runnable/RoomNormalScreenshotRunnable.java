/*
 * Runnable that, when executed, calls presenter.loadNextUser() between the NBS pre and post hooks,
 * holding no state besides the presenter.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class RoomNormalScreenshotRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Held for the task's lifetime, so the same presenter instance gets the call however late the
     * task runs.
     */
    private DiscoverContract.Presenter mPresenter;

    public RoomNormalScreenshotRunnable(DiscoverContract.Presenter presenter){
        mPresenter = presenter;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        mPresenter.loadNextUser();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
