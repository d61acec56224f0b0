package com.lorvenor.net.response

/**
 * A converted reply: the server's code and message, whether it counts as a success, and the data.
 */
class Response<M>(
    val code: Int,
    val isSuccessful: Boolean,
    val message: String,
    val data: M?
)
