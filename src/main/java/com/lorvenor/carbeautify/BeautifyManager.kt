/*
 * Each run unpacks into a cache folder named after the archive, copies the unpacked files one by
 * one onto the game's asset bundle path, and deletes the folder again whether the copies succeeded
 * or not.
 */
package com.lorvenor.carbeautify

import com.lorvenor.carbeautify.utils.AppHolder
import com.lorvenor.carbeautify.utils.FileOps
import com.lorvenor.carbeautify.utils.ZipUtils
import java.io.File

/**
 * Writes game files into the game's data folder. An archive holds files as the game names them,
 * relative to IFS/AssetBundles (bundles under their 32-character names at the top, runtime/... for
 * the runtime tables); each one replaces the game's copy.
 */
object BeautifyManager {

    /**
     * Unpacks the archive into the cache and copies every file into the game; false when the
     * archive cannot be read, is empty, or a copy fails. password is the one the server sends with
     * the archive: java.util.zip reads plain archives only, so an encrypted one fails here.
     */
    fun extractAndUpdate(zip: File, password: String?): Boolean {
        val dir = File(AppHolder.getContext().cacheDir, "extract/" + zip.nameWithoutExtension)
        // Cleared first so leftovers from an earlier run with the same archive name are not copied
        // as well.
        FileOps.deleteDir(dir)
        val files = ZipUtils.unzip(zip, dir)
        // all stops at the first failed copy, so the files after it are not written and the game
        // keeps part of the new set.
        val result = !files.isNullOrEmpty() && files.all {
            // The destination is the bundle path plus the path inside the archive with forward
            // slashes: dir/runtime/x becomes assetBundlePath + "runtime/x".
            AndroidDataUtils.copyFile(it, AssetPaths.assetBundlePath + it.relativeTo(dir.canonicalFile).invariantSeparatorsPath)
        }
        FileOps.deleteDir(dir)
        return result
    }
}
