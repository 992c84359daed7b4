/*
 * Captures a Context and the Wi-Fi, connectivity and telephony managers through create(). When run
 * as a ThrowingCallable, it passes all four unchanged to ProviderHub.networkSnapshot. The fields
 * are final, so one supplier always queries the same managers, yet each call2() performs a fresh
 * lookup instead of returning a stored result.
 */
package com.telriren.android.core.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.telriren.android.core.impl.task.ThrowingCallable;

final class NetworkSnapshotSupplier implements ThrowingCallable {
	private final Context context;
	private final WifiManager wifiManager;
	private final ConnectivityManager connectivityManager;
	private final TelephonyManager telephonyManager;

    private NetworkSnapshotSupplier(Context context,
                                    WifiManager wifiManager,
                                    ConnectivityManager connectivityManager,
                                    TelephonyManager telephonyManager) {
    	this.context = context;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
    }
    
    /**
     * The only way to build one, since the constructor is private; the arguments are not checked
     * for null.
     */
    static NetworkSnapshotSupplier create(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
    	return new NetworkSnapshotSupplier(context, wifiManager, connectivityManager, telephonyManager);
    }

    @Override
    public Object call2() {
        // Wi-Fi comes before connectivity here, the reverse of the order WifiNetworkSupplier
        // passes them.
        return ProviderHub.networkSnapshot(context, wifiManager, connectivityManager, telephonyManager);
    }
}
