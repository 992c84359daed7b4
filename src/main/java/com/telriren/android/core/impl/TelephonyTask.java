package com.telriren.android.core.impl;

import android.telephony.TelephonyManager;

class TelephonyTask implements DeviceInfoCollector.ValueSupplier {

    final TelephonyManager telephonyManager;

    TelephonyTask(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object supply() {
        return telephonyManager.getPhoneType();
    }
}
