/*
 * Builds a configured client from a fluent Builder, then produces request objects tied to that
 * configuration. The Builder collects the base URL, converter, optional OkHttpClient, timeouts,
 * retry count, interceptors and default headers. build() hands these to the private constructor,
 * whose init copies them into a ClientConfig made for this client. Each verb method wraps the same
 * config in a new request builder, applies the optional block and returns the built request.
 */
package app.net.client

import com.lorvenor.net.http.AcceptLanguage
import com.lorvenor.net.http.HttpMethod
import com.lorvenor.net.request.BodyRequest
import com.lorvenor.net.request.Request
import net.converter.Converter
import app.net.error.RequiredValueException
import java.util.Date
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Http 請求客戶端
 */
class HttpClient private constructor(
    builder: Builder
) {
    /**
     * Created once in init and passed unchanged to every request builder below, so all requests
     * from this client start from the same settings.
     */
    val config: ClientConfig

    init {
        // ClientConfig.prepare() is invoked before ClientConfig(this) is constructed, so whatever
        // it readies is in place before the config exists.
        ClientConfig.prepare()
        config = ClientConfig(this)
        // baseUrl and converter are mandatory: a null value aborts construction with
        // RequiredValueException, so build() throws instead of returning a half-configured client.
        config.baseUrl = builder.baseUrl ?: throw RequiredValueException("baseUrl is metpy")
        config.interceptors = builder.interceptors
        // Headers.Builder.build() snapshots the headers gathered so far into immutable Headers, so
        // header changes made on the Builder after build() do not reach this client.
        config.headers = builder.headers.build()
        config.converter = builder.converter ?: throw RequiredValueException("converter is metpy")
        config.client = builder.client
        config.connectTimeout = builder.connectTimeout
        config.readTimeout = builder.readTimeout
        config.writeTimeout = builder.writeTimeout
        config.retryCount = builder.retryCount
    }

    /**
     * A null block builds the request from only the URL, method and config; otherwise the block
     * runs with the builder as receiver before build(). Every verb method below follows this
     * pattern.
     */
    fun trace(
        url: String,
        block: (Request.Builder.() -> Unit)? = null
    ): Request {
        return Request.Builder(url, HttpMethod.TRACE, config).also {
            block?.invoke(it)
        }.build()
    }

    fun head(
        url: String,
        block: (Request.Builder.() -> Unit)? = null
    ): Request {
        return Request.Builder(url, HttpMethod.HEAD, config).also {
            block?.invoke(it)
        }.build()
    }

    fun options(
        url: String,
        block: (Request.Builder.() -> Unit)? = null
    ): Request {
        return Request.Builder(url, HttpMethod.OPTIONS, config).also {
            block?.invoke(it)
        }.build()
    }

    fun get(
        url: String,
        block: (Request.Builder.() -> Unit)? = null
    ): Request {
        return Request.Builder(url, HttpMethod.GET, config).also {
            block?.invoke(it)
        }.build()
    }

    /**
     * POST, PUT, PATCH and DELETE use BodyRequest.Builder, so their block can configure a body;
     * TRACE, HEAD, OPTIONS and GET use the plain Request.Builder.
     */
    fun post(
        url: String,
        block: (BodyRequest.Builder.() -> Unit)? = null
    ): BodyRequest {
        return BodyRequest.Builder(url, HttpMethod.POST, config).also {
            block?.invoke(it)
        }.build()
    }

    fun put(
        url: String,
        block: (BodyRequest.Builder.() -> Unit)? = null
    ): BodyRequest {
        return BodyRequest.Builder(url, HttpMethod.PUT, config).also {
            block?.invoke(it)
        }.build()
    }

    fun patch(
        url: String,
        block: (BodyRequest.Builder.() -> Unit)? = null
    ): BodyRequest {
        return BodyRequest.Builder(url, HttpMethod.PATCH, config).also {
            block?.invoke(it)
        }.build()
    }

    fun delete(
        url: String,
        block: (BodyRequest.Builder.() -> Unit)? = null
    ): BodyRequest {
        return BodyRequest.Builder(url, HttpMethod.DELETE, config).also {
            block?.invoke(it)
        }.build()
    }

    class Builder {
        var baseUrl: String? = null
        var converter: Converter? = null
        var client: OkHttpClient? = null
        var retryCount: Int = 0
        val interceptors: MutableList<Interceptor> = mutableListOf()
        /**
         * Starts with one Accept-Language header, so addHeader with that name appends a second
         * value, while setHeader replaces it.
         */
        val headers = Headers.Builder().apply {
            add("Accept-Language", AcceptLanguage.value())
        }
        /**
         * Each timeout defaults to 20 * 1000 = 20000 and is copied into the config as is.
         */
        var connectTimeout: Int = 20 * 1000
        var readTimeout: Int = 20 * 1000
        var writeTimeout: Int = 20 * 1000

        fun client(client: OkHttpClient?): Builder = apply {
            this.client = client
        }

        fun retryCount(retryCount: Int): Builder = apply {
            this.retryCount = retryCount
        }

        fun connectTimeout(connectTimeout: Int): Builder = apply {
            this.connectTimeout = connectTimeout
        }

        fun readTimeout(readTimeout: Int): Builder = apply {
            this.readTimeout = readTimeout
        }

        fun writeTimeout(writeTimeout: Int): Builder = apply {
            this.writeTimeout = writeTimeout
        }

        fun baseUrl(baseUrl: String?): Builder = apply {
            this.baseUrl = baseUrl
        }

        fun converter(converter: Converter?): Builder = apply {
            this.converter = converter
        }

        /**
         * OkHttp parses the line as "name: value" and rejects a line with no colon; addLine does
         * exactly the same.
         */
        fun addHeaderLine(line: String): Builder = apply {
            headers.add(line)
        }

        fun addHeader(key: String, value: String): Builder = apply {
            headers.add(key, value)
        }

        fun addLine(line: String): Builder = apply {
            headers.add(line)
        }

        /**
         * OkHttp formats the Date as an HTTP date string before storing it.
         */
        fun addDate(key: String, value: Date): Builder = apply {
            headers.add(key, value)
        }

        fun setHeader(key: String, value: String): Builder = apply {
            headers.set(key, value)
        }

        fun setDate(key: String, value: Date): Builder = apply {
            headers.set(key, value)
        }

        fun addHeaders(headers: Headers): Builder = apply {
            this.headers.addAll(headers)
        }

        /**
         * Appends in argument order; repeated calls accumulate rather than replacing earlier
         * interceptors.
         */
        fun addInterceptors(vararg interceptors: Interceptor): Builder = apply {
            this.interceptors.addAll(interceptors)
        }

        /**
         * The constructor is private, so this is the only way to obtain an HttpClient; the
         * required-value checks run here, not in the setters.
         */
        fun build(): HttpClient {
            return HttpClient(this)
        }
    }
}
