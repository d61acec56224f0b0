/*
 * Loads the breakpad-core native library when the class loads and passes a directory to its native
 * setup.
 */
package com.lorvenor.breakpad;

public class NativeCrashHandler {

    static {
        System.loadLibrary("breakpad-core");
    }

    public static void init(String dirPath){
        initBreakPad(dirPath);
    }

    private static native void initBreakPad(String dir);

}
