package com.welsaria.vdict;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final String PACKAGE_NAME = "com.welsaria.vdict";
  public static final String VERSION_NAME = "2.0";
  public static final int VERSION_CODE = 3;
}
