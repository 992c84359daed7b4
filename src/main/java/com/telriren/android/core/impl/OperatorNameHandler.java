/*
 * Adapts a TelephonyManager to DeviceInfoCollector.ValueSupplier, supplying the network operator
 * string.
 */
package com.telriren.android.core.impl;

import android.telephony.TelephonyManager;

class OperatorNameHandler implements DeviceInfoCollector.ValueSupplier {
 final TelephonyManager telephonyManager;

 OperatorNameHandler(TelephonyManager telephonyManager){
  this.telephonyManager=telephonyManager;
 }
 public String getOperatorName(){
  // Android returns the numeric MCC+MNC code here, not a display name, and it can be empty when
  // not registered.
  return this.telephonyManager.getNetworkOperator();
 }
 @Override
 public Object supply() {
  return this.getOperatorName();
 }
}
