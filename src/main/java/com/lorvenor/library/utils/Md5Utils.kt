/*
 * Hashes with MessageDigest. Each of the 16 digest bytes becomes two hex digits, so the result is
 * always 32 characters long.
 */
package com.lorvenor.library.utils

import java.io.File
import java.security.MessageDigest

/**
 * Lower-case hex MD5 of a text's UTF-8 bytes, or of a file's bytes.
 */
object Md5Utils {
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun md5(file: File): String =
        MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
}
