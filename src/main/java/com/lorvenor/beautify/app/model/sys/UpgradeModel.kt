/*
 * Immutable upgrade description holding release notes, a text version code, a numeric version id,
 * app and web download URLs, and forced and available flags.
 */
package com.lorvenor.beautify.app.model.sys

import androidx.annotation.Keep

@Keep
data class UpgradeModel(
    val content: String,
    val createTime: String,
    val downloadUrl: String,
    val hasForced: Boolean,
    val type: Int,
    val versionCode: String,
    val versionId: Int,
    val webDownloadUrl: String,
    val hasUpgrade: Boolean
)
