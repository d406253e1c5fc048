package com.pridero.yueyin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pridero.yueyin";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_OAK";
  public static final int VERSION_CODE = 178;
  public static final String VERSION_NAME = "1.6.39";
  public static final String UTSVersion = "32453830464430";
}
