package testing

import app.net.ApiClient
import app.time.ClockOffset
import stubserver.StubServer
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * The stub server shared by the tests, and every host the app names pointed at it.
 */
object Stub {
    val server: StubServer by lazy {
        StubServer.start(0).also { s ->
            listOf("api.example", "cdn.example", "help.example", "media.example", "mobile.qzone.qq.com",
                "baidu.com", "backend.example").forEach { System.setProperty("host.$it", s.url()) }
        }
    }

    /** Points the app's API client at the stub, with the clock as the stub's (no offset). */
    fun pointApp() {
        ClockOffset.setOffset(0)
        ApiClient.configure(server.url())
    }

    /** A server on 127.0.0.1 that writes each of [replies] (as sent, then closes) to one connection in turn; its URL. */
    fun replying(vararg replies: ByteArray): String {
        val server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            replies.forEach { reply ->
                server.accept().use { socket ->
                    val request = socket.getInputStream().bufferedReader()
                    while (request.readLine().isNotEmpty()) continue
                    socket.getOutputStream().write(reply)
                }
            }
        }
        return "http://127.0.0.1:${server.localPort}/"
    }
}
