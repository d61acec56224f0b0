/*
 * Groups DiyItemModel entries into three separate lists, nitrogen, body and wheel, with no shared
 * entries required.
 */
package com.lorvenor.beautify.app.model.sm

import androidx.annotation.Keep

@Keep
data class DiyOpModel(
    val nitrogen: List<DiyItemModel>,
    val body: List<DiyItemModel>,
    val wheel: List<DiyItemModel>
)
