package com.apkfuns.commomlibrary;

public final class BuildConfig {

  public static final Boolean DEBUG = Boolean.FALSE;

}
