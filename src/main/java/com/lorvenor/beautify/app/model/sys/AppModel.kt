/*
 * Immutable entry pairing a name, description, drawable icon and type code with a no-argument
 * action.
 */
package com.lorvenor.beautify.app.model.sys

import androidx.annotation.Keep
import androidx.annotation.DrawableRes

@Keep
data class AppModel(
    val name: String,
    val desc: String,
    @DrawableRes
    val icon: Int,
    val type: Int,
    val func: () -> Unit
)
