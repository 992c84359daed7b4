package com.telriren.android.device.state.probe;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telriren.android.shell.inter.InvokeHandler;

/** Reads this app's package info with its signatures, for the second remote service client. */
class AltSignatureContextHolder implements InvokeHandler {

    final Context context;

    AltSignatureContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        try {
            return context.getPackageManager().getPackageInfo(AltSignatureServiceClient.packageName,
                    PackageManager.GET_SIGNATURES);
        } catch (Exception ignored) {
        }
        return null;
    }
}
