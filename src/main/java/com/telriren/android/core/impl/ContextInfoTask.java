/*
 * Resolves a service id through ServiceIdResolver and stores it in slot 3 of a String array shared
 * with the creator, which reads the result there after the task has run.
 */
package com.telriren.android.core.impl;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class ContextInfoTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * The array is held by reference, not copied, and must have at least four elements or run
     * throws ArrayIndexOutOfBoundsException.
     */
    final String[] values;
    final Context context;

    ContextInfoTask(String[] values, Context context) {
        this.values = values;
        this.context = context;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        values[3] = ServiceIdResolver.getServiceId(context);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
