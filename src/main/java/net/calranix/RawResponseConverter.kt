/*
 * Hands back the body in the raw form the requested type names: a byte array, an okio ByteString,
 * or a File written by FileDownloader. Any other type closes the response and gives 404. A thrown
 * exception also gives 404, with the type in the message.
 */
package net.calranix

import com.lorvenor.net.response.Response
import net.zendezo.FileDownloader
import net.converter.Converter
import okio.ByteString
import java.io.File
import java.lang.reflect.Type

/**
 *   Object        转换
 */
class RawResponseConverter : Converter() {
    @Suppress("UNCHECKED_CAST")
    override fun <M> convert(response: okhttp3.Response, type: Type): Response<M> {
        return try {
            when {
                //  byte[]
                type.toString() == "byte[]" -> {
                    Response(200, response.isSuccessful, "success", response.body!!.bytes() as M)
                }
                //  File
                type == java.io.File::class.java -> {
                    // Code 200 and success true are reported whatever the HTTP status, unlike the
                    // byte-array branches, which pass isSuccessful through.
                    Response(200, true, "success", FileDownloader().download(response, false, false, false) as M)
                }
                type == ByteString::class.java -> {
                    // Reads the entire body source into one ByteString in memory.
                    Response(200, true, "success", response.body!!.source().readByteString() as M)
                }
                //  ByteArray
                type == ByteArray::class.java -> {
                    // ByteArray::class.java is the Java byte[] class, so a Class target for byte
                    // arrays matches here.
                    Response(200, response.isSuccessful, "success", response.body!!.bytes() as M)
                }
                else -> {
                    response.close()
                    Response(404, false, "download failed,type:$type", null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Response(404, false, "class type is:$type", null)
        }
    }
}
