package com.lorvenor.carbeautify

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.GameData
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ReductionManagerTest {

    @Test
    fun restoreWritesTheOriginalFilesBack() {
        val bundles = GameData.install()
        GameData.table.writeText("{\"models\":[\"car_4\",\"car_4\"]}")
        val archive = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "runtime.zip")
        ZipOutputStream(archive.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("runtime/b.json"))
            zip.write(GameData.TABLE.toByteArray())
        }

        assertTrue(ReductionManager.reduceArchive(archive))
        assertEquals(GameData.TABLE, GameData.table.readText())

        assertTrue(ReductionManager.createFixLock())
        assertTrue(File(bundles.parentFile, "fix.lock").isFile)
    }
}
