package com.telriren.android.core.impl;

import android.telephony.TelephonyManager;

class TelephonyOperatorProvider implements DeviceInfoCollector.ValueSupplier {

    final TelephonyManager telephonyManager;

    TelephonyOperatorProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public String getOperatorName() {
        return telephonyManager.getNetworkOperatorName();
    }

    @Override
    public Object supply() {
        return getOperatorName();
    }
}
