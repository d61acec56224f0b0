/*
 * Runs GET calls for the sign-in flow on one shared OkHttpClient. The URL passes through
 * HostSettings.get, and the call is enqueued on OkHttp's threads. The result, a parsed JSON object
 * or an error message, is posted to the main thread.
 */
package com.lorvenor.tencent.http

import app.net.HostSettings
import com.lorvenor.library.common.MainThreadUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Answer of a sign-in platform's web call: its JSON body, or why there is none.
 */
interface TencentLoginCallback {
    fun onError(message: String)

    fun onSuccess(json: JSONObject)
}

/**
 * GETs the sign-in platforms' web APIs (WeChat OAuth token and user info); the callback runs on
 * the main thread.
 */
object HttpClient {

    private val client = OkHttpClient()

    @JvmStatic
    fun get(url: String, callback: TencentLoginCallback) {
        client.newCall(Request.Builder().url(HostSettings.get(url)).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Network failures report the exception message, or an empty string when it has
                // none.
                MainThreadUtils.post { callback.onError(e.message ?: "") }
            }

            override fun onResponse(call: Call, response: Response) {
                val json = try {
                    // use closes the response, and a missing body or text that is not a JSON
                    // object lands in the catch. The HTTP status is not checked, so a JSON error
                    // body reaches onSuccess.
                    JSONObject(response.use { it.body!!.string() })
                } catch (e: Exception) {
                    MainThreadUtils.post { callback.onError(e.message ?: "") }
                    return
                }
                MainThreadUtils.post { callback.onSuccess(json) }
            }
        })
    }
}
