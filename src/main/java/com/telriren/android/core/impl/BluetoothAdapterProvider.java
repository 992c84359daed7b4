package com.telriren.android.core.impl;

import android.bluetooth.BluetoothAdapter;

import com.telriren.android.shell.inter.InvokeHandler;

class BluetoothAdapterProvider implements InvokeHandler {

    @Override
    public Object invoke() {
        return getAdapter();
    }

    public BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }
}
