package app.net

/**
 * Where each host the app names is reached. A URL keeps its own scheme and host unless the system
 * property "host.<its host>" gives another base (e.g. host.cdn.example=http://127.0.0.1:8080/),
 * which then replaces them.
 */
object HostSettings {

    fun get(url: String): String {
        val host = url.substringAfter("://").substringBefore('/')
        val base = System.getProperty("host.$host") ?: return url
        val rest = url.substringAfter("://").substringAfter('/', "")
        return base.trimEnd('/') + "/" + rest
    }
}
