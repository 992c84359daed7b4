/*
 * Returns the app's version name, fetched from the package manager and cached in a volatile field
 * with a second check inside the lock. It returns "" when the name is missing.
 */
package com.telriren.mobrisk.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class AppVersion {

    private static volatile String versionName;

    public static String getVersionName(Context context) {
        if (versionName == null) {
            synchronized (AppVersion.class) {
                try {
                    PackageInfo packageInfo = ContextHolder.getContext().getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0);
                    // The second null check keeps only the first thread's value; if the lookup
                    // fails or yields null, the next call tries again.
                    if (packageInfo != null && versionName == null) {
                        versionName = packageInfo.versionName;
                    }
                } catch (Throwable ignore) {
                }
            }
        }
        return TextUtils.isEmpty(versionName) ? "" : versionName;
    }

}
