/*
 * Lets a caller close several streams in one call, where one failed close does not stop the others
 * from being closed.
 */
package com.lorvenor.carbeautify.utils;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {

    private CloseUtils() {
    }

    /**
     * Closes each non-null stream in the order given, ignoring any IOException.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            // Null entries are allowed, so streams that were never opened can be passed as they
            // are.
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
