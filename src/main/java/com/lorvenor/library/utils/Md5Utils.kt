package com.lorvenor.library.utils

import java.security.MessageDigest

/**
 * Lower-case hex MD5 of a text's UTF-8 bytes.
 */
object Md5Utils {
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
