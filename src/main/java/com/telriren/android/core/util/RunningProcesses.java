package com.telriren.android.core.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The names of the processes the activity manager reports as running, joined with ','; empty
 * when it reports none or can't be asked.
 */
final class RunningProcesses {

    private RunningProcesses() {
    }

    static String getProcessState(Context context, ActivityManager am) {
        if (context == null || am == null) {
            return "";
        }
        try {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(info.processName);
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
