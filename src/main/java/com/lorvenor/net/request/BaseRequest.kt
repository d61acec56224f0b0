/*
 * Copies a builder's state into fixed fields; call() then turns them into an OkHttp call. With no
 * body the parameters become the query, and the headers join the client's defaults. A fresh client
 * derived from the configured one adds the builder's network interceptors and an interceptor that
 * maps failures.
 */
package com.lorvenor.net.request

import app.net.client.ClientConfig
import app.net.error.RequestIOException
import app.net.error.RequestTimeoutException
import app.net.error.ResponseException
import com.lorvenor.net.http.HttpMethod
import com.lorvenor.net.http.ProgressInterceptor
import kotlinx.coroutines.CoroutineExceptionHandler
import net.converter.Converter
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.RequestBody
import progress.ProgressListener
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * A request of one client: its URL (absolute, or relative to the client's base URL), method,
 * headers, parameters and tags. call() makes the OkHttp call; a failed exchange throws one of the
 * client library's errors, and a reply with an HTTP error status throws ResponseException.
 */
abstract class BaseRequest(builder: Builder<*>) {
    val method: HttpMethod = builder.method
    val config: ClientConfig = builder.config
    val converter: Converter = builder.config.converter
    val exceptionHandler: CoroutineExceptionHandler? = builder.exceptionHandler
    /**
     * Copied, so later builder changes leave this request alone. Insertion order sets the query or
     * form order.
     */
    protected val params: Map<String, String> = LinkedHashMap(builder.params)
    private val tags = HashMap(builder.tags)
    /**
     * tags must be initialised above this line, because this block reads it while the object is
     * being built.
     */
    private val headers = builder.headers.apply {
        // Resuming: only the bytes after those the save file already holds are asked for.
        val saved = (tags[RequestTags.DownloadDir::class.java] as? RequestTags.DownloadDir)?.let { dir ->
            (tags[RequestTags.FileName::class.java] as? RequestTags.FileName)?.let { File(dir.dir(), it.fileName()) }
        }
        // A 1000-byte save file gives Range: bytes=1000-. A missing or empty file, or either tag
        // absent, sends no Range.
        if (builder.breakpoint && saved != null && saved.length() > 0) set("Range", "bytes=${saved.length()}-")
    }.build()
    private val interceptors = ArrayList(builder.interceptors)
    /**
     * A base URL ending in /api/ and a path /v1/x give .../api/v1/x: both slashes are trimmed and
     * one is put back.
     */
    val url: String = if (builder.url.startsWith("http://") || builder.url.startsWith("https://")) builder.url
    else config.baseUrl.trimEnd('/') + "/" + builder.url.trimStart('/')

    /** The body sent; null for methods without one. */
    protected abstract fun body(): RequestBody?

    fun call(): Call {
        val body = body()
        // Only a bodiless request puts its parameters in the query, and any query already in the
        // URL is kept.
        val httpUrl = if (body == null && params.isNotEmpty()) {
            url.toHttpUrl().newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        } else url.toHttpUrl()
        // addAll appends, so a name set both in the client's headers and here is sent twice.
        // OkHttp rejects a null body for POST, PUT and PATCH, so those need BodyRequest.
        val request = okhttp3.Request.Builder().url(httpUrl)
            .headers(config.headers.newBuilder().addAll(headers).build())
            .method(method.name, body)
            .apply { tags.forEach { (type, tag) -> @Suppress("UNCHECKED_CAST") tag(type as Class<Any>, tag) } }
            .build()
        // newBuilder shares the configured client's connection pool and dispatcher. The failure
        // interceptor comes after the client's own application interceptors.
        val client = config.okHttpClient.newBuilder()
            .apply { interceptors.forEach { addNetworkInterceptor(it) } }
            .addInterceptor(FailureInterceptor())
            .build()
        return client.newCall(request)
    }

    /** Wraps a failed exchange into the client library's errors and tracks the call. */
    private class FailureInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            // Paired with removeCall in finally, so ClientConfig lists the call only while this
            // exchange runs.
            ClientConfig.addCall(chain.call())
            try {
                val response = try {
                    chain.proceed(chain.request())
                } catch (e: SocketTimeoutException) {
                    throw RequestTimeoutException(chain.request(), e.message, e)
                } catch (e: ConnectException) {
                    // Connect and unknown-host errors are IOExceptions, so they are caught first
                    // and passed on unchanged rather than wrapped.
                    throw e
                } catch (e: UnknownHostException) {
                    throw e
                } catch (e: IOException) {
                    throw if (e is RequestIOException) e else RequestIOException(chain.request(), e.message, e)
                }
                // Any status outside 200 to 299 fails. The body is closed first to free the
                // connection; a 404 then throws ResponseException "HTTP 404".
                if (!response.isSuccessful) {
                    response.close()
                    throw ResponseException(response, "HTTP ${response.code}")
                }
                return response
            } finally {
                ClientConfig.removeCall(chain.call())
            }
        }
    }

    /**
     * Each subclass passes itself as B, and the as B casts rely on that to return the concrete
     * builder.
     */
    @Suppress("UNCHECKED_CAST")
    abstract class Builder<B : Builder<B>>(val url: String, val method: HttpMethod, val config: ClientConfig) {
        internal var exceptionHandler: CoroutineExceptionHandler? = null
        internal val params = LinkedHashMap<String, String>()
        internal val headers = okhttp3.Headers.Builder()
        internal val tags = HashMap<Class<*>, Any>()
        internal val interceptors = ArrayList<Interceptor>()
        internal var breakpoint = false

        /** The coroutine's handler, so the request's failures reach the same place. */
        fun setExceptionHandler(handler: CoroutineExceptionHandler): B = apply { exceptionHandler = handler } as B

        /**
         * A null value is skipped. A repeated name replaces the value but keeps its first
         * position.
         */
        fun param(name: String, value: String?): B = apply { if (value != null) params[name] = value } as B

        fun params(values: Map<String, String?>): B = apply { values.forEach { (k, v) -> param(k, v) } } as B

        fun header(name: String, value: String): B = apply { headers.add(name, value) } as B

        fun setSaveFileDir(dir: File): B = apply { tags[RequestTags.DownloadDir::class.java] = RequestTags.DownloadDir(dir.absolutePath) } as B

        fun setSaveFileName(name: String): B = apply { tags[RequestTags.FileName::class.java] = RequestTags.FileName(name) } as B

        fun addInterceptor(interceptor: Interceptor): B = apply { interceptors += interceptor } as B

        /** A download continues a partial save file (a Range request, appended to it). */
        fun setBreakpointAvailable(available: Boolean): B = apply { breakpoint = available } as B

        /** Reports the progress of the response body as it is read. */
        fun onDownloadProgress(listener: ProgressListener): B = addInterceptor(ProgressInterceptor(downloadListener = listener))
    }
}
