package com.telriren.android.collect.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class BoundServiceClient extends InfoCollector {
    private ServiceConnection connection;
    private ThreadPoolExecutor executor = null;

    public BoundServiceClient(Context context, ResultListener listener) {
        super(context,listener);
    }

    void notifyListener() {
        if (listener != null) {
            listener.onResult(this);
        }
    }

    protected ServiceConnection createConnection() {
        return new BoundConnection(this);
    }

    protected void bindService() {
        try{
            Intent intent = createIntent();
            connection = createConnection();
            boolean result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if(!result){
                notifyListener();
            }
        }catch (Throwable e){
            // binding failures are ignored
        }
    }

    protected abstract Intent createIntent();

    protected abstract void onServiceBound(ComponentName name,IBinder service);

    void submitTask(Runnable task) {
        if(executor == null){
            executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());
        }
        executor.submit(task);
    }

    @Override
    public void setExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
        bindService();
    }
}
