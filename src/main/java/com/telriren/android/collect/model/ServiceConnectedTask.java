package com.telriren.android.collect.model;

import android.content.ComponentName;
import android.os.IBinder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class ServiceConnectedTask implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final BoundConnection owner;
    final ComponentName componentName;
    final IBinder binder;

    ServiceConnectedTask(BoundConnection owner, ComponentName componentName, IBinder binder) {
        this.owner = owner;
        this.componentName = componentName;
        this.binder = binder;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try{
            owner.host.onServiceBound(componentName, binder);
        }catch (Throwable e){
            if(owner.host.listener != null){
                owner.host.notifyListener();
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
