/*
 * Shared ThrowingCallable whose call2() returns ProviderHub.getService(); getInstance() always
 * returns the same eagerly built instance.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ServiceSupplier implements ThrowingCallable {

	private static ServiceSupplier instance = new ServiceSupplier();
	
	static ServiceSupplier getInstance() {
		return instance;
	}

	@Override
	public Object call2() {
		return ProviderHub.getService();
	}
	
}
