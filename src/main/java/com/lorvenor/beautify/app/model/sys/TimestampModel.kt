/*
 * Wraps one Long timestamp in t; @Keep stops code shrinking from removing the class.
 */
package com.lorvenor.beautify.app.model.sys

import androidx.annotation.Keep

@Keep
data class TimestampModel(
    val t: Long
)
