package testing

import app.net.ApiClient
import app.time.ClockOffset
import stubserver.StubServer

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
}
