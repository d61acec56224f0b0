/*
 * A single callback that receives the Throwable of each failed request.
 */
package net.handler

/**
 * Told of every failed request, after the request's own error handling.
 */
interface ErrorHandler {
    fun onError(e: Throwable)
}
