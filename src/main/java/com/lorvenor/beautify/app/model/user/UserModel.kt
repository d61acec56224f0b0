/*
 * Serializable user record nesting one UserVipModel and a list of UserDeviceModel; every parameter
 * has a default, allowing no-argument construction.
 */
package com.lorvenor.beautify.app.model.user

import androidx.annotation.Keep
import java.io.Serializable

/**
 * copy() is shallow, so a copied instance shares the same mutable device list.
 */
@Keep
data class UserModel(
    val id: Int = 0,
    val nickname: String = "",
    val picture: String = "",
    val integral: Int = 0,
    val gender: Int = 0,
    val videoBeautifyCount: Int = 0,
    val hasVideoBeautify: Boolean = false,
    val hasVip: Boolean = false,
    val state: Boolean = false,
    val hasRole: Boolean = false,
    val platform: String = "ANDROID",
    val lastLoginIp: String = "",
    val lastLoginArea: String = "",
    val lastLoginTime: String = "",
    val userVip: UserVipModel = UserVipModel(),
    val userDevice: MutableList<UserDeviceModel> = mutableListOf(),
    val createTime: String = "",
) : Serializable
