/*
 * Holds one shared integer constant, DEFAULT_CODE, set to zero.
 */
package com.lorvenor.beautify.app;

public class AppConstants {

    public static final int DEFAULT_CODE = 0;
}
