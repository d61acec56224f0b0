/*
 * Stores a palette entry as a hex code without the leading '#' and turns it into a packed ARGB int
 * through Color.parseColor whenever colorInt is read; the result is not cached. The companion
 * builds one fixed palette: a leading entry marked isFirst, then twenty colour codes.
 */
package com.lorvenor.smskin.view.model

import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
data class ColorModel(
    val color: String,
    val isFirst: Boolean,
) {

    // 十六进制颜色字符串转为颜色值
    @get:ColorInt
    val colorInt: Int
        get() {
            // parseColor accepts only "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
            // otherwise, so color must hold six or eight hex digits; "333333" becomes "#333333".
            return Color.parseColor("#$color")
        }

    companion object {
        /**
         * Built once; defaultColors() hands this same instance, in this order, to every caller.
         */
        private val defaultColors: List<ColorModel> = mutableListOf<ColorModel>()
            .apply {
                // Only this leading entry has isFirst set to true.
                add(ColorModel("", true))
                add(ColorModel("333333", false))
                add(ColorModel("ff0000", false))
                add(ColorModel("FFB6C1", false))
                add(ColorModel("DC143C", false))
                add(ColorModel("BA55D3", false))
                add(ColorModel("b2d235", false))
                add(ColorModel("f58220", false))
                add(ColorModel("585eaa", false))
                add(ColorModel("6950a1", false))
                add(ColorModel("ea66a6", false))
                add(ColorModel("f173ac", false))
                add(ColorModel("00ae9d", false))
                add(ColorModel("6495ED", false))
                add(ColorModel("1E90FF", false))
                add(ColorModel("00FFFF", false))
                add(ColorModel("00FA9A", false))
                add(ColorModel("3CB371", false))
                add(ColorModel("FFD700", false))
                add(ColorModel("FF8C00", false))
                add(ColorModel("FF4500", false))
            }

        fun defaultColors(): List<ColorModel> = defaultColors
    }
}
