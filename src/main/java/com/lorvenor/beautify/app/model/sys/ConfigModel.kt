/*
 * Immutable key, display name and value triple, with the value kept as a String.
 */
package com.lorvenor.beautify.app.model.sys

import androidx.annotation.Keep

@Keep
data class ConfigModel(
    val key: String,
    val name: String,
    val value: String
)
