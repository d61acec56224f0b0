/*
 * Reads a successful response body as text. For Boolean, String, Int and Long the text is handed
 * back unparsed; any other type is parsed with a lenient Gson. A non-success HTTP status and any
 * exception both give code 503 with null data.
 */
package app.converter

import com.google.gson.GsonBuilder
import com.lorvenor.net.response.Response
import java.lang.reflect.Type
import net.converter.Converter

class PlainBodyConverter : Converter() {

    private val gson = GsonBuilder().setLenient().create()

    override fun <M> convert(request: okhttp3.Response, type: Type): Response<M> {
        return try {
            if (!request.isSuccessful) {
                Response(503, false, "server convert exception", null)
            } else {
                val byteArray = request.body!!.bytes()
                // Decodes the bytes with the platform default charset.
                val json = String(byteArray)
                return Response(
                    200, true, "success", when (type) {
                        // For these four types the body text is cast to M without any parsing.
                        Boolean::class.java,
                        String::class.java,
                        Int::class.java,
                        Long::class.java,
                        -> json as M
                        else -> gson.fromJson<M>(json, type)
                    }
                )
            }
        } catch (e: Exception) {
            // The trace is printed and the failure becomes a 503 result instead of being thrown
            // on.
            e.printStackTrace()
            Response(503, false, "server convert exception", null)
        }
    }

}
