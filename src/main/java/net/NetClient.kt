/*
 * Provides the backend HTTP client with body logging and a Gson converter, plus shortcuts that
 * build plain and body requests from it. On first use, the object registers global error handling
 * and then builds the client from baseUrl.
 */
package net

import app.error.ErrorHandler
import app.net.HostSettings
import app.net.client.HttpClient
import com.lorvenor.net.request.BodyRequest
import com.lorvenor.net.request.Request
import net.calranix.GsonResponseConverter
import okhttp3.logging.HttpLoggingInterceptor

object NetClient {

    /** 网络请求 host*/
    var baseUrl: String = HostSettings.get("http://backend.example/")
        set(value) {
            field = value
            // The guard is needed because initClient assigns baseUrl before smNet is built;
            // without it, the lateinit access would throw.
            if (this::smNet.isInitialized) smNet.config.baseUrl = value
        }

    /** 默认网络请求客户端*/
    lateinit var smNet: HttpClient
        private set

    init {
        // 初始化全局错误处理
        ErrorHandler.register()
        initClient(baseUrl)
    }

    /** 通过默认客户端创建请求 */
    fun request(path: String, block: (Request.Builder.() -> Unit)? = null): Request {
        return smNet.get(path, block)
    }

    /** 通过默认客户端创建带请求体的请求 */
    fun requestBuilder(path: String, block: (BodyRequest.Builder.() -> Unit)? = null): BodyRequest {
        return smNet.post(path, block)
    }

    /**
     * 初始化默认网络请求客户端
     * @param url 后台服务host
     */
    private fun initClient(url: String) {
        // Runs the setter, which skips the config update here because smNet is not built yet.
        baseUrl = url
        smNet = HttpClient.Builder()
            .baseUrl(baseUrl)
            .addInterceptors(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            )
            .readTimeout(10000)
            .writeTimeout(10000)
            .connectTimeout(15000)
            .converter(GsonResponseConverter())
            .build()
    }
}
