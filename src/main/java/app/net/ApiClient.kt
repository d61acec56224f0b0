/*
 * Owns the HTTP client for API calls. On first access it registers the error-message handler, then
 * builds a client with request signing, header logging, 10000 timeouts and the secure JSON
 * converter. configure builds a new client and replaces the old one, and request posts through
 * whichever client was built last.
 */
package app.net

import app.converter.SecureJsonConverter
import app.errors.ErrorMessageHandler
import app.net.client.HttpClient
import app.signing.SignInterceptor
import com.lorvenor.net.request.BodyRequest
import okhttp3.logging.HttpLoggingInterceptor

/**
 * API 请求客户端。
 */
object ApiClient {
    private const val DEFAULT_BASE_URL = "http://api.example/"

    var baseUrl: String = HostSettings.get(DEFAULT_BASE_URL)

    lateinit var smNet: HttpClient
        private set

    /**
     * Runs after baseUrl is set, so configure sees the HostSettings value and smNet is ready
     * before any request.
     */
    init {
        ErrorMessageHandler.register()
        configure(baseUrl)
    }

    fun request(
        url: String,
        block: (BodyRequest.Builder.() -> Unit)? = null
    ): BodyRequest {
        return smNet.post(url, block)
    }

    fun configure(baseUrl: String) {
        this.baseUrl = baseUrl
        smNet = HttpClient.Builder()
            .baseUrl(baseUrl)
            .addInterceptors(
                SignInterceptor(),
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.HEADERS
                }
            )
            .readTimeout(10000)
            .writeTimeout(10000)
            .connectTimeout(10000)
            .converter(SecureJsonConverter())
            .build()
    }


}
