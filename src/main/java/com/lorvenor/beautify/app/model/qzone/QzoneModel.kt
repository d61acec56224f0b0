package com.lorvenor.beautify.app.model.qzone

import androidx.annotation.Keep
import k2.c_2

@Keep
data class QzoneModel(
    @c_2("code")
    val code: Int,
    @c_2("data")
    val `data`: QzoneProfileModel?,
    @c_2("default")
    val default: Int,
    @c_2("message")
    val message: String,
    @c_2("subcode")
    val subcode: Int
) {
    /**
     * Nests QzoneProfileModel.toString for data and quotes message.
     */
    override fun toString(): String {
        return "QzoneModel(code=$code, data=$data, default=$default, message='$message', subcode=$subcode)"
    }
}
