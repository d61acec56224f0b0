/*
 * Serializable item holding a key, name, image URL, params, ad type and ad info, all as strings.
 */
package com.lorvenor.beautify.app.model.welfare

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WelfareItemModel(
    val key: String,
    val name: String,
    val image_url: String,
    val params: String,
    val ad_type: String,
    val ad_info: String,
) : Serializable
