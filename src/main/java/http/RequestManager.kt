/*
 * Forwards cancellation by tag to ClientConfig.cancelCalls.
 */
package http

import app.net.client.ClientConfig

/**
 * Cancels the requests in flight whose OkHttp tag is the given object.
 */
object RequestManager {
    fun cancel(tag: Any) = ClientConfig.cancelCalls(tag)
}
