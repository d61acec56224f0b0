/*
 * Converts bytes to hex and back with Character.forDigit and Character.digit.
 */
package com.lorvenor.smskin.utils

/**
 * Lower-case hex text of bytes and back, two characters per byte.
 */
object HexUtils {

    fun toHex(bytes: ByteArray): String {
        val chars = CharArray(bytes.size * 2)
        bytes.forEachIndexed { i, b ->
            chars[i * 2] = Character.forDigit((b.toInt() shr 4) and 0xf, 16)
            chars[i * 2 + 1] = Character.forDigit(b.toInt() and 0xf, 16)
        }
        return String(chars)
    }

    /**
     * An odd trailing character is left out, since the length is halved.
     */
    fun hexToBytes(hex: String): ByteArray = ByteArray(hex.length / 2) {
        ((Character.digit(hex[it * 2], 16) shl 4) or Character.digit(hex[it * 2 + 1], 16)).toByte()
    }
}
