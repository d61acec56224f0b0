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
    private var currentImage: Bitmap,
    // 临时图片
    private var tempImage: Bitmap? = null,
    // 颜色
    @ColorInt var color: Int? = 0,
    // 改装部件当前选中图片
    var pictureImage: Bitmap? = null,
    // 改装部件选择 map
    var seeksPos: MutableMap<Int, Int> = mutableMapOf()
) {
    fun getCurrentImage(): Bitmap {
        return currentImage
    }

    fun setCurrentImage(currentImage: Bitmap) {
        this.currentImage = currentImage
    }

    /**
     * On first read, falls back to currentImage and keeps that same Bitmap reference, so a later
     * setCurrentImage leaves the temp image unchanged.
     */
    fun getTempImage(): Bitmap {
        if (tempImage == null) tempImage = currentImage
        return tempImage!!
    }

    fun setTempImage(tempImage: Bitmap) {
        this.tempImage = tempImage
    }
}
