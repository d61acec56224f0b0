/*
 * Wraps an OkHttp response body so that each read from its source reports download progress to an
 * optional listener and signals an optional completion callback. Reads pass through
 * ProgressSource, which counts bytes and stores throttling state in the listener between reads.
 * Progress is reported when the listener's refresh interval has elapsed or all expected bytes have
 * arrived. Completion fires at end of stream, on a read error and on close.
 */
package com.lorvenor.net.body

import android.os.SystemClock
import delegate.memoize
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import progress.ProgressInfo
import progress.ProgressListener
import java.io.IOException

/**
 * 带进度的ResponseBody
 */
class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val listener: ProgressListener? = null,
    private val complete: (() -> Unit)? = null
) : ResponseBody() {

    /**
     * One ProgressInfo is filled in and handed to the listener on every report, so the listener
     * gets the same object each time.
     */
    private val progress = ProgressInfo()


    private val bufferedSource: BufferedSource by memoize { ProgressSource(responseBody.source()).buffer() }
    private val contentLength by memoize { responseBody.contentLength() }

    override fun contentLength(): Long = contentLength

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource = bufferedSource


    private inner class ProgressSource(delegate: Source) : ForwardingSource(delegate) {

        private var bytesRead = 0L

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            try {
                val bytesRead = super.read(sink, byteCount)
                // A read of -1 marks end of stream and adds nothing to the running total.
                this.bytesRead += if (bytesRead != -1L) bytesRead else 0L
                listener?.let { l ->
                    val now = SystemClock.elapsedRealtime()
                    l.intervalBytes = l.intervalBytes + if (bytesRead != -1L) bytesRead else 0L
                    val spaceTime = now - l.lastRefreshTime
                    // If refreshInterval is 100 and the last report was 150 ms ago, this reports.
                    // A matching total also forces a final report.
                    if (spaceTime >= l.refreshInterval || this.bytesRead == contentLength) {
                        progress.apply {
                            currentBytes = this@ProgressSource.bytesRead
                            totalBytes = this@ProgressResponseBody.contentLength
                            intervalBytes = l.intervalBytes
                            intervalTime = spaceTime
                        }
                        l.onProgress(progress)
                        l.lastRefreshTime = now
                        // Resetting the count makes the next report cover only bytes read after
                        // this one.
                        l.intervalBytes = 0
                    }
                }
                if (bytesRead == -1L) {
                    complete?.invoke()
                }
                return bytesRead
            } catch (e: Exception) {
                // A failed read also runs the callback, then the exception is rethrown.
                complete?.invoke()
                throw e
            }
        }

        // A body closed before its end is complete as well.
        @Throws(IOException::class)
        override fun close() {
            complete?.invoke()
            super.close()
        }
    }
}
