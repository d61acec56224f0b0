package app.net.util

import java.io.File
import java.security.MessageDigest

/**
 * Lower-case hex MD5 of a file's content.
 */
object FileMd5 {
    fun calculate(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
