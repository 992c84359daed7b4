/*
 * Holds account and key values for the agent and, when run, makes one native helper call with code
 * 67 and an empty argument array; the stored fields are not passed to that call.
 */
package com.telriren.android.core;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.android.shell.common.HelperJNI;

@NBSInstrumented
class NativeInitTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final TelriRenAgent agent;
    final String accountId;
    final int accountType;
    final String appKey;

    NativeInitTask(TelriRenAgent agent, String accountId, int accountType, String appKey) {
        this.agent = agent;
        this.accountId = accountId;
        this.accountType = accountType;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Anything this call throws skips the exit hook below.
        HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(67, new Object[]{});
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
