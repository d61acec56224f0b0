package com.lorvenor.common;

/**
 * Fixed build constants. DEBUG is false for this release build type.
 */
public final class BuildConfig {

    public static final String APPLICATION_ID = "com.example.common";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
