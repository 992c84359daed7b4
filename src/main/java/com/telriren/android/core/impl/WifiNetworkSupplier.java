/*
 * Holds a Context, a ConnectivityManager and a WifiManager from create() and forwards them to
 * ProviderHub.wifiNetwork when run as a ThrowingCallable. Each call2() computes a fresh result.
 */
package com.telriren.android.core.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class WifiNetworkSupplier implements ThrowingCallable {
	/**
	 * Only the constructor assigns these fields.
	 */
	private Context context;
	private ConnectivityManager connectivityManager;
	private WifiManager wifiManager;
	
	private WifiNetworkSupplier(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
		this.context = context;
		this.connectivityManager = connectivityManager;
		this.wifiManager = wifiManager;
	}
	
	static WifiNetworkSupplier create(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
		return new WifiNetworkSupplier(context, connectivityManager, wifiManager);
	}

	@Override
	public Object call2() {
		// Connectivity is passed before Wi-Fi here, the reverse of NetworkSnapshotSupplier's call.
		return ProviderHub.wifiNetwork(context,connectivityManager,wifiManager);
	}
	
}
