/*
 * Groups a list of parameter models with a list of file models, plus a mutable count that defaults
 * to -1.
 */
package com.lorvenor.beautify.app.model.sm

import androidx.annotation.Keep

@Keep
data class BeautifyDataModel(
    val params: List<BeautifyParamModel>,

    val files: List<BeautifyFileModel>,

    var count: Int = -1
)
