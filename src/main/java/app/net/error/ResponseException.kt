package app.net.error

import okhttp3.g0_2

/**
 * Wraps the response; message and cause are optional and default to null.
 */
class ResponseException constructor(
    response: g0_2,
    message: String? = null,
    cause: Throwable? = null
) : ResponseError(response, message, cause)
