package com.telriren.android.device.state.probe;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telriren.android.shell.inter.InvokeHandler;

class SignatureContextHolder implements InvokeHandler {

    final Context context;

    SignatureContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        return getPackageInfo8();
    }

    public PackageInfo getPackageInfo8() {
        try {
            return context.getPackageManager().getPackageInfo(SignatureServiceClient.packageName,
                    PackageManager.GET_SIGNATURES);
        } catch (Exception ignored) {
        }

        return null;
    }
}
