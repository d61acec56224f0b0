/*
 * Pairs a node's address with its domain as one value.
 */
package com.lorvenor.beautify.app.model.node

import androidx.annotation.Keep

@Keep
data class NodeModel(
    val nodeAddress: String,
    val nodeDomain: String,
)
