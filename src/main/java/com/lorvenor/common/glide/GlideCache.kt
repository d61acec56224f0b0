/*
 * Measures and clears Glide's image caches through one shared instance from get().
 */
package com.lorvenor.common.glide

import android.content.Context
import android.text.format.Formatter
import com.bumptech.glide.Glide
import kotlin.concurrent.thread

/**
 * Glide's cache: the size of its disk cache folder, and clearing it (memory and disk).
 */
class GlideCache private constructor() {

    fun clear(context: Context) {
        // Glide lets clearMemory run only on the main thread, so clear must be called there. The
        // join then blocks that thread until the disk is cleared.
        Glide.get(context).clearMemory()
        // Glide clears the disk only off the main thread; waited for, so a size read next sees it.
        thread { Glide.get(context).clearDiskCache() }.join()
    }

    fun size(context: Context): String {
        val bytes = Glide.getPhotoCacheDir(context)?.walk()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
        return Formatter.formatFileSize(context, bytes)
    }

    companion object {
        private val instance = GlideCache()

        @JvmStatic
        fun get() = instance
    }
}
