/*
 * Persists the store's storedId by writing it first through DeviceIdentityStore.writeSettingsId
 * and then through writeStoredId, with the run bracketed by the instrumentation pre and post
 * hooks.
 */
package com.telriren.android.core.impl;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class IdentityWriteTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final DeviceIdentityStore store;
    final Context context;

    IdentityWriteTask(DeviceIdentityStore store, Context context) {
        this.store = store;
        this.context = context;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Any exception is swallowed here: if the settings write throws, the second write is
        // skipped, yet sufRunMethod still runs and the task ends without error.
        try {
            DeviceIdentityStore.writeSettingsId(this.context, this.store.storedId);
            DeviceIdentityStore.writeStoredId(this.context, this.store.storedId);
        } catch (Exception ignore) {
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
