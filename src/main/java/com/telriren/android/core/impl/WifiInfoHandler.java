/*
 * Wraps a WifiManager as an InvokeHandler whose invoke() returns the current WifiInfo connection
 * details.
 */
package com.telriren.android.core.impl;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telriren.android.shell.inter.InvokeHandler;

class WifiInfoHandler implements InvokeHandler {
 final WifiManager wifiManager;

 WifiInfoHandler (WifiManager manager){
  this.wifiManager=manager;
 }

 @Override
 public Object invoke() {
  return this.getConnectionInfo();
 }
 public WifiInfo getConnectionInfo(){
  // Each call asks the manager anew, so the result reflects the connection at call time.
  return this.wifiManager.getConnectionInfo();
 }
}
