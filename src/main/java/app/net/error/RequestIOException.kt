package app.net.error

import java.io.IOException
import okhttp3.Request

open class RequestIOException constructor(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause) {
    /**
     * Gives "msg (url)", or just "(url)" when message is null, with no leading space.
     */
    override fun getLocalizedMessage(): String? = buildString {
            message?.let { append(it); append(' ') }
            append('(')
            append(request.url)
            append(')')
        }
}
