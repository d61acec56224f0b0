/*
 * Resizes a bitmap to a fixed pixel size, ignoring its aspect ratio.
 */
package com.lorvenor.smskin.utils

import android.graphics.Bitmap

object ImageScaleUtils {

    /** The bitmap stretched to exactly width x height, filtered. */
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
}
