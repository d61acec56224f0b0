/*
 * Wraps a Gson-parsed response with status fields plus profile data, which is nullable.
 */
package com.lorvenor.beautify.app.model.qzone

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QzoneModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val `data`: QzoneProfileModel?,
    @SerializedName("default")
    val default: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("subcode")
    val subcode: Int
) {
    /**
     * Quotes message and nests data's own toString, so null data prints as null.
     */
    override fun toString(): String {
        return "QzoneModel(code=$code, data=$data, default=$default, message='$message', subcode=$subcode)"
    }
}
