package net.zendezo

import app.net.client.ClientConfig
import app.net.error.ResponseFailureException
import app.net.util.FileMd5
import com.lorvenor.net.request.RequestTags
import okhttp3.Response
import okio.buffer
import okio.sink
import java.io.File
import java.io.FileOutputStream
import java.net.SocketException
import java.net.URLDecoder
import java.util.concurrent.CancellationException
import kotlin.io.extension
import kotlin.io.nameWithoutExtension
import kotlin.io.use

class FileDownloader {
    private fun resolveFileName(response: Response): String {
        val disposition = response.header("Content-Disposition")
        if (disposition != null) {
            // The plain "filename=" form is tried first, up to the next parameter and without its
            // quotes.
            baseName(disposition.substringAfter("filename=", "").substringBefore(';').trim().trim('"'))
                .takeIf { it.isNotBlank() }?.let {
                    return it
                }
            // The extended "filename*=" form is the charset, '' and the percent-encoded name; if
            // decoding throws, the encoded name is kept.
            val encoded = disposition.substringAfter("filename*=", "").substringBefore(';').trim().substringAfter("''")
            baseName(try { URLDecoder.decode(encoded, "UTF8") } catch (_: Exception) { encoded })
                .takeIf { it.isNotBlank() }?.let {
                    return it
                }
        }
        // Falls back to the last URL path segment, percent-decoded; if decoding throws, the raw
        // segment is kept.
        var name = response.request
            .url
            .pathSegments
            .last()
            .substringBefore("?")
        if (name.isNotBlank()) {
            name = baseName(
                try {
                    URLDecoder.decode(name, "UTF8")
                } catch (_: Exception) {
                    name
                }
            )
        }
        // A timestamped name keeps a blank result from resolving to the directory itself.
        if (name.isBlank()) {
            name = "unknown_" + System.currentTimeMillis()
        }
        return name
    }

    private fun baseName(name: String): String {
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        // baseName drops any path part and rejects "." and "..", so the name cannot leave dir.
        return if (base == "." || base == "..") "" else base
    }

    /**
     * Probes upward until it finds an unused name, e.g. "a.txt" -> "a_(1).txt", then "a_(2).txt".
     */
    private fun uniqueFile(dir: String, base: String, ext: String, index: Long): File {
        val suffix = if (ext.isEmpty()) "" else ".$ext"
        val file = File(dir, "${base}_($index)$suffix")
        return if (file.exists()) uniqueFile(dir, base, ext, index + 1) else file
    }

    fun download(
        response: Response,
        verifyMd5: Boolean,
        conflictRename: Boolean,
        tempFile: Boolean
    ): File? {
        val request = response.request
        var dir = ClientConfig.instance.context.filesDir.absolutePath
        request.tag(RequestTags.DownloadDir::class.java)?.dir()?.let { dir = it }
        var name = resolveFileName(response)
        // A FileName tag overrides the resolved name.
        request.tag(RequestTags.FileName::class.java)?.fileName()?.let { name = it }
        var file = File(dir, name)
        return try {
            if (file.exists()) {
                if (verifyMd5) {
                    val remoteMd5 = request.header("Content-MD5")
                    // An existing file whose MD5 equals the request's Content-MD5 header is
                    // returned without reading the body.
                    if (FileMd5.calculate(file) == remoteMd5) {
                        response.close()
                        return file
                    }
                }
                if (conflictRename && file.name == name) {
                    file = uniqueFile(dir, file.nameWithoutExtension, file.extension, 1)
                }
            }
            val target = file
            if (tempFile) {
                // The body is written to "<name>.net-download" and renamed to the final name (the
                // conflict-renamed one, if any) only after the whole body is written.
                file = File(dir, "${file.name}.net-download")
            }
            val source = response.body?.source() ?: return null
            if (!file.exists()) {
                file.createNewFile()
            }
            // A partial reply (206, a resumed download) continues the file; any other truncates
            // bytes left over from an earlier attempt.
            FileOutputStream(file, response.code == 206).sink().buffer().use {
                it.writeAll(source)
            }
            if (tempFile) {
                file.renameTo(target)
                return target
            }
            file
        } catch (e: SocketException) {
            if (tempFile) {
                file.delete()
            }
            throw CancellationException(e.toString()).apply { initCause(e) }
        } catch (e: Exception) {
            throw ResponseFailureException(response, cause = e)
        }
    }
}
