/*
 * Serializable pair of mutable WelfareItemModel lists, list and popup.
 */
package com.lorvenor.beautify.app.model.welfare

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WelfareModel(
    val list: MutableList<WelfareItemModel>,
    val popup: MutableList<WelfareItemModel>,
) : Serializable
