/*
 * Passes its payload to the agent's handleConfigAndNotify and then, if a listener was supplied,
 * calls its onComplete, all between NBS instrumentation pre- and post-run hooks.
 */
package com.telriren.android.core;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class ConfigHandlerTask implements Runnable {

    final TelriRenAgent agent;
    final byte[] data;
    final TelriRenAgent.Listener listener;

    ConfigHandlerTask(TelriRenAgent agent, byte[] data, TelriRenAgent.Listener listener) {
        this.agent = agent;
        this.data = data;
        this.listener = listener;
    }


    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        agent.handleConfigAndNotify(data);
        // The listener is optional; onComplete runs only after handleConfigAndNotify returns
        // normally, because an exception from it is not caught here and skips the callback.
        if (listener != null) {
            listener.onComplete();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;
}
