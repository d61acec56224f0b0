package com.lorvenor.beautify.app.manager

import androidx.appcompat.app.AppCompatActivity
import app.net.ApiClient
import app.time.ClockOffset
import com.lorvenor.beautify.app.model.sm.BeautifyDataModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import testing.GameData
import testing.Stub
import java.io.File
import java.net.URL
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BeautifyManagerTest {

    private fun <T> await(block: ((T?) -> Unit) -> Unit): T? {
        var result: Any? = Unit
        block { result = it }
        val end = System.currentTimeMillis() + 30_000
        while (result == Unit && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("timed out", result != Unit)
        @Suppress("UNCHECKED_CAST")
        return result as T?
    }

    @Test
    fun beautifyRewritesTheGameFolder() {
        ApiClient.configure(Stub.server.url())
        ClockOffset.setOffset(0)
        val bundles = GameData.install()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // car_2 shown as car_4
        val data = await<BeautifyDataModel> { cb -> BeautifyManager.getBeautifyModelData(2, 4, "car", activity).observe(activity) { cb(it) } }!!
        assertEquals(true, await<Boolean> { cb -> BeautifyManager.validateParams(data.params, activity).observe(activity) { cb(it) } })
        assertEquals("{\"models\":[\"car_4\",\"car_4\"]}", GameData.table.readText())

        assertEquals(true, await<Boolean> { cb -> BeautifyManager.beautifyFile(data.files, activity, activity).observe(activity) { cb(it) } })
        ZipInputStream(URL(data.files[0].file).openStream()).use { zip ->
            val entry = zip.nextEntry!!
            assertArrayEquals(zip.readBytes(), File(bundles, entry.name).readBytes())
        }
    }
}
