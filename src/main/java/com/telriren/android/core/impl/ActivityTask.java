package com.telriren.android.core.impl;

import android.app.ActivityManager;
import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ActivityTask implements ThrowingCallable {


    private final Context context;
    private final ActivityManager activityManager;

    private ActivityTask(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }

    @Override
    public Object call2() {
        return ProviderHub.getActivityState(context, activityManager);
    }

    static ActivityTask create(Context context, ActivityManager activityManager) {
        return new ActivityTask(context, activityManager);
    }
}
