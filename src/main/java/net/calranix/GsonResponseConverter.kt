/*
 * Deserializes the whole body with lenient Gson into the requested type, keeping the HTTP code,
 * success flag and message. Any parse error gives 503 with a null value.
 */
package net.calranix

import com.google.gson.GsonBuilder
import com.lorvenor.net.response.Response
import net.converter.Converter

class GsonResponseConverter : Converter() {
    private val gson = GsonBuilder().setLenient().create()

    @Suppress("UNCHECKED_CAST")
    override fun <M> convert(response: okhttp3.Response, type: java.lang.reflect.Type): Response<M> {
        val bytes = response.body!!.bytes()
        val json = String(bytes)
        return try {
            // An empty body makes Gson return null, so the value is null while the HTTP status is
            // kept.
            Response(response.code, response.isSuccessful, response.message, gson.fromJson(json, type))
        } catch (e: Exception) {
            e.printStackTrace()
            Response(503, false, "response json convert exception", null)
        }
    }
}
