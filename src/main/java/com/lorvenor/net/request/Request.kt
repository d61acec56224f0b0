/*
 * Bodiless request; its constructor takes any builder type so BodyRequest can pass its own builder
 * up through it.
 */
package com.lorvenor.net.request

import app.net.client.ClientConfig
import com.lorvenor.net.http.HttpMethod
import okhttp3.RequestBody

/**
 * A request without a body (GET, HEAD, OPTIONS, TRACE); its parameters go into the query string.
 */
open class Request(builder: BaseRequest.Builder<*>) : CallRequest(builder) {

    /**
     * A null body makes BaseRequest.call add the parameters to the query string.
     */
    override fun body(): RequestBody? = null

    class Builder(url: String, method: HttpMethod, config: ClientConfig) :
        BaseRequest.Builder<Builder>(url, method, config) {
        fun build() = Request(this)
    }
}
