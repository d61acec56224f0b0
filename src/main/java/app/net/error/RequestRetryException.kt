/*
 * Final request failure subtype, identical to its siblings except for its catchable type.
 */
package app.net.error

import okhttp3.Request

class RequestRetryException constructor(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : RequestFailureException(request, message, cause)
