package com.telriren.android.core.util;

import android.content.Context;
import android.system.Os;

import androidx.annotation.Nullable;

import com.telriren.android.core.util2.AppContextHolder;
import com.telriren.android.shell.common.HelperJNI;

public class DeviceInfo {

    @Nullable
    public static String getUid() {
        // Prefer the native result, fall back to the process uid.
        final Object uidObject = HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(66, (Object[])null);
        final int uid = uidObject != null ? (int)uidObject : Os.getuid();
        return uid != -1 ? String.valueOf(uid) : null;
    }

    public static boolean isDebuggable(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            context = AppContextHolder.getApplicationContextSafe();
        }
        return context != null && context.getApplicationInfo() != null && (context.getApplicationInfo().flags & 2) != 0;
    }
}
