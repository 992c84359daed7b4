/*
 * Deferred task that calls onReconnecting on the DiscoverCommonChannelEventListener it was built
 * with, between the NBS pre and post run hooks.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonChannelEventListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class EnableSkipVideoChatRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private DiscoverCommonChannelEventListener mListener;

    public EnableSkipVideoChatRunnable(DiscoverCommonChannelEventListener signalingListener) {
        // The listener is stored as given and used directly in run, so it must be non-null by the
        // time the task executes.
        mListener = signalingListener;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        mListener.onReconnecting();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
