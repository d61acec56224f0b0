/*
 * Serializable device record; every field defaults to an empty string.
 */
package com.lorvenor.beautify.app.model.user

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserDeviceModel(val deviceId: String = "", val deviceName: String = "", val createTime: String = "") :
    Serializable
