/*
 * Shared ThrowingCallable whose call2() returns ProviderHub.cellInfo(); it holds no state, so one
 * eagerly built instance serves every caller.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class CellSupplier implements ThrowingCallable {

	private static CellSupplier instance = new CellSupplier();
	
	static CellSupplier getInstance() {
		return instance;
	}

	@Override
	public Object call2() throws Throwable {
		return ProviderHub.cellInfo();
	}
	
}
