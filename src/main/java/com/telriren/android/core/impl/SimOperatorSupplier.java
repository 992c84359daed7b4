package com.telriren.android.core.impl;

import android.telephony.TelephonyManager;

class SimOperatorSupplier implements DeviceInfoCollector.ValueSupplier {

    final TelephonyManager telephonyManager;

    SimOperatorSupplier(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object supply() {
        return telephonyManager.getSimOperator();
    }
}
