/*
 * Wraps one event string and a callback so that the delivery can be posted to another thread; run
 * passes the stored event to the callback unchanged, between the instrumentation enter and exit
 * hooks.
 */
package com.telriren.android.core;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.android.shell.inter.FMCallback;

@NBSInstrumented
class EventDispatchTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final TelriRenAgent agent;
    final FMCallback callback;
    final String event;

    EventDispatchTask(TelriRenAgent agent, FMCallback callback, String event) {
        this.agent = agent;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A null callback fails here with a NullPointerException, because the constructor does not
        // check it.
        this.callback.onEvent(this.event);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
