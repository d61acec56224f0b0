package com.lorvenor.common;

/**
 * Fixed build constants. debug is false for this release build type.
 */
public final class BuildInfo {

    public static final String applicationId = "com.example.common";
    public static final String buildType = "release";
    public static final boolean debug = false;
}
