package com.tencent.tws.gdevicemanager;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tencent.tws.gdevicemanager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 32181123;
  public static final String VERSION_NAME = "3.2.181123.1037";
}
