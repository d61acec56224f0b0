package com.lorvenor.beautify.app.model.qzone

import androidx.annotation.Keep
import k2.c_2

/**
 * Ids such as cityid and provinceid are strings, while vip, gender and isBrandQzone are integers,
 * not booleans.
 */
@Keep
data class QzoneProfileModel(
    @c_2("age")
    val age: Int,
    @c_2("birthday")
    val birthday: Int,
    @c_2("birthmonth")
    val birthmonth: Int,
    @c_2("birthyear")
    val birthyear: Int,
    @c_2("city")
    val city: String,
    @c_2("cityid")
    val cityid: String,
    @c_2("constellation")
    val constellation: String,
    @c_2("country")
    val country: String,
    @c_2("countryid")
    val countryid: String,
    @c_2("face")
    val face: String,
    @c_2("gender")
    val gender: Int,
    @c_2("isBrandQzone")
    val isBrandQzone: Int,
    @c_2("islunar")
    val islunar: Int,
    @c_2("limitsMask")
    val limitsMask: Int,
    @c_2("nickname")
    val nickname: String,
    @c_2("province")
    val province: String,
    @c_2("provinceid")
    val provinceid: String,
    @c_2("vip")
    val vip: Int,
    @c_2("viplevel")
    val viplevel: Int
) {
    /**
     * Strings print quoted and numbers bare, e.g. city='x', age=20; nickname and face are
     * included, so logging this exposes the whole profile.
     */
    override fun toString(): String {
        return "QzoneProfileModel(age=$age, birthday=$birthday, birthmonth=$birthmonth, birthyear=$birthyear, " +
                "city='$city', cityid='$cityid', constellation='$constellation', country='$country', " +
                "countryid='$countryid', face='$face', gender=$gender, isBrandQzone=$isBrandQzone, " +
                "islunar=$islunar, limitsMask=$limitsMask, nickname='$nickname', province='$province', " +
                "provinceid='$provinceid', vip=$vip, viplevel=$viplevel)"
    }
}
