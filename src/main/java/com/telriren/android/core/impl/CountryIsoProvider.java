package com.telriren.android.core.impl;

import android.telephony.TelephonyManager;

class CountryIsoProvider implements DeviceInfoCollector.ValueSupplier {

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
}
