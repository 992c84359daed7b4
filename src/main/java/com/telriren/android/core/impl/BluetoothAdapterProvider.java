/*
 * Supplies the device's default Bluetooth adapter: call2 delegates to invoke, which calls
 * getAdapter, so both interfaces return the same BluetoothAdapter.getDefaultAdapter() result,
 * which is null on hardware without Bluetooth.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;
import android.bluetooth.BluetoothAdapter;

import com.telriren.android.shell.inter.InvokeHandler;

class BluetoothAdapterProvider implements InvokeHandler, ThrowingCallable {

    @Override
    public Object invoke() {
        return getAdapter();
    }

    public BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public Object call2() {
        return invoke();
    }
}
