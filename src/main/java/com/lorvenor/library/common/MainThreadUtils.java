/*
 * Posts, delays and cancels Runnables on the main thread through one shared Handler. Callbacks
 * removed with removeCallbacks must be the same Runnable object that was posted.
 */
package com.lorvenor.library.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    public static void postDelayed(long delayMillis, Runnable r) {
        mainHandler.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    public static void postAtFrontOfQueue(Runnable r) {
        // The message goes ahead of every message already queued, so r runs before earlier posts.
        mainHandler.sendMessageAtFrontOfQueue(Message.obtain(mainHandler, r));
    }
}
