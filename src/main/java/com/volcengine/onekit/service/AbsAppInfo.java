package com.volcengine.onekit.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public abstract class AbsAppInfo implements AppInfo {
    // application context
    public Context a;
    // cached debuggable flag of the application
    public Boolean b;

    @Override
    public String getChannel() {
        return isDebuggable() ? "local_test" : "release";
    }

    // whether the application is built as debuggable, computed once
    private boolean isDebuggable() {
        // Null means not yet computed; setContext() must set the context first.
        if (b != null) {
            return b;
        }
        b = (a.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return b;
    }

    /**
     * Must run before the first getChannel() call.
     */
    public final void setContext(Context a) {
        this.a = a;
    }
}
