/*
 * Drives the app's network stack with the main looper paused, so callbacks posted to the main
 * thread run only while waitFor spins it. Most requests go to the stub set up before each test;
 * the kept-connection test runs its own socket server. Cases cover the config list and node fetch,
 * a timestamp refused for a skewed clock, byte and file downloads and their names, resending on a
 * closed pooled connection, a late base URL, and plain JSON.
 */
package app.net

import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.lorvenor.beautify.app.manager.NodeManager
import com.lorvenor.beautify.app.model.qzone.QzoneModel
import com.lorvenor.beautify.app.model.sys.ConfigModel
import com.lorvenor.beautify.app.view.viewmodel.AppSysViewModel
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.response.Response
import app.time.ClockOffset
import net.DefaultNetClient
import net.NetClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import testing.Launch
import testing.Stub
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NetworkTest {

    /**
     * Lazy, so only tests that use it build an activity, after the stub is set up.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Before
    fun pointAtStub() {
        Stub.pointApp()
    }

    /** Lets the main looper run until the condition holds (the IO work runs on other threads). */
    private fun waitFor(condition: () -> Boolean) = assertTrue("timed out", Launch.runUntil(condition = condition))

    @Test
    fun configListArrivesDecrypted() {
        // First is the config list, second the other merged result; null until the callback runs.
        var result: Pair<List<ConfigModel>?, Any?>? = null
        AppSysViewModel().getMergeData(activity) { result = it }
        waitFor { result != null }
        val config = result!!.first!!.associate { it.key to it.value }
        assertEquals("0", config["app_maintain"])
        // getValue throws if the key is absent, so this also checks that the key is present.
        assertTrue(config.getValue("sm_runtime_key").isNotBlank())
    }

    @Test
    fun nodeListGivesTheStubAndApiClientTakesIt() {
        // the node request goes to the default host, which the setting points at the stub
        ApiClient.configure(HostSettings.get("http://api.example/"))
        var node: String? = null
        NodeManager.fetchNode(activity, 3).observe(activity) { node = it }
        waitFor { node != null }
        // The node the manager returns is the stub's own URL.
        assertEquals(Stub.server.url(), node)
        ApiClient.configure(node!!)
        assertEquals(node, ApiClient.baseUrl)
    }

    @Test
    fun aRefusedSignatureEndsInTheErrorHandler() {
        val prefs = ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSharedPreferences("settings", 0)
        // commit writes synchronously, so the stored node is in place before the request starts.
        prefs.edit().putString("node", Stub.server.url()).commit()
        // a clock an hour off: the stub refuses the signed timestamp
        ClockOffset.setOffset(-3_600_000)
        // A sentinel, since null is the expected result and can't also mean not yet.
        var result: Any? = "pending"
        AppSysViewModel().getMergeData(activity) { result = it }
        waitFor { result != "pending" }
        assertEquals(null, result)
        assertEquals("解析数据时发生异常", ShadowToast.getTextOfLatestToast())
        // After the failure the stored node is an empty string.
        assertEquals("", prefs.getString("node", null))
    }

    @Test
    fun rawDownloadGivesBytesAndAFile() {
        val url = HostSettings.get("https://cdn.example/files/app.apk")
        // Read directly with URL.readBytes, outside the client, as the reference bytes.
        val expected = URL(url).readBytes()
        // The anonymous ResponseTypeToken subclass captures ByteArray as the target type.
        val bytes = DefaultNetClient.client.get(url).let { r ->
            r.converter.convert<ByteArray>(r.call().execute(), object : ResponseTypeToken<ByteArray>() {}.type)
        }
        assertArrayEquals(expected, bytes.data)

        val dir = activity.cacheDir
        // Passing File as the type, with a save dir and name, makes the converter write the body
        // to that file.
        val file: Response<File> = DefaultNetClient.client.get(url) {
            setSaveFileDir(dir)
            setSaveFileName("app.apk")
        }.let { r -> r.converter.convert(r.call().execute(), File::class.java) }
        assertEquals(File(dir, "app.apk"), file.data)
        assertArrayEquals(expected, file.data!!.readBytes())
    }

    @Test
    fun aDownloadIsSavedUnderTheNameItsContentDispositionGives() {
        // Two header forms: a quoted filename followed by another parameter, and the extended
        // filename* form, charset-prefixed and percent-encoded, where %20 becomes a space.
        mapOf("attachment; filename=\"app.apk\"; size=2" to "app.apk",
            "attachment; filename*=UTF-8''Update%201.apk" to "Update 1.apk").forEach { (disposition, name) ->
            val url = Stub.replying("HTTP/1.1 200 OK\r\nContent-Disposition: $disposition\r\nContent-Length: 2\r\n\r\nok".toByteArray())
            val file = DefaultNetClient.client.get(url) { setSaveFileDir(activity.cacheDir) }
                .let { r -> r.converter.convert<File>(r.call().execute(), File::class.java) }
            // No file name is set, so the name comes only from the header.
            assertEquals(File(activity.cacheDir, name), file.data)
        }
    }

    @Test
    fun aGetOnAKeptConnectionTheServerHasClosedIsSentAgain() {
        // a server that closes each connection soon after answering, as servers close idle ones
        val server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            repeat(2) {
                server.accept().use { socket ->
                    val request = socket.getInputStream().bufferedReader()
                    // Reads the request headers up to the blank line; a GET has no body to drain.
                    while (request.readLine().isNotEmpty()) continue
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok".toByteArray())
                    // Waits 100 ms after answering, then use closes the socket.
                    Thread.sleep(100)
                }
            }
        }
        repeat(2) {
            val r = DefaultNetClient.client.get("http://127.0.0.1:${server.localPort}/")
            assertArrayEquals("ok".toByteArray(), r.converter.convert<ByteArray>(r.call().execute(), object : ResponseTypeToken<ByteArray>() {}.type).data)
            // The 300 ms pause outlasts the server's 100 ms, so the second GET finds its pooled
            // connection closed and must be resent on a fresh one, which the server's second
            // accept serves.
            Thread.sleep(300)
        }
    }

    @Test
    fun aBaseUrlSetAfterTheClientIsBuiltReachesItsRequests() {
        // Saved and restored in finally so later tests keep the shared base URL.
        val before = NetClient.baseUrl
        NetClient.baseUrl = "http://127.0.0.1:1/"
        try {
            // Only the built request's URL is checked; nothing is sent.
            assertEquals("http://127.0.0.1:1/api/skin", NetClient.request("api/skin").url)
        } finally {
            NetClient.baseUrl = before
        }
    }

    @Test
    fun qzoneStylePlainJsonParses() {
        val request = QzoneClient.smNet.get("profile_get") {
            param("hostuin", "10001")
            param("format", "Json")
        }
        val reply = request.converter.convert<QzoneModel>(request.call().execute(), QzoneModel::class.java)
        assertTrue(reply.isSuccessful)
        // Both the reply's data and its nested data must be present for the nickname check.
        assertNotNull(reply.data!!.data!!.nickname)
    }
}
