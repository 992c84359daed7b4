package com.telriren.android.core.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Looks an installed package up by name: its PackageInfo, or null when it is not installed or the
 * package manager can't be asked.
 */
final class DeviceInfoReflector {

    private DeviceInfoReflector() {
    }

    static PackageInfo getPackageInfo(PackageManager packageManager, String packageName) {
        if (packageManager == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            return packageManager.getPackageInfo(packageName, 0);
        } catch (Throwable e) {
            return null;
        }
    }
}
