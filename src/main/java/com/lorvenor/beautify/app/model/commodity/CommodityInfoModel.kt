/*
 * Carries one VIP product between screens. The data class holds the three strings, and the
 * Parcelable pair writes them out and reads them back in the same order.
 */
package com.lorvenor.beautify.app.model.commodity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A VIP product from the config key commodity_type: its code (commodity_type_1 model VIP, _2
 * clothing VIP, _3 DIY VIP), name and price text.
 */
@Keep
data class CommodityInfoModel(
    val code: String,
    val name: String,
    val value: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel: code, then name, then
     * value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommodityInfoModel> = object : Parcelable.Creator<CommodityInfoModel> {
            // The !! reads hold because the constructor takes only non-null strings, so
            // writeToParcel never writes a null.
            override fun createFromParcel(source: Parcel) =
                CommodityInfoModel(source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<CommodityInfoModel?> = arrayOfNulls(size)
        }
    }
}
