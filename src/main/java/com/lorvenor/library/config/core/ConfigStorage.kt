/*
 * Persists one ConfigModel with Java serialization in the app's files directory, under the name
 * config. save writes to a uniquely named temp file and then renames it into place, so a write
 * that fails partway leaves the existing file whole. load reads the file back, or returns null
 * when it is missing or unreadable; errors in either method are printed and swallowed.
 */
package com.lorvenor.library.config.core

import android.content.Context
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class ConfigStorage(private val context: Context) {

    companion object {
        const val FILE_NAME = "config"
    }

    private fun getFilesDirectory(): File {
        return context.filesDir
    }

    // Writes to a temp file first, then renames it over the config file
    fun save(model: ConfigModel?) {
        val content = model?.content
        // A model with null content is not written, and any existing file stays as it is.
        if (content == null) {
            return
        }
        val dir = getFilesDirectory()
        var f: File? = null
        var os: FileOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            f = File.createTempFile(FILE_NAME, ".temp", dir)
            os = FileOutputStream(f)
            oos = ObjectOutputStream(BufferedOutputStream(os))
            oos.writeObject(model)
            oos.flush()
            f.renameTo(File(dir, FILE_NAME))
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            CoreUtils.closeQuietly(oos)
            CoreUtils.closeQuietly(os)
            // After a successful rename the temp path no longer exists, so this deletes only a
            // temp file left by a failed write or rename.
            if (f != null && f.exists()) {
                f.delete()
            }
        }
    }

    fun <T : ConfigModel> load(): T? {
        var ois: ObjectInputStream? = null
        var fis: FileInputStream? = null
        try {
            val dir = getFilesDirectory()
            val f = File(dir, FILE_NAME)
            if (!f.exists()) {
                return null
            }
            fis = FileInputStream(f)
            ois = ObjectInputStream(BufferedInputStream(fis))
            // Only the cast to ConfigModel is checked at run time. A stored object of another
            // class throws ClassCastException, which the catch below turns into null.
            return (ois.readObject() as ConfigModel) as T
        } catch (exception: Exception) {
            exception.printStackTrace()
        } finally {
            CoreUtils.closeQuietly(ois)
            CoreUtils.closeQuietly(fis)
        }
        return null
    }
}
