/*
 * Turns an OkHttp response into a Response by reading a JSON envelope with code, message and data
 * fields, where success means code equals 0. A 404 skips the body. A body that is not a JSON
 * object keeps the HTTP status and gives a null value. Any parse failure gives 503.
 */
package net.calranix

import com.google.gson.GsonBuilder
import com.lorvenor.net.response.Response
import net.converter.Converter
import org.json.JSONObject

class ApiResponseConverter : Converter() {
    private val gson = GsonBuilder().setLenient().create()

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun <M> convert(response: okhttp3.Response, type: java.lang.reflect.Type): Response<M> {
        // A 404 returns with a null value, closing the body unread.
        return when (response.code) {
            404 -> {
                response.close()
                Response(response.code, response.isSuccessful, response.message, null)
            }
            else -> {
                // bytes() loads the whole body into memory and consumes it.
                val bytes = response.body!!.bytes()
                // Trimming lets whitespace around the braces pass the object check below.
                val json = String(bytes).trim()

                // Only attempt JSON parsing if the response looks like a JSON object
                if (json.startsWith("{") && json.endsWith("}")) {
                    try {
                        JSONObject(json).let {
                            // getInt and getString throw if code or message is missing, and the
                            // catch below turns that into 503. For example,
                            // {"code":0,"message":"ok","data":{"a":1}} gives isSuccessful true and
                            // a Gson-parsed value.
                            Response(
                                code = it.getInt("code"),
                                message = it.getString("message"),
                                value = (
                                        it.opt("data")?.takeIf { _ -> !it.isNull("data") }?.let { data ->
                                            when (type) {
                                                // An explicit JSON null comes back from opt as
                                                // JSONObject.NULL, so the isNull check maps it to a
                                                // null value. For String and primitive targets the
                                                // value is data.toString(), so data 42 becomes "42".
                                                // Other types are deserialized by Gson from data's
                                                // JSON text.
                                                java.lang.String::class.java,
                                                java.lang.Boolean.TYPE,
                                                java.lang.Integer.TYPE,
                                                java.lang.Long.TYPE,
                                                java.lang.Double.TYPE,
                                                java.lang.Float.TYPE -> data.toString()

                                                else -> gson.fromJson<M>(
                                                    data.toString(),
                                                    type
                                                )
                                            }
                                        } as M
                                        ),
                                isSuccessful = it.getInt("code") == 0
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A malformed or incomplete envelope gives this fixed 503 result with no
                        // value.
                        Response(503, false, "response json convert exception", null)
                    }
                } else {
                    // A body such as an HTML page or a JSON array like [1] keeps the HTTP code and
                    // message, with a null value.
                    Response(response.code, response.isSuccessful, response.message, null)
                }
            }
        }
    }


}
