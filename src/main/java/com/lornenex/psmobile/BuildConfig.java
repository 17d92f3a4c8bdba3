package com.lornenex.psmobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lornenex.bradenton";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bradenton";
  public static final int VERSION_CODE = 4338;
  public static final String VERSION_NAME = "4.3.2";
  // Fields from the variant
  public static final String PUBLICSTUFF_URL = "https://vc0.service.example/api/2.1/";
  public static final String MOBILE_URL = "https://mobile.service.example/api/";
}
