/*
 * Serializable record with name, download, message (default empty) and type (default 1).
 */
package com.lorvenor.beautify.app.model.repair

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MechaModel(
    val name: String,
    val download: String,
    val message: String = "",
    val type: Int = 1
) : Serializable
