/*
 * Passes a stored OldMatchMessage to the presenter's handleError when run, so the caller can put
 * off that handling. The message has to be set with setData before the runnable fires; with no
 * message set, a run only passes through the instrumentation hooks.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class VideoSkipDelayRunnable implements Runnable {
    private DiscoverContract.Presenter mPresenter;
    private OldMatchMessage mOldMatchMessage;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public VideoSkipDelayRunnable(DiscoverContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (mOldMatchMessage != null) {
            mPresenter.handleError(mOldMatchMessage);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Replaces the stored message; it is kept after a run, so posting the runnable again sends the
     * same message again.
     */
    public void setData(OldMatchMessage oldMatchMessage) {
        mOldMatchMessage = oldMatchMessage;
    }
}
