package testing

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
}
