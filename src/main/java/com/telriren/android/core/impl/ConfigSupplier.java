/*
 * Binds a Context so that a later call2() returns ProviderHub.config for it, as a ThrowingCallable
 * task.
 */
package com.telriren.android.core.impl;

import android.content.Context;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ConfigSupplier implements ThrowingCallable {
	/**
	 * Set once by create(); nothing here reassigns it.
	 */
	private Context context;
	
	private ConfigSupplier(Context context) {
		this.context = context;
	}
	
	public static ConfigSupplier create(Context context) {
		return new ConfigSupplier(context);
	}

	@Override
	public Object call2() {
		return ProviderHub.config(context);
	}
	
}
