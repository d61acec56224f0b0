/*
 * Parses a cookie string into a name-to-value map and derives a numeric token string from an skey
 * value with a hash.
 */
package com.lorvenor.common.utils

import android.util.Log

object QzoneCookieUtils {
    const val TAG = "QzoneUtil"

    /**
     * 转换 cookie 为 map
     *
     * @param cookie cookie 字符串
     */
    fun parseCookie(cookie: String): MutableMap<String, String> {
        val cookies = mutableMapOf<String, String>()
        try {
            val pairs = cookie.split("; ".toRegex()).toTypedArray()
            for (pair in pairs) {
                val keyValue = pair.split("=".toRegex()).toTypedArray()
                // A pair without "=" throws here, and the catch ends parsing but keeps the pairs
                // read so far; a later duplicate name overwrites an earlier one, and any text
                // after a second "=" is dropped.
                cookies[keyValue[0]] = keyValue[1]
                Log.d(TAG, keyValue[0])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cookies
    }

    /**
     * 生成gtk
     *
     * @param skey skey 参数
     */
    fun calculateGtk(skey: String): String {
        var hash = 5381
        // Each step computes hash*33 plus the char code and wraps on Int overflow; for "a" the
        // result is 5381*33+97 = 177670.
        for (i in skey.indices) hash += (hash shl 5) + skey[i].toInt()
        // Masking clears the sign bit, so the returned string never starts with a minus sign.
        return "" + (hash and 0x7fffffff)
    }
}
