package com.volcengine.onekit.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public abstract class AbsAppInfo implements AppInfo {
    // application context
    public Context context;
    // cached debuggable flag of the application
    public Boolean debuggable;

    @Override
    public String getChannel() {
        return isDebuggable() ? "local_test" : "release";
    }

    // whether the application is built as debuggable, computed once
    private boolean isDebuggable() {
        // Null means not yet computed; setContext() must set the context first.
        if (debuggable != null) {
            return debuggable;
        }
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable;
    }

    /**
     * Must run before the first getChannel() call.
     */
    public final void setContext(Context context) {
        this.context = context;
    }
}
