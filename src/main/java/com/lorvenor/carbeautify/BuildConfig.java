package com.lorvenor.carbeautify;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvenor.carbeautify";
  public static final String BUILD_TYPE = "release";
}
