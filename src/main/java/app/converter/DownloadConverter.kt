/*
 * Turns an OkHttp response into a Response wrapper, choosing how to read the body by the requested
 * Java type: raw bytes, a file written by FileDownloader, or an okio ByteString. The type's string
 * form is checked first, and then the Type object itself. Unmatched types and any thrown exception
 * both give code 404 with null data.
 */
package app.converter

import com.lorvenor.net.response.Response
import java.io.File
import java.lang.reflect.Type
import net.converter.Converter
import net.zendezo.FileDownloader
import okio.ByteString

class DownloadConverter : Converter() {

    override fun <M> convert(request: okhttp3.Response, type: Type): Response<M> {
        return try {
            // Matches only when the type prints exactly as "byte[]". Success then follows the HTTP
            // status, while the code stays 200.
            when (type.toString()) {
                "byte[]" -> {
                    val isSuccess = request.isSuccessful
                    return Response(
                        200,
                        isSuccess,
                        "success",
                        request.body()!!.bytes() as M
                    )
                }
            }
            when (type) {
                File::class.java -> {
                    // Both the File branch and the ByteString branch report code 200 and success
                    // true whatever the HTTP status.
                    val file = FileDownloader().download(request, false, false, false)
                    return Response(200, true, "success", file as M)
                }
                ByteString::class.java -> {
                    return Response(200, true, "success", request.body()!!.source().readByteString() as M)
                }
                ByteArray::class.java -> {
                    val isSuccess = request.isSuccessful
                    // There is no return here, so this value becomes the when result, which the
                    // try expression returns.
                    Response(200, isSuccess, "success", request.body()!!.bytes() as M)
                }
                else -> Response(404, false, "download failed,type:$type", null)
            }
        } catch (e: Exception) {
            // A null body hits the !! operator and throws, so it also ends up here.
            Response(404, false, "class type is:$type", null)
        }
    }

}
