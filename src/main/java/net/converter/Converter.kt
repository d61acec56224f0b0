/*
 * Declares the one conversion step a client applies to a raw okhttp3 response to get its typed
 * Response.
 */
package net.converter

import com.lorvenor.net.response.Response
import java.lang.reflect.Type

/**
 * Turns an HTTP response into a Response of the given data type; each client has one.
 */
abstract class Converter {
    abstract fun <M> convert(response: okhttp3.Response, type: Type): Response<M>
}
