/*
 * Follows the same pattern as the API client but for the Qzone host: no signing, plain-body
 * conversion, and 5000 read and write timeouts. configure swaps in a new client, and request posts
 * through the current one.
 */
package app.net

import app.converter.PlainBodyConverter
import app.net.client.HttpClient
import com.lorvenor.net.request.BodyRequest
import okhttp3.logging.HttpLoggingInterceptor

object QzoneClient {
    var baseUrl: String = HostSettings.get("https://mobile.qzone.qq.com/")

    lateinit var smNet: HttpClient
        private set

    /**
     * baseUrl is initialised above first, so configure gets the HostSettings value and smNet
     * exists before request is called.
     */
    init {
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
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.HEADERS
                }
            )
            .readTimeout(5000)
            .writeTimeout(5000)
            .connectTimeout(10000)
            .converter(PlainBodyConverter())
            .build()
    }

}
