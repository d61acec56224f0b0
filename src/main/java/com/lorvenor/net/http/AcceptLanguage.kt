/*
 * When the default locale has no country, only the bare language code, such as "en", is sent.
 */
package com.lorvenor.net.http

import java.util.Locale

/**
 * The Accept-Language header value for the device's language, e.g. "zh-CN,zh;q=0.9".
 */
object AcceptLanguage {
    fun value(): String {
        val locale = Locale.getDefault()
        return if (locale.country.isEmpty()) locale.language
        else "${locale.language}-${locale.country},${locale.language};q=0.9"
    }
}
