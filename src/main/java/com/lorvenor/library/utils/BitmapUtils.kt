/*
 * Encodes a bitmap into a byte array in memory, for callers that need the bytes rather than a
 * file.
 */
package com.lorvenor.library.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object BitmapUtils {
    /** The bitmap encoded in the given format, at full quality. */
    fun toBytes(bitmap: Bitmap, format: Bitmap.CompressFormat): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(format, 100, it) }.toByteArray()
}
