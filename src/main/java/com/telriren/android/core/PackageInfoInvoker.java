/*
 * Supplies the host app's own package information on demand through the generic invoke interface.
 */
package com.telriren.android.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.telriren.android.shell.inter.InvokeHandler;

class PackageInfoInvoker implements InvokeHandler {
    final TelriRenAgent agent;
    final Context context;

    PackageInfoInvoker(TelriRenAgent agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    @Override
    public Object invoke() {
        return getPackageInfo();
    }

    public PackageInfo getPackageInfo() {
        // Flags 0 request no optional sections; any failure, such as an unknown package name,
        // yields null instead of an exception.
        try {
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
