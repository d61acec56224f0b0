/*
 * Holds one texture's layout entry parsed by Gson, with each property bound to its JSON key
 * through @SerializedName; @Keep stops shrinking from removing or renaming it.
 */
package com.lorvenor.smskin.view.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PackInfoModel(

    /**
     * 完整图片像素值
     */
    @SerializedName("complete_image_size")
    val completeImageSize: Int,

    @SerializedName("f")
    val f: String,

    /**
     * height
     */
    @SerializedName("height")
    val height: Int,

    /**
     * mip数量
     */
    @SerializedName("mip_count")
    val mipCount: Int,

    /**
     * 贴图名称
     */
    @SerializedName("name")
    val name: String,

    /**
     * 起始位置
     */
    @SerializedName("start_position")
    val startPosition: Int,

    /**
     * 纹理类型
     */
    @SerializedName("texture_format")
    val textureFormat: Int,

    /**
     * width
     */
    @SerializedName("width")
    val width: Int
) {
    /**
     * Lists the same fields in declaration order as the generated data-class text, but wraps f and
     * name in single quotes, for example name='x'.
     */
    override fun toString(): String {
        return "PackInfoModel(completeImageSize=$completeImageSize, f='$f', height=$height, mipCount=$mipCount, name='$name', startPosition=$startPosition, textureFormat=$textureFormat, width=$width)"
    }
}
