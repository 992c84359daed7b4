/*
 * Handler bound to the main looper, so its messages run on the UI thread and the Callback passed
 * in gets the first chance to handle each one. handleMessage only calls the instrumentation pre
 * and post hooks and does no work of its own.
 */
package com.telriren.liveness.cw.libproject;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class MainHandler extends Handler {
    /**
     * Marked transient, so Java serialization skips it.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public MainHandler(Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
