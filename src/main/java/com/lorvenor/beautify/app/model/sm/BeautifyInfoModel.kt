/*
 * Holds three strings and one integer under single-letter names; @Keep stops code shrinking from
 * removing the class.
 */
package com.lorvenor.beautify.app.model.sm

import androidx.annotation.Keep

@Keep
data class BeautifyInfoModel(
    val t: String,

    val b: String,

    val e: String,

    val p: Int
)
