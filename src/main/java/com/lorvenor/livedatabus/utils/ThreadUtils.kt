package com.lorvenor.livedatabus.utils

import android.os.Looper

/**
 * Threads without a Looper get null here and count as not main.
 */
object ThreadUtils {
    /**
     * Determine if current thread is main thread.
     *
     * @return `true`, if current thread is main thread, `false`,
     * otherwise.
     */
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
