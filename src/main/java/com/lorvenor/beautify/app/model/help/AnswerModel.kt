/*
 * A titled content entry with a mutable selected flag, false by default.
 */
package com.lorvenor.beautify.app.model.help

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AnswerModel(
    val title: String,
    val content: String,
    var selected: Boolean = false
) : Serializable
