/*
 * Final request failure subtype; catch by type to tell it from abort or retry.
 */
package app.net.error

import okhttp3.Request

class RequestTimeoutException constructor(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : RequestFailureException(request, message, cause)
