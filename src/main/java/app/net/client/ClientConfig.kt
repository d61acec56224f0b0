package app.net.client

import android.app.Application
import android.content.Context
import net.converter.Converter
import net.handler.ErrorHandler
import okhttp3.Call
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * One client's settings, and (in the companion) what all clients share: the application, the
 * global error handlers and the calls in flight.
 */
class ClientConfig(val httpClient: HttpClient) {
    lateinit var baseUrl: String
    var interceptors: MutableList<Interceptor> = mutableListOf()
    var headers: Headers = Headers.Builder().build()
    lateinit var converter: Converter
    var client: OkHttpClient? = null
    var connectTimeout: Int = 0
    var readTimeout: Int = 0
    var writeTimeout: Int = 0
    var retryCount: Int = 0

    /** The OkHttp client requests of this config run on, built once from the settings. */
    val okHttpClient: OkHttpClient by lazy {
        (client?.newBuilder() ?: OkHttpClient.Builder()).apply {
            connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
            writeTimeout(writeTimeout.toLong(), TimeUnit.MILLISECONDS)
            interceptors.forEach { addInterceptor(it) }
        }.build()
    }

    companion object INSTANCE {
        lateinit var context: Context
            private set
        private val errorHandlers = mutableListOf<ErrorHandler>()
        private val calls = mutableSetOf<Call>()

        val instance: INSTANCE get() = this

        fun init(application: Application) {
            context = application
        }

        /** Checked before each client is built: the library must have been given the application. */
        fun prepare() {
            check(this::context.isInitialized) { "ClientConfig.INSTANCE.init(application) must run first" }
        }

        fun addErrorHandler(handler: ErrorHandler) {
            if (handler !in errorHandlers) errorHandlers += handler
        }

        /** Hands a request failure to every registered handler. */
        fun dispatchError(e: Throwable) {
            errorHandlers.toList().forEach { it.onError(e) }
        }

        @Synchronized
        fun addCall(call: Call) {
            calls += call
        }

        @Synchronized
        fun removeCall(call: Call) {
            calls -= call
        }

        @Synchronized
        fun cancelCalls(tag: Any) {
            calls.filter { it.request().tag() == tag }.forEach { it.cancel() }
        }
    }
}
