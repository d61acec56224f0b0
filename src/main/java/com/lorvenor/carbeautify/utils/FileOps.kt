/*
 * Wraps java.io and Kotlin file calls so that most failures come back as false or null instead of
 * exceptions. Writes create missing parent folders, and reads check first that the path is a
 * regular file. The short members near the end are aliases over the same few operations, except
 * readFileBytes and readFileText, which throw on failure.
 */
package com.lorvenor.carbeautify.utils

import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Plain file helpers for the app's own folders (and for game paths below Android R).
 */
object FileOps {

    /** True when the file is gone afterwards; a directory is not deleted. */
    @JvmStatic
    fun deleteFile(path: String): Boolean = File(path).let { !it.exists() || (it.isFile && it.delete()) }

    /** Empties the directory and keeps it; true for a missing directory. */
    @JvmStatic
    fun deleteAllInDir(dirPath: String): Boolean {
        val dir = File(dirPath)
        if (!dir.exists()) return true
        // listFiles returns null for a plain file or an unreadable folder, which gives false; all
        // stops at the first child that fails to delete.
        return dir.listFiles()?.all { it.deleteRecursively() } ?: false
    }

    @JvmStatic
    fun isFileExists(path: String): Boolean = File(path).exists()

    /** Files and folders below the directory, the whole tree when recursive; empty when it is missing. */
    @JvmStatic
    fun listFiles(path: String, recursive: Boolean): Array<File> {
        val dir = File(path)
        // Immediate children only; a missing path or a plain file gives an empty array.
        if (!recursive) return dir.listFiles() ?: emptyArray()
        // drop(1) removes the starting directory itself, which walkTopDown yields first.
        return dir.walkTopDown().drop(1).toList().toTypedArray()
    }

    /** Null for a missing file, a directory or a read error. */
    @JvmStatic
    fun readFileToBytes(file: File): ByteArray? = if (file.isFile) runCatching { file.readBytes() }.getOrNull() else null

    /** A blank charset reads with the platform default; null on any failure. */
    @JvmStatic
    fun readFileToString(path: String, charsetName: String?): String? {
        val bytes = readFileToBytes(File(path)) ?: return null
        // Charset.forName throws for an unknown name, and runCatching turns that into null.
        return runCatching { if (charsetName.isNullOrBlank()) String(bytes) else String(bytes, Charset.forName(charsetName)) }.getOrNull()
    }

    @JvmStatic
    fun writeFileFromString(path: String, content: String, append: Boolean): Boolean =
        writeFileFromBytes(File(path), content.toByteArray(), append)

    /** Creates missing parent folders. */
    @JvmStatic
    fun writeFileFromBytes(file: File, bytes: ByteArray, append: Boolean): Boolean = runCatching {
        // The result of mkdirs is not checked; a missing folder makes the write below fail
        // instead.
        file.parentFile?.mkdirs()
        if (append) file.appendBytes(bytes) else file.writeBytes(bytes)
    }.isSuccess

    /** Replaces dest; the source is gone afterwards. */
    @JvmStatic
    fun moveFile(source: File, dest: File): Boolean {
        if (!source.isFile) return false
        dest.parentFile?.mkdirs()
        // A rename is tried first. When it fails, the file is copied with overwrite and the source
        // is then deleted.
        if (source.renameTo(dest)) return true
        // If the copy succeeds but the delete fails, false is returned even though dest already
        // holds the data.
        return runCatching { source.copyTo(dest, true) }.isSuccess && source.delete()
    }

    fun writeFileBytes(file: File, bytes: ByteArray) = writeFileFromBytes(file, bytes, false)

    /**
     * Throws on a missing or unreadable file, unlike readBytes, which returns null.
     */
    fun readFileBytes(file: File): ByteArray = file.readBytes()

    fun readFileText(file: File, charsetName: String): String = file.readText(Charset.forName(charsetName))

    fun readText(file: File, charsetName: String): String? = readFileToString(file.path, charsetName)

    fun readBytes(file: File): ByteArray? = readFileToBytes(file)

    fun writeBytes(file: File, bytes: ByteArray): Boolean = writeFileFromBytes(file, bytes, false)

    /**
     * Existing files in dest are overwritten.
     */
    fun copyDir(source: File, dest: File): Boolean = source.copyRecursively(dest, true)

    fun deleteDir(dir: File): Boolean = dir.deleteRecursively()

    fun deleteDir(path: String): Boolean = deleteDir(File(path))

    /**
     * A null directory gives false rather than true.
     */
    fun clearDir(dir: File?): Boolean = dir != null && deleteAllInDir(dir.path)

    /** Lower-case hex MD5 of the file, null when it cannot be read. */
    fun getFileMd5(file: File): String? = readFileToBytes(file)?.let { bytes ->
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    }
}
