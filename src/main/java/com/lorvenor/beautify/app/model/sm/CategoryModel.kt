/*
 * Describes a category that holds InfoModel items, with Int display settings, a VIP flag, popup
 * settings, and createTime kept as an unparsed String.
 */
package com.lorvenor.beautify.app.model.sm

import androidx.annotation.Keep

@Keep
data class CategoryModel(
    val createTime: String,

    val description: String,

    val id: Int,

    val items: List<InfoModel>,

    val lineDisplay: Int,

    val name: String,

    val needVip: Boolean,

    val popupDisplayId: String,

    val popupType: String,

    val ratioDisplay: Int,

    val type: String
)
