package app.net.error

import okhttp3.e0_2

/**
 * Open, so timeout, retry and abort cases can be caught through this type.
 */
open class RequestFailureException constructor(
    request: e0_2,
    message: String? = null,
    cause: Throwable? = null
) : RequestIOException(request, message, cause)
