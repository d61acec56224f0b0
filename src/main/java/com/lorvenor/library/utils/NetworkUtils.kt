/*
 * Checks connectivity through the application context. A missing connectivity service or no active
 * network gives false.
 */
package com.lorvenor.library.utils

import android.net.ConnectivityManager
import com.lorvenor.library.common.AppContext

object NetworkUtils {

    /** True when the active network is connected. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean =
        AppContext.getContext().getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
