/*
 * Each extension function here starts one HTTP request in a new coroutine on the IO dispatcher and
 * returns a Deferred that completes with the reply converted to Response<M>. The HttpClient method
 * for the verb builds the request, and an optional caller block is applied to its builder. The
 * coroutine then executes the call synchronously and hands the raw result to the request's
 * converter, together with a type token for Response<M>. Only the GET and POST variants attach the
 * scope's CoroutineExceptionHandler; the others pass the block through unchanged.
 */
package net.sytedex

import app.net.client.HttpClient
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.request.BodyRequest
import com.lorvenor.net.request.Request
import com.lorvenor.net.response.Response
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

/**
 * The caller must await the Deferred to get the converted response; an exception from building,
 * executing or converting the request is rethrown by await.
 */
public inline fun <reified M> CoroutineScope.getAsync(
    path: String,
    net: HttpClient,
    noinline block: (Request.Builder.() -> Unit)? = null
): Deferred<Response<M>> {
    // Passing a fresh SupervisorJob makes it the coroutine's parent in place of the scope's Job,
    // so a failure here does not cancel the scope, and cancelling the scope does not reach this
    // coroutine.
    return async(Dispatchers.IO + SupervisorJob()) {
        // Checked only once, before the request is built, so a coroutine that is already cancelled
        // sends nothing.
        if (!isActive) {
            throw CancellationException()
        }
        net.get(path) {
            // Route request errors to the scope's exception handler, if any
            coroutineContext[CoroutineExceptionHandler]?.let {
                withHandler(it)
            }
            // The caller's block runs after the handler is attached, on the same builder.
            block?.invoke(this)
        }.run {
            // Because M is reified and the function is inlined, the anonymous ResponseTypeToken
            // subclass records the concrete type, e.g. Response<User> for getAsync<User>, which
            // the converter uses to shape the result.
            converter().convert(
                call().execute(),
                object : ResponseTypeToken<Response<M>>() {}.type
            )
        }
    }
}

public inline fun <reified M> CoroutineScope.postAsync(
    path: String,
    net: HttpClient,
    noinline block: (BodyRequest.Builder.() -> Unit)? = null
): Deferred<Response<M>> {
    return async(Dispatchers.IO + SupervisorJob()) {
        if (!isActive) {
            throw CancellationException()
        }
        net.post(path) {
            // Route request errors to the scope's exception handler, if any
            coroutineContext[CoroutineExceptionHandler]?.let {
                withHandler(it)
            }
            block?.invoke(this)
        }.run {
            converter().convert(
                call().execute(),
                object : ResponseTypeToken<Response<M>>() {}.type
            )
        }
    }
}

public inline fun <reified M> CoroutineScope.deleteAsync(
    path: String,
    net: HttpClient,
    noinline block: (BodyRequest.Builder.() -> Unit)? = null
): Deferred<Response<M>> {
    return async(Dispatchers.IO + SupervisorJob()) {
        if (!isActive) {
            throw CancellationException()
        }
        // Unlike getAsync and postAsync, the block goes to delete unchanged, so no exception
        // handler from the scope is attached here.
        net.delete(path, block).run {
            converter().convert(
                call().execute(),
                object : ResponseTypeToken<Response<M>>() {}.type
            )
        }
    }
}

public inline fun <reified M> CoroutineScope.headAsync(
    path: String,
    net: HttpClient,
    noinline block: (Request.Builder.() -> Unit)? = null
): Deferred<Response<M>> {
    return async(Dispatchers.IO + SupervisorJob()) {
        if (!isActive) {
            throw CancellationException()
        }
        // Same flow as deleteAsync, with a HEAD request; the block, if any, is handed to head as
        // is.
        net.head(path, block).run {
            converter().convert(
                call().execute(),
                object : ResponseTypeToken<Response<M>>() {}.type
            )
        }
    }
}

public inline fun <reified M> CoroutineScope.putAsync(
    path: String,
    net: HttpClient,
    noinline block: (BodyRequest.Builder.() -> Unit)? = null
): Deferred<Response<M>> {
    return async(Dispatchers.IO + SupervisorJob()) {
        if (!isActive) {
            throw CancellationException()
        }
        // PUT variant; body content is set only through the BodyRequest block.
        net.put(path, block).run {
            converter().convert(
                call().execute(),
                object : ResponseTypeToken<Response<M>>() {}.type
            )
        }
    }
}

public inline fun <reified M> CoroutineScope.patchAsync(
    path: String,
    net: HttpClient,
    noinline block: (BodyRequest.Builder.() -> Unit)? = null
): Deferred<Response<M>> {
    return async(Dispatchers.IO + SupervisorJob()) {
        if (!isActive) {
            throw CancellationException()
        }
        // PATCH variant of the same execute-then-convert flow.
        net.patch(path, block).run {
            converter().convert(
                call().execute(),
                object : ResponseTypeToken<Response<M>>() {}.type,
            )
        }
    }
}

public inline fun <reified M> CoroutineScope.traceAsync(
    path: String,
    net: HttpClient,
    noinline block: (Request.Builder.() -> Unit)? = null
): Deferred<Response<M>> {
    return async(Dispatchers.IO + SupervisorJob()) {
        if (!isActive) {
            throw CancellationException()
        }
        // TRACE variant of the same flow, taking a Request.Builder block like getAsync and
        // headAsync.
        net.trace(path, block).run {
            converter().convert(
                call().execute(),
                object : ResponseTypeToken<Response<M>>() {}.type,
            )
        }
    }
}

public inline fun <reified M> CoroutineScope.optionsAsync(
    path: String,
    net: HttpClient,
    noinline block: (Request.Builder.() -> Unit)? = null
): Deferred<Response<M>> {
    return async(Dispatchers.IO + SupervisorJob()) {
        if (!isActive) {
            throw CancellationException()
        }
        // OPTIONS variant; the result is converted with the same Response<M> token as every other
        // function here.
        net.options(path, block).run {
            converter().convert(
                call().execute(),
                object : ResponseTypeToken<Response<M>>() {}.type,
            )
        }
    }
}
