/*
 * Issues a built request through an OkHttp call, either asynchronously with a callback or
 * synchronously, and converts the raw response to the caller's type M with the request's
 * converter. The reified M is captured through an anonymous ResponseTypeToken subclass, so the
 * full generic type reaches the converter. The returned CallHandle lets the caller cancel the call
 * and drop it from ClientConfig.
 */
package com.lorvenor.net.request

import callback.ResponseCallback
import app.net.client.ClientConfig
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.response.Response
import okhttp3.Call
import okhttp3.Callback
import java.io.IOException

abstract class CallRequest(builder: BaseRequest.Builder<*>) : BaseRequest(builder) {

    inline fun <reified M> enqueue(
        callback: ResponseCallback<M>?
    ): CallHandle {
        val delegate = call()
        // The type is built before enqueueing so the callback converts against the caller's M,
        // generic arguments included.
        val type = object : ResponseTypeToken<M>() {}.type
        delegate.enqueue(object : Callback {
            override fun onResponse(call: Call, response: okhttp3.Response) {
                val result = converter.convert<M>(response, type)
                // With a null callback the call still runs and converts, but the result is
                // discarded.
                callback?.onSuccess(result)
            }

            override fun onFailure(call: Call, e: IOException) {
                callback?.onError(e)
            }
        })
        return CallHandle(delegate)
    }

    inline fun <reified M> execute(): Response<M> {
        val delegate = call()
        // This blocks the current thread, and an IOException from execute propagates to the caller
        // unconverted.
        val response = delegate.execute()
        val type = object : ResponseTypeToken<M>() {}.type
        return converter.convert(response, type)
    }

    /**
     * @description: 请求控制
     */
    class CallHandle(
        private val call: Call
    ) {
        /**
         * 取消请求
         */
        fun cancel() {
            // The call is dropped from the shared registry before it is cancelled.
            ClientConfig.instance.removeCall(call)
            call.cancel()
        }

        /**
         * 是否已经取消
         */
        fun isCanceled(): Boolean {
            return call.isCanceled()
        }

        /**
         * 是否已经执行过
         */
        fun isExecuted(): Boolean {
            return call.isExecuted()
        }
    }
}
