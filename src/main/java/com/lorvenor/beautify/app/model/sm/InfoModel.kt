/*
 * Describes one item tied to a category through categoryId, carrying its key, picture URL, type
 * and VIP type.
 */
package com.lorvenor.beautify.app.model.sm

import androidx.annotation.Keep

@Keep
data class InfoModel(
    val author: String,
    val categoryId: Int,
    val id: Int,
    val key: String,
    val name: String,
    val pictureUrl: String,
    val type: String,
    val vipType: Int
) {
    /**
     * Replaces the generated data-class toString so that String fields print inside single quotes
     * and numbers print unquoted.
     */
    override fun toString(): String {
        return "InfoModel(author='$author', categoryId=$categoryId, id=$id, key='$key', name='$name', pictureUrl='$pictureUrl', type='$type', vipType=$vipType)"
    }
}
