/*
 * A Gson-mapped record of five strings; the JSON key name_index fills nameIndex, and the other
 * keys match the property names.
 */
package com.lorvenor.smskin.view.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ModListModel(
    val key: String,
    val index: String,
    val name: String,
    @SerializedName("name_index") val nameIndex: String,
    val hash: String,
)
