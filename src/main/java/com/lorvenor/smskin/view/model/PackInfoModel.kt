package com.lorvenor.smskin.view.model

import androidx.annotation.Keep

import k2.c_2

/**
 * Keep stops shrinking tools from removing or renaming this model, so its fields stay usable at
 * runtime.
 */
@Keep
data class PackInfoModel(

    /**
     * 完整图片像素值
     */
    @c_2("complete_image_size")
    val completeImageSize: Int,

    @c_2("f")
    val f: String,

    /**
     * height
     */
    @c_2("height")
    val height: Int,

    /**
     * mip数量
     */
    @c_2("mip_count")
    val mipCount: Int,

    /**
     * 贴图名称
     */
    @c_2("name")
    val name: String,

    /**
     * 起始位置
     */
    @c_2("start_position")
    val startPosition: Int,

    /**
     * 纹理类型
     */
    @c_2("texture_format")
    val textureFormat: Int,

    /**
     * width
     */
    @c_2("width")
    val width: Int
) {
    /**
     * Replaces the generated data class text; the string fields f and name are shown in single
     * quotes.
     */
    override fun toString(): String {
        return "PackInfoModel(completeImageSize=$completeImageSize, f='$f', height=$height, mipCount=$mipCount, name='$name', startPosition=$startPosition, textureFormat=$textureFormat, width=$width)"
    }
}
