/*
 * Decrypts the response body and then reads it as a JSON object with code, message and data
 * fields, building a Response from them. Decryption uses a fixed key argument and the ClockOffset
 * value. An empty result is treated as failure. The HTTP status is never checked; success is code
 * == 200 from the decrypted JSON. Two separate try blocks give different 503 messages for a
 * decryption failure and a JSON failure.
 */
package app.converter

import com.google.gson.GsonBuilder
import com.lorvenor.net.response.Response
import app.time.ClockOffset
import java.lang.reflect.Type
import java.nio.charset.Charset
import net.converter.Converter
import org.json.JSONObject
import app.net.error.ResponseException
import smalls.security.Server

class SecureJsonConverter : Converter() {

    private val gson = GsonBuilder().setLenient().create()

    override fun <M> convert(request: okhttp3.Response, type: Type): Response<M> {
        var data: String? = null
        try {
            // The body is encrypted; it is decrypted with the current clock offset before parsing
            data = String(
                Server.decryptData(
                    String(
                        request.body!!.bytes()
                    ), "YOUR_DECRYPT_KEY", ClockOffset.getOffset().toInt()
                ), Charset.defaultCharset()
            )
            // Both a blank result and "{}" are thrown at once, so the catch below turns them into
            // a 503.
            if (data == "{}" || data.isNullOrBlank()) {
                throw ResponseException(request, "data parsing failure")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return Response(503, false, "server convert exception", null)
        }
        // For example, {"code":401,"message":"x","data":null} gives Response(401, false, "x",
        // null).
        return try {
            val jsonObject = JSONObject(data)
            // If code or message is missing, getInt or getString throws, and the result is 503
            // "response json convert exception".
            val code = jsonObject.getInt("code")
            val message = jsonObject.getString("message")
            // isNull is true both for a missing key and for a JSON null, so in either case the
            // data is null and no conversion runs.
            val dataJson: Any? = if (jsonObject.isNull("data")) {
                null
            } else {
                jsonObject.opt("data")
            }
            Response(code, code == 200, message, dataJson?.let {
                // The data is converted through toString. A number 5 asked for as Int comes back
                // as the string "5". Objects and arrays are turned back into JSON text and parsed
                // by Gson into the target type.
                when (type) {
                    Boolean::class.java -> it.toString() as M
                    String::class.java -> it.toString() as M
                    Int::class.java -> it.toString() as M
                    Long::class.java -> it.toString() as M
                    else -> gson.fromJson<M>(it.toString(), type)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Response(503, false, "response json convert exception", null)
        }
    }

}
