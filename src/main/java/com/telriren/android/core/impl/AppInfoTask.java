package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class AppInfoTask implements ThrowingCallable {

    private final Context context;

    private AppInfoTask( Context context) {
        this.context = context;
    }


    @Override
    public Object call2() {
        return ProviderHub.getAppInfo(context);
    }

    static AppInfoTask create( Context context) {
        return new AppInfoTask(context);
    }
}
