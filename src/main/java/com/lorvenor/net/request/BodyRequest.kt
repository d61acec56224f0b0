/*
 * Sends the parameters as a form-encoded body.
 */
package com.lorvenor.net.request

import app.net.client.ClientConfig
import com.lorvenor.net.http.HttpMethod
import okhttp3.FormBody
import okhttp3.RequestBody

/**
 * A request with a body (POST, PUT, PATCH, DELETE); its parameters are sent as a form.
 */
class BodyRequest(builder: Builder) : Request(builder) {

    /**
     * Never null, even with no parameters, so OkHttp accepts it for POST, PUT and PATCH.
     */
    override fun body(): RequestBody =
        FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()

    class Builder(url: String, method: HttpMethod, config: ClientConfig) :
        BaseRequest.Builder<Builder>(url, method, config) {
        fun build() = BodyRequest(this)
    }
}
