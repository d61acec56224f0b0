/*
 * Closes an AutoCloseable after a block, as the standard use does. closeFinally skips a null
 * receiver, and when the block already threw, it attaches any close failure to that first
 * exception as suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.closeables

import kotlin.addSuppressed as addSuppressedCompat
import kotlin.internal.InlineOnly

@SinceKotlin("1.2")
@PublishedApi
internal fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null ->
        close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressedCompat(closeException)
        }
}

@SinceKotlin("1.2")
@InlineOnly
private inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        // This runs on both paths, and exception is null only after a normal return, so a close
        // failure then propagates on its own.
        closeFinally(exception)
    }
}
