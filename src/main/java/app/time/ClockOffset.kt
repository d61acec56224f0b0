package app.time

/**
 * Server time minus local time, in milliseconds, as measured at start; signed requests and
 * decryption use it.
 */
object ClockOffset {
    @Volatile
    private var offset = 0L

    fun getOffset(): Long = offset

    fun setOffset(offset: Long) {
        this.offset = offset
    }
}
