/*
 * Wraps the request and response bodies passing through an OkHttp chain so that upload and
 * download progress reach the given listeners, and keeps the call registered in ClientConfig while
 * it is in flight. The call is added just before proceeding. It is removed either when proceeding
 * throws or by the callback handed to ProgressResponseBody. Network exceptions are rethrown as the
 * app's request exception types, each carrying the rebuilt request and the original exception as
 * cause.
 */
package com.lorvenor.net.http

import app.net.client.ClientConfig
import app.net.error.RequestAbortException
import app.net.error.RequestFailureException
import app.net.error.RequestRetryException
import app.net.error.RequestTimeoutException
import com.lorvenor.net.body.ProgressRequestBody
import com.lorvenor.net.body.ProgressResponseBody
import progress.ProgressListener
import okhttp3.Interceptor
import okhttp3.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ProgressInterceptor(
    private val uploadListener: ProgressListener? = null,
    private val downloadListener: ProgressListener? = null
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        // A request without a body keeps a null body here, so only requests that carry a body
        // report upload progress.
        val processRequestBody = originRequest.body?.let { ProgressRequestBody(it, uploadListener) }
        // The original method is passed back in so that swapping the body never changes the HTTP
        // verb.
        val newRequest = originRequest.newBuilder()
            .method(originRequest.method, processRequestBody)
            .build()
        // The call is captured once so that the response body callback later removes the same
        // instance that was added.
        val call = chain.call()
        // runCatching catches any Throwable from proceed, so no failure skips the cache removal
        // below.
        val originResponse = kotlin.runCatching {
            // 当前请求加入缓存
            ClientConfig.instance.addCall(call)
            chain.proceed(newRequest)
        }.onFailure {
            // Here `it` is the thrown exception, not the call. Each branch throws, so getOrThrow
            // only returns on success; the failed call leaves the cache first.
            ClientConfig.instance.removeCall(chain.call())
            when (it) {
                is SocketTimeoutException -> {
                    throw RequestRetryException(newRequest, it.message, it)
                }
                is ConnectException -> {
                    throw RequestTimeoutException(newRequest, cause = it)
                }
                is UnknownHostException -> {
                    throw RequestAbortException(newRequest, cause = it)
                }
                else -> {
                    throw RequestFailureException(newRequest, cause = it)
                }
            }
        }.getOrThrow()

        // 下载监听
        val processResponseBody =
            originResponse.body?.let { latestBody ->
                ProgressResponseBody(
                    latestBody,
                    downloadListener
                ) {
                    // 当前请求移除缓存
                    ClientConfig.instance.removeCall(call)
                }
            }
        // The response keeps its status and headers and only its body is replaced; a null body
        // stays null, and then no removal callback is attached.
        return originResponse.newBuilder()
            .body(processResponseBody)
            .build()
    }
}
