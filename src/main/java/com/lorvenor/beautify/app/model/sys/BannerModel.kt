/*
 * Describes one banner entry and acts on a tap: entry reads openType and then opens clickLink in a
 * browser, passes the wx fields to QqUtils, starts an activity named by clickLink, or shows a
 * toast. The class can be passed as Serializable or as Parcelable. For Parcelable, writeToParcel
 * and CREATOR must keep the same field order.
 */
package com.lorvenor.beautify.app.model.sys

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.annotations.BinaryTypeMarker
import app.browser.ActivityNavigator
import com.lorvenor.common.utils.QqUtils
import com.lorvenor.library.utils.ToastUtils
import java.io.Serializable

@Keep
@BinaryTypeMarker
data class BannerModel(
    val id: Int,
    val name: String,
    val picture: String,
    val description: String,
    val openType: Int,
    val clickLink: String,
    val clickUrl: String,
    val wxAppid: String,
    val wxUsername: String,
    val wxPath: String,
    val wxType: Int,
    val createTime: String,
) : Serializable, Parcelable {

    /**
     * Types 0 and 1 share one branch and do nothing when clickLink is blank; any value not listed,
     * such as 2 or 4, reaches the toast.
     */
    fun entry(context: Context) {
        when (openType) {
            0, 1 -> {
                if (clickLink.isNotBlank()) {
                    ActivityNavigator.instance.openBrowser(clickLink)
                }
            }
            // 小程序
            3 -> {
                QqUtils.launchWxMiniProgram(context, wxAppid, wxUsername, wxPath)
            }

            5 -> {
                try {
                    // Here clickLink must be a fully qualified activity class name; a missing
                    // class or a failed start is only printed, with no toast.
                    val clz = Class.forName(clickLink)
                    val intent = Intent(context, clz)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                ToastUtils.show("没有其他打开方式")
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is int, three strings, int, five strings, int, string; createFromParcel reads in
     * exactly this order, so changing one side alone shifts values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(picture)
        dest.writeString(description)
        dest.writeInt(openType)
        dest.writeString(clickLink)
        dest.writeString(clickUrl)
        dest.writeString(wxAppid)
        dest.writeString(wxUsername)
        dest.writeString(wxPath)
        dest.writeInt(wxType)
        dest.writeString(createTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerModel> = object : Parcelable.Creator<BannerModel> {
            override fun createFromParcel(source: Parcel): BannerModel {
                // Each !! throws if the string at that position was written as null.
                return BannerModel(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<BannerModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
