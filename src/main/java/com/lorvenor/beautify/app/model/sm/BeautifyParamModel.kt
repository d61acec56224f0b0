/*
 * Nests a list of info models under list and popup string parameters, with both name fields typed
 * as Long.
 */
package com.lorvenor.beautify.app.model.sm

import androidx.annotation.Keep

@Keep
data class BeautifyParamModel(
    val listParam: String,

    val popupParam: String,

    val listName: Long,

    val popupName: Long,

    val infos: List<BeautifyInfoModel>
)
