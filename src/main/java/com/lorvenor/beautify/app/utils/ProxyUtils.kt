/*
 * Answers one question for callers: could traffic be leaving through something other than a direct
 * connection, either a system proxy or a VPN?
 */
package com.lorvenor.beautify.app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object ProxyUtils {

    /**
     * True when the system has an HTTP proxy set, or the active network runs through a VPN.
     */
    fun isProxyEnabled(context: Context): Boolean {
        // A missing ConnectivityManager counts as no proxy.
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
        if (!cm.defaultProxy?.host.isNullOrEmpty()) return true
        // With no active network the capabilities are null, and the comparison with true gives
        // false.
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }
}
