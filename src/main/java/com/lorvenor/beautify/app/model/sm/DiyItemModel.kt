/*
 * One id-and-name pair, used by DiyOpModel as the element type of its three option lists.
 */
package com.lorvenor.beautify.app.model.sm

import androidx.annotation.Keep

@Keep
data class DiyItemModel(val id: Int, val name: String)
