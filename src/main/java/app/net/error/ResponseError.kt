package app.net.error

import java.io.IOException

/**
 * A reply that arrived but could not be used; it keeps the response.
 */
open class ResponseError(
    val response: okhttp3.Response,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)
