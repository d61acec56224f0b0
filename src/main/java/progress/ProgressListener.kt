/*
 * Carries a listener's throttling state and the snapshot it gets on each report.
 */
package progress

/**
 * Told the progress of a request or response body. Its fields throttle the reports: one at most
 * every refreshInterval ms (and always at the last byte), intervalBytes being the bytes moved since
 * the previous one.
 */
abstract class ProgressListener {
    var refreshInterval = 100L
    var lastRefreshTime = 0L
    var intervalBytes = 0L

    abstract fun onProgress(info: ProgressInfo)
}

/**
 * Bytes moved so far out of totalBytes (-1 when unknown), and over the last interval.
 */
class ProgressInfo {
    /**
     * With 50 of 200 bytes, progress() gives 50*100/200 = 25; the product is a Long, so large
     * bodies don't overflow.
     */
    var currentBytes = 0L
    var totalBytes = -1L
    var intervalBytes = 0L
    var intervalTime = 0L

    /** Percent done, 0 while the length is unknown. */
    fun progress(): Int = if (totalBytes > 0) (currentBytes * 100 / totalBytes).toInt() else 0

    fun currentSize(): Long = currentBytes
}
