/*
 * Immutable keyed record with a name, a description and a creation time kept as text.
 */
package com.lorvenor.beautify.app.model.sys

import androidx.annotation.Keep

@Keep
data class QunModel(
    val key: String,
    val name: String,
    val desc: String,
    val createTime: String
)
