/*
 * Wraps a ConnectivityManager as an InvokeHandler so that invoke() returns the currently active
 * NetworkInfo.
 */
package com.telriren.android.core.impl;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telriren.android.shell.inter.InvokeHandler;

class ActiveNetworkHandler implements InvokeHandler {
 final ConnectivityManager getNetworkInfo;
 ActiveNetworkHandler(ConnectivityManager connectivityManager){
  this.getNetworkInfo=connectivityManager;
 }

 @Override
 public Object invoke() {
  return this.getActiveNetworkInfo();
 }
 public NetworkInfo getActiveNetworkInfo(){
  // Asks the manager anew on each call; Android returns null here when no default network is
  // active.
  return this.getNetworkInfo.getActiveNetworkInfo();
 }
}
