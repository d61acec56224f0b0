/*
 * A LogPrinter that passes priority, tag and message straight to android.util.Log.
 */
package com.lorvenor.library.log.printer;

import android.util.Log;

import logging.LogPrinter;

/**
 * Prints log lines to logcat.
 */
public class ConsolePrinter implements LogPrinter {
    @Override
    public void print(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
