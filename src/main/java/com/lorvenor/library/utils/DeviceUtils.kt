/*
 * Reads device facts from Build and the secure settings.
 */
package com.lorvenor.library.utils

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.lorvenor.library.common.AppContext

/**
 * The device's name (maker and model) and its Android id.
 */
object DeviceUtils {

    /**
     * trim drops the joining space when one part is empty; when both parts are empty the result is
     * null.
     */
    fun getDeviceName(): String? = "${Build.MANUFACTURER} ${Build.MODEL}".trim().ifEmpty { null }

    /** The Android id, or "" where the system gives none. */
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(AppContext.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
