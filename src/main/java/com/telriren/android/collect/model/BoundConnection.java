package com.telriren.android.collect.model;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class BoundConnection implements ServiceConnection {
    final BoundServiceClient host;

    BoundConnection(BoundServiceClient host) {
        this.host = host;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        host.submitTask(new ServiceConnectedTask(this, name, service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
