package com.lorvenor.carbeautify

import java.io.File

/**
 * Undoes beautify changes in the game's data folder.
 */
object ReductionManager {

    /** Lock file in IFS that makes the game check and repair its resources at its next start. */
    private val fixLockPath = AssetPaths.filesPath + "fix.lock"

    /** Asks the game for a repair of its resources; false when the lock cannot be written. */
    fun createFixLock(): Boolean = AndroidDataUtils.writeString(fixLockPath, System.currentTimeMillis().toString())

    /** Writes the original game files of the archive (the runtime data) back over the game's copies. */
    fun reduceArchive(archive: File): Boolean = BeautifyManager.extractAndUpdate(archive, null)
}
