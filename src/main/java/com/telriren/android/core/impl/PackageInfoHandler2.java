/*
 * Adapts a package-info lookup to InvokeHandler. invoke asks the PackageManager for the stored
 * package name with no flags and returns null whenever the lookup throws, including for a package
 * that is not installed.
 */
package com.telriren.android.core.impl;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.telriren.android.shell.inter.InvokeHandler;

class PackageInfoHandler2 implements InvokeHandler {

    final Context context;

    final String packageName;

    PackageInfoHandler2(Context c, String p) {
        context = c;
        packageName = p;
    }

    @Override
    public Object invoke() {
        return getPackageInfo6();
    }

    public PackageInfo getPackageInfo6() {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignore) {
            return null;
        }
    }
}
