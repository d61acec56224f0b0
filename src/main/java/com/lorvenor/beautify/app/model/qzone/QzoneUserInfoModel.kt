/*
 * Keeps nickname and picture nullable, while gender is a required Int.
 */
package com.lorvenor.beautify.app.model.qzone

import androidx.annotation.Keep

@Keep
data class QzoneUserInfoModel(
    val nickname: String?,
    val pic: String?,
    val gender: Int,
)
