/*
 * Holds one editable image: its file path, the untouched original, the current bitmap, an optional
 * colour, the chosen picture and a map of selected positions. tempImage falls back to currentImage
 * until it is set.
 */
package com.lorvenor.smskin.view.model

import android.graphics.Bitmap

import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
data class ModuleModel(
    // 文件地址
    val filepath: String,
    // 原图
    val originalImage: Bitmap,
    // 当前图片
    var currentImage: Bitmap,
    // 临时图片
    private var temp: Bitmap? = null,
    // 颜色
    @ColorInt var color: Int? = 0,
    // 改装部件当前选中图片
    var pictureImage: Bitmap? = null,
    // 改装部件选择 map
    var seeksPos: MutableMap<Int, Int> = mutableMapOf()
) {
    var tempImage: Bitmap
        get() {
            // On the first read with no temp set, this stores the currentImage reference, so both
            // return one Bitmap until the setter replaces it.
            if (temp == null) temp = currentImage
            return temp!!
        }
        set(value) {
            temp = value
        }
}
