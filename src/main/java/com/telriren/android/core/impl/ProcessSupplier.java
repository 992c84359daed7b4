/*
 * ThrowingCallable that returns ProviderHub.processes(); getInstance() makes a new instance on
 * each call.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class ProcessSupplier implements ThrowingCallable {

	private ProcessSupplier() {
	}
	
	static ProcessSupplier getInstance() {
		return new ProcessSupplier();
	}

	@Override
	public Object call2() {
		return ProviderHub.processes();
	}
	
}
