package com.lorvenor.net.body

import android.os.SystemClock
import delegate.memoize
import java.io.IOException
import kotlin.reflect.KProperty
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import progress.ProgressInfo
import progress.ProgressListener

class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val listener: ProgressListener? = null
) : RequestBody() {

    /**
     * Asks the wrapped body only once; if it reports -1 (unknown), the final-byte check never
     * matches.
     */
    private val contentLength: Long by memoize(ContentLengthAccessor)

    override fun contentLength(): Long {
        return this.contentLength
    }

    override fun contentType(): MediaType? = requestBody.contentType()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Buffers and the Android Studio network profiler's sink are written directly, without progress tracking
        if (sink is Buffer || sink.toString().contains("com.android.tools.profiler.support.network.HttpTracker\$OutputStreamTracker")) {
            // Writes into a plain Buffer report no progress.
            requestBody.writeTo(sink)
        } else {
            val bufferedSink = ProgressSink(sink).buffer()
            requestBody.writeTo(bufferedSink)
            // Closing flushes the last buffered bytes through ProgressSink, so the final progress
            // callback fires.
            bufferedSink.close()
        }
    }

    /**
     * One instance is reused for every callback; listeners must copy any values they keep.
     */
    private val statistics = ProgressInfo()

    inner class ProgressSink(sink: BufferedSink) : ForwardingSink(sink) {

        private var bytesWritten = 0L

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            if (listener == null) return
            bytesWritten += byteCount
            val now = SystemClock.elapsedRealtime()
            // intervalBytes and lastRefreshTime live on the listener, so bodies sharing a listener
            // share the throttle.
            listener.intervalBytes = listener.intervalBytes + byteCount
            val interval = now - listener.lastRefreshTime
            // Reports at most once per refreshInterval, but always on the last byte. With a 100 ms
            // interval and writes every 30 ms, the fourth write reports the bytes of all four.
            if (interval >= listener.refreshInterval || bytesWritten == contentLength) {
                listener.apply {
                    onProgress(statistics.apply {
                        currentBytes = bytesWritten
                        totalBytes = contentLength
                        intervalBytes = listener.intervalBytes
                        intervalTime = interval
                    })
                    lastRefreshTime = now
                    intervalBytes = 0L
                }
            }
        }
    }

    private object ContentLengthAccessor : (ProgressRequestBody, KProperty<*>) -> Long {
        override fun invoke(thisRef: ProgressRequestBody, property: KProperty<*>): Long {
            return thisRef.requestBody.contentLength()
        }
    }
}
