/*
 * Pairs a file string with its password; as a plain class it compares by identity, not by field
 * values.
 */
package com.lorvenor.beautify.app.model.sm

import androidx.annotation.Keep

@Keep
class BeautifyFileModel(
    val file: String,

    val password: String
)
