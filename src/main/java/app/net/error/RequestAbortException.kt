package app.net.error

import okhttp3.e0_2

/**
 * Being a RequestFailureException, it is caught by handlers of that type or IOException.
 */
class RequestAbortException constructor(
    request: e0_2,
    message: String? = null,
    cause: Throwable? = null
) : RequestFailureException(request, message, cause)
