/*
 * Maps a profile object from JSON through Gson, with each field bound to its exact key by
 * @SerializedName, so renaming a property does not change the key it reads. The birth date arrives
 * split into year, month and day integers. City, province and country ids stay strings beside
 * their names. Gson fills fields without running the Kotlin constructor, so a missing key can
 * leave a non-null String as null.
 */
package com.lorvenor.beautify.app.model.qzone

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QzoneProfileModel(
    @SerializedName("age")
    val age: Int,
    @SerializedName("birthday")
    val birthday: Int,
    @SerializedName("birthmonth")
    val birthmonth: Int,
    @SerializedName("birthyear")
    val birthyear: Int,
    @SerializedName("city")
    val city: String,
    @SerializedName("cityid")
    val cityid: String,
    @SerializedName("constellation")
    val constellation: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("countryid")
    val countryid: String,
    @SerializedName("face")
    val face: String,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("isBrandQzone")
    val isBrandQzone: Int,
    @SerializedName("islunar")
    val islunar: Int,
    @SerializedName("limitsMask")
    val limitsMask: Int,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("province")
    val province: String,
    @SerializedName("provinceid")
    val provinceid: String,
    @SerializedName("vip")
    val vip: Int,
    @SerializedName("viplevel")
    val viplevel: Int
) {
    /**
     * Quotes every string field, so empty or whitespace-only values stay visible in the output,
     * while numbers print bare.
     */
    override fun toString(): String {
        return "QzoneProfileModel(age=$age, birthday=$birthday, birthmonth=$birthmonth, birthyear=$birthyear, " +
                "city='$city', cityid='$cityid', constellation='$constellation', country='$country', " +
                "countryid='$countryid', face='$face', gender=$gender, isBrandQzone=$isBrandQzone, " +
                "islunar=$islunar, limitsMask=$limitsMask, nickname='$nickname', province='$province', " +
                "provinceid='$provinceid', vip=$vip, viplevel=$viplevel)"
    }
}
