/*
 * Holds a shared HTTP client that logs headers, uses 30-second timeouts and returns raw responses;
 * assigning baseUrl also updates the client's configuration.
 */
package net

import app.net.HostSettings
import app.net.client.HttpClient
import net.calranix.RawResponseConverter
import okhttp3.logging.HttpLoggingInterceptor

object DefaultNetClient {

    /** 网络请求 host*/
    var baseUrl: String  = HostSettings.get("http://baidu.com/")
        set(value) {
            field = value
            // The initializer writes the field directly without running this setter, so client is
            // not touched before it exists; later assignments keep both in sync.
            client.config.baseUrl = value
        }

    /** 默认网络请求客户端*/
    val client: HttpClient =  HttpClient.Builder()
            .baseUrl(baseUrl)
            .addInterceptors(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)
            )
            .readTimeout(30000)
            .writeTimeout(30000)
            .connectTimeout(30000)
            .converter(RawResponseConverter())
            .build()
}
