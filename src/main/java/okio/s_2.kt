package okio

import java.io.IOException

/**
 * Forwards every call to [delegate].
 */
abstract class s_2(
        private val delegate: o0_2
) : o0_2 {
    @JvmName("delegate")
    fun delegate() = delegate

    override fun S(): q0_2 = delegate.S()

    /**
     * Kotlin callers get a compile error pointing to delegate; the distinct JVM name lets this
     * coexist with delegate().
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "moved to val", replaceWith = ReplaceWith(expression = "delegate"))
    @JvmName("-deprecated_delegate")
    fun deprecatedDelegate(): o0_2 = delegate

    @Throws(IOException::class)
    override fun p1(sink: m_2, byteCount: Long): Long {
        return delegate.p1(sink, byteCount)
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    /**
     * Prints as the subclass name wrapping the delegate's own toString.
     */
    override fun toString() = javaClass.simpleName + "(" + delegate + ")"
}
