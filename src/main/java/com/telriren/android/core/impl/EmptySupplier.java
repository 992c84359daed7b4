/*
 * ThrowingCallable that returns ProviderHub.empty(); getInstance() builds a new instance on each
 * call.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class EmptySupplier implements ThrowingCallable {

	private EmptySupplier() {
	}
	
	static EmptySupplier getInstance() {
		return new EmptySupplier();
	}

	@Override
	public Object call2() {
		return ProviderHub.empty();
	}
	
}
