package com.smalls.chaoren.q;

/**
 * Fixed values for a release build; DEBUG is always false here.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.smalls.chaoren.q";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 82;
  public static final String VERSION_NAME = "6.4.4";
}
