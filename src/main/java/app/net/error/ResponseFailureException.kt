/*
 * Same constructor as ResponseException; only the class tells the two apart.
 */
package app.net.error

import okhttp3.Response

class ResponseFailureException constructor(
    response: Response,
    message: String? = null,
    cause: Throwable? = null
) : ResponseError(response, message, cause)
