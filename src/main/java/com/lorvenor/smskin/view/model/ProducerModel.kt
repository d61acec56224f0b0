/*
 * Holds editing state for each ImageType: type selects the active ModuleModel from map, and both
 * reset methods rewrite every entry in map.
 */
package com.lorvenor.smskin.view.model

import android.graphics.Bitmap

import androidx.annotation.Keep

@Keep
data class ProducerModel(
    var type: ImageType,
    var multiply: Boolean = true,
    val map: MutableMap<ImageType, ModuleModel> = mutableMapOf(),
    val assist: AssistModel
) {
    /**
     * Goes back to Body1 and points each module's temp and current image at its original, clearing
     * color, picture and seek positions.
     */
    fun reduction() {
        type = ImageType.Body1
        map.keys.forEach {
            map[it]!!.tempImage = map[it]!!.originalImage
            map[it]!!.currentImage = map[it]!!.originalImage
            map[it]!!.color = 0
            map[it]!!.pictureImage = null
            map[it]!!.seeksPos = mutableMapOf()
        }
    }

    /**
     * Undoes tone changes only: current image returns to tempImage, which reduction sets to the
     * original.
     */
    fun clearToneLayer() {
        map.keys.forEach {
            map[it]!!.currentImage = map[it]!!.tempImage
            map[it]!!.seeksPos = mutableMapOf()
        }
    }

    /**
     * Throws NullPointerException when map has no entry for type.
     */
    val module: ModuleModel
        get() = map[type]!!

    /**
     * Body2 reads paintG1Image and Body3 reads paintR2Image; any other type gives null.
     */
    fun getAssistImage(): Bitmap? {
        return when (type) {
            ImageType.Body1 -> assist.paintR1Image
            ImageType.Body2 -> assist.paintG1Image
            ImageType.Body3 -> assist.paintR2Image
            else -> null
        }
    }

}
