/*
 * OkHttp interceptor that rebuilds each request unchanged through newBuilder and proceeds with it.
 */
package app.net2

import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = originalRequest.newBuilder().build()
        return chain.proceed(request)
    }

}
