/*
 * Serializable VIP record of four flags and a time string, all defaulting to false or empty.
 */
package com.lorvenor.beautify.app.model.user

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserVipModel(
    val characterType: Boolean = false,
    val diyType: Boolean = false,
    val modelType: Boolean = false,
    val hasVip: Boolean = false,
    val vipTime: String = ""
) :
    Serializable
