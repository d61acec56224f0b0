/*
 * Packs a list of files into one flat zip and unpacks a zip into a folder. Both catch every
 * failure, so callers get false or null rather than an exception.
 */
package com.lorvenor.carbeautify.utils

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object ZipUtils {

    /** Packs the files flat, each under its own name. */
    fun zipFiles(files: List<File>, zipFile: File): Boolean = runCatching {
        zipFile.parentFile?.mkdirs()
        // Entry names are bare file names, so two files with the same name make putNextEntry
        // throw, and the call then returns false.
        ZipOutputStream(zipFile.outputStream().buffered()).use { zip ->
            files.forEach { file ->
                zip.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }.isSuccess

    /**
     * Unpacks into destDir and returns the files written; null when the zip cannot be read or an
     * entry would land outside destDir.
     */
    fun unzip(zipFile: File, destDir: File): List<File>? = runCatching {
        val base = destDir.canonicalFile
        val files = mutableListOf<File>()
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val file = File(base, entry.name).canonicalFile
                // The separator suffix stops a sibling folder such as out2 from passing as a
                // prefix of out. An entry like ../x resolves outside, throws, and unzip returns
                // null.
                require(file.path.startsWith(base.path + File.separator)) { "entry outside: ${entry.name}" }
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    // copyTo stops at the end of the current entry, since the zip stream reads one
                    // entry at a time.
                    file.outputStream().use { zip.copyTo(it) }
                    files.add(file)
                }
                entry = zip.nextEntry
            }
        }
        files
    }.getOrNull()
}
