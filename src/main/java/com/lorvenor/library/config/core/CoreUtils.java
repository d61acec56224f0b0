/*
 * Helpers for config code: closing a stream while printing, not throwing, any IOException, and
 * running a callback on the main thread. The class holds no state.
 */
package com.lorvenor.library.config.core;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoreUtils {
    @NotNull
    public static final CoreUtils INSTANCE = new CoreUtils();

    private CoreUtils() {
    }

    private static final void runSafely(Function0 action) {
        action.invoke();
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The action always runs later, even when called from the main thread, and a new Handler is
     * made each call. runSafely invokes the action directly, so any exception it throws comes up
     * on the main thread.
     */
    public static void runOnMain(@NotNull final Function0<Unit> action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public final void run() {
                runSafely(action);
            }
        });
    }
}
