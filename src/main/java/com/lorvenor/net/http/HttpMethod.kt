/*
 * BaseRequest sends a constant's name as the HTTP method string.
 */
package com.lorvenor.net.http

enum class HttpMethod {
    GET, HEAD, OPTIONS, TRACE, POST, PUT, PATCH, DELETE
}
