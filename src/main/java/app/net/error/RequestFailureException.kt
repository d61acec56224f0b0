/*
 * Open base shared by the abort, retry and timeout request exceptions, all IOExceptions.
 */
package app.net.error

import okhttp3.Request

open class RequestFailureException constructor(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : RequestIOException(request, message, cause)
