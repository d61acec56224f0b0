/*
 * Scales or mirrors a whole bitmap by applying a postScale Matrix through Bitmap.createBitmap,
 * with filtering on.
 */
package com.lorvenor.smskin.utils

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapDecoder {

    /**
     * A copy scaled by sx and sy; (1, -1) turns the image upside down, the row order textures are
     * stored in.
     */
    fun postScale(bitmap: Bitmap, sx: Float, sy: Float): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postScale(sx, sy) }, true)
}
