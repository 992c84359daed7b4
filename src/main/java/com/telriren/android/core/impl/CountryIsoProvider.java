/*
 * Reports the network country ISO code from a TelephonyManager; supply and call2 both route to
 * getCountryIso, so DeviceInfoCollector.ValueSupplier callers and ThrowingCallable callers get the
 * same value.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.impl.task.ThrowingCallable;
import android.telephony.TelephonyManager;

class CountryIsoProvider implements DeviceInfoCollector.ValueSupplier, ThrowingCallable {

    final TelephonyManager manager;

    CountryIsoProvider(TelephonyManager manager) {
        this.manager = manager;
    }

    public String getCountryIso(){
        return manager.getNetworkCountryIso();
    }

    @Override
    public Object supply() {
        return getCountryIso();
    }

    @Override
    public Object call2() {
        return supply();
    }
}
