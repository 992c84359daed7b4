/*
 * Stores a Context and an ActivityManager through create() so that a
 * ProviderHub.activityManagerInfo lookup can run later as a ThrowingCallable task. The constructor
 * is private, so create() is the only way to build one.
 */
package com.telriren.android.core.impl;

import android.app.ActivityManager;
import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ActivityManagerSupplier implements ThrowingCallable {
	private final Context context;
	private final ActivityManager activityManager;

    private ActivityManagerSupplier(Context context, ActivityManager activityManager) {
    	this.context = context;
        this.activityManager = activityManager;
    }

    static ActivityManagerSupplier create(Context context,ActivityManager activityManager) {
    	return new ActivityManagerSupplier(context, activityManager);
    }

	@Override
	public Object call2() {
		// Each call re-runs the lookup with the stored pair; no result is kept here.
		return ProviderHub.activityManagerInfo(context, activityManager);
	}
}
