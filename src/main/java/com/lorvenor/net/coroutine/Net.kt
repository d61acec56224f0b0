/*
 * Coroutine builders that make one request of an HttpClient, run it blocking on the IO pool and
 * convert the reply to Response<M> with the request's converter. The SupervisorJob in each context
 * becomes the new coroutine's parent. Cancelling the calling scope therefore does not cancel it.
 */
package com.lorvenor.net.coroutine

import app.net.client.HttpClient
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.request.BodyRequest
import com.lorvenor.net.request.Request
import com.lorvenor.net.response.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

/**
 * Sends a POST of the client on the IO pool; the Deferred gives the converted Response<M>.
 */
@Suppress("FunctionName")
inline fun <reified M> CoroutineScope.Post(
    client: HttpClient,
    path: String,
    noinline block: (BodyRequest.Builder.() -> Unit)? = null
): Deferred<Response<M>> = async(Dispatchers.IO + SupervisorJob()) {
    if (!isActive) throw CancellationException()
    val request = client.post(path) {
        // coroutineContext keeps the calling scope's elements, so its exception handler, such as
        // an AndroidScope's, reaches the request before the caller's block runs.
        coroutineContext[CoroutineExceptionHandler]?.let { setExceptionHandler(it) }
        block?.invoke(this)
    }
    // M is reified, so the token holds the full type argument, such as List<X>. A failure here
    // fails the Deferred, and await rethrows it.
    request.converter.convert(request.call().execute(), object : ResponseTypeToken<M>() {}.type)
}

/**
 * Sends a GET of the client on the IO pool; the Deferred gives the converted Response<M>.
 */
@Suppress("FunctionName")
inline fun <reified M> CoroutineScope.Get(
    client: HttpClient,
    path: String,
    noinline block: (Request.Builder.() -> Unit)? = null
): Deferred<Response<M>> = async(Dispatchers.IO + SupervisorJob()) {
    if (!isActive) throw CancellationException()
    val request = client.get(path) {
        coroutineContext[CoroutineExceptionHandler]?.let { setExceptionHandler(it) }
        block?.invoke(this)
    }
    request.converter.convert(request.call().execute(), object : ResponseTypeToken<M>() {}.type)
}
