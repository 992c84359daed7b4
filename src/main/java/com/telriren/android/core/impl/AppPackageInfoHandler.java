/*
 * Looks up, through invoke(), the PackageInfo of the app that owns the given Context.
 */
package com.telriren.android.core.impl;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.telriren.android.shell.inter.InvokeHandler;

class AppPackageInfoHandler implements InvokeHandler {
 final Context context;
 AppPackageInfoHandler(Context context){
  this.context=context;
 }

 @Override
 public Object invoke() {
  return this.getPackageInfo4();
 }
 public PackageInfo getPackageInfo4(){
  PackageInfo pi;
  try {
   // Flags 0 request only the basic fields; the PackageManager comes from the application context,
   // the package name from the context itself.
   pi = this.context.getApplicationContext().getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
  }catch (Exception e){
   // Any lookup failure, including an unknown package, gives null instead of an exception.
   return null;
  }
  return pi;
 }
}
