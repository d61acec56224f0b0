/*
 * Holds one stored skin: ids, name, key, file, multiply flag, original and current paths for three
 * paint layers and one wheel, preview, status, delete flag and two timestamps.
 */
package com.lorvenor.smskin.view.model

import androidx.annotation.Keep

@Keep
class SkinModel(
    val id:Int,
    val skinName: String,
    val uploadId: Int,
    val key: String,
    val file: String,
    val multiply: Boolean,
    val paint1OriginalPath: String,
    val paint1CurrentPath: String,
    val paint2OriginalPath: String,
    val paint2CurrentPath: String,
    val paint3OriginalPath: String,
    val paint3CurrentPath: String,
    val wheel1OriginalPath: String,
    val wheel1CurrentPath: String,
    val texturePreview: String,
    val status: Int,
    val isDelete: Int,
    val updateTime: Long,
    val createTime: Long,
)
