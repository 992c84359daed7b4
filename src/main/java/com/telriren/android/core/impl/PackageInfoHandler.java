/*
 * Fetches, through invoke(), the PackageInfo of any package named at construction, including its
 * signatures.
 */
package com.telriren.android.core.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telriren.android.shell.inter.InvokeHandler;

class PackageInfoHandler implements InvokeHandler {
 final Context context;
 final String packageName;
 PackageInfoHandler(Context context,String packageName){
  this.context=context;
  this.packageName=packageName;
 }

 @Override
 public Object invoke() {
  return this.getPackageInfo5();
 }
 public PackageInfo getPackageInfo5(){
  PackageInfo packageInfo;

  try {
   // GET_SIGNATURES fills the result's signatures array; the name looked up is the stored one, not
   // the context's own package.
   packageInfo = this.context.getPackageManager().getPackageInfo(this.packageName, PackageManager.GET_SIGNATURES);
  }
  catch (Exception e){
   // A missing package or any other exception gives null.
   return null;
  }
  return packageInfo;
 }
}
