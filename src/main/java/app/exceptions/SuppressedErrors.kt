/*
 * Implements the suppressed-exception hooks of Kotlin's internal PlatformImplementations by
 * delegating to the JVM Throwable's own suppressed list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.exceptions

import kotlin.internal.PlatformImplementations

open class SuppressedErrors : PlatformImplementations() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) =
            cause.addSuppressed(exception)

    override fun getSuppressed(exception: Throwable): List<Throwable> =
            exception.suppressed.asList()
}
