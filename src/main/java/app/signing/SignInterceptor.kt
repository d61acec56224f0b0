package app.signing

import app.time.ClockOffset
import com.lorvenor.beautify.app.manager.SettingsManager
import com.lorvenor.library.utils.AppUtils
import com.lorvenor.library.utils.DeviceUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import smalls.security.Server
import java.io.IOException
import java.util.UUID

/**
 * Adds the headers from buildHeaders to every request, plus a "sign" header that
 * Server.generateKey computes from those same values, the sorted form fields and the URL.
 */
class SignInterceptor : Interceptor {

    companion object {
        const val timestampHeader    = "timestamp"
        const val appIdHeader        = "app-id"
        const val deviceIdHeader     = "device-id"
        const val deviceNameHeader   = "device-name"
        const val userAgentHeader    = "user-agent"
        const val osHeader           = "os"
        const val appVersionHeader   = "app-version"
        const val apiVersionHeader   = "api-version"
        const val nonceHeader        = "nonce"
        const val authorizationHeader = "authorization"

        /**
         * Holds the id that resolveDeviceId last stored here, including a null or blank settings
         * value.
         */
        private var cachedDeviceId: String? = null

        fun getDeviceId(): String? = cachedDeviceId
        fun setDeviceId(id: String?) { cachedDeviceId = id }
    }

    /**
     * A fresh map is built for each request and feeds both the added headers and the signing call,
     * so the signed values match the headers sent. The timestamp is local time shifted by
     * ClockOffset: 1000 ms local with an offset of 250 gives "1250". The nonce is a UUID with its
     * hyphens removed.
     */
    private fun buildHeaders(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            this[timestampHeader]    = (System.currentTimeMillis() + ClockOffset.getOffset()).toString()
            this[deviceNameHeader]   = DeviceUtils.getDeviceName() ?: ""
            this[deviceIdHeader]     = resolveDeviceId()
            this[appVersionHeader]   = AppUtils.getAppVersionCode().toString()
            this[osHeader]           = "ANDROID"
            this[appIdHeader]        = "YOUR_APP_ID"
            this[userAgentHeader]    = "Android/SmTools/${System.currentTimeMillis() / 1000 * 2}"
            this[apiVersionHeader]   = "V2"
            this[nonceHeader]        = UUID.randomUUID().toString().replace("-", "")
            this[authorizationHeader] = SettingsManager.token
        }
    }

    // Uses the stored device id; otherwise derives one (or a random one) and stores it.
    private fun resolveDeviceId(): String {
        // Settings are re-read every call, so a value given to setDeviceId lasts only until the
        // next request.
        // The id is read into a local: cachedDeviceId is shared by concurrent requests.
        val storedId = SettingsManager.deviceId
        cachedDeviceId = storedId
        // A blank stored id is not sent; it falls through to the derivation below.
        if (!storedId.isNullOrBlank()) return storedId
        val utilId = DeviceUtils.getDeviceId()
        // A random hex id is used only when DeviceUtils returns a blank string.
        val newId = if (utilId.isBlank()) UUID.randomUUID().toString().replace("-", "") else utilId
        cachedDeviceId = newId
        SettingsManager.putEncryptedValue(newId)
        return newId
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val headers = buildHeaders()
        // OkHttp's addHeader appends, so a same-named header already on the request stays next to
        // this one.
        headers.forEach { (k, v) -> builder.addHeader(k, v) }

        var param = ""
        var url   = ""
        try {
            url = request.url.toString()
            val body = request.body
            // Only a non-empty FormBody adds fields to the signature; any other body signs with an
            // empty param. For example, fields b=2 and a=1 give "a=1&b=2". A repeated field name
            // keeps only its last value.
            if (body is FormBody) {
                if (body.size > 0) {
                    val map = mutableMapOf<String, String>()
                    for (i in 0 until body.size) {
                        map[body.name(i)] = body.value(i)
                    }
                    // Form fields are signed sorted by name, joined as key=value&...
                    val sortedMap = map.toSortedMap { m1, m2 ->
                        m1.compareTo(m2)
                    }
                    param = sortedMap.entries.joinToString("&") { it.key + "=" + it.value }
                }
            }
        } catch (e: Exception) {
            // If reading the URL or the form fails, param is reset to empty so that signing still
            // runs.
            param = ""
            e.fillInStackTrace()
        }

        var signHeader = ""
        try {
            // Every signature depends on the order of these arguments and their values.
            signHeader = Server.generateKey(
                headers[timestampHeader]     ?: "",
                headers[appIdHeader]         ?: "",
                headers[deviceIdHeader]      ?: "",
                headers[userAgentHeader]     ?: "",
                headers[appVersionHeader]    ?: "",
                headers[apiVersionHeader]    ?: "",
                headers[nonceHeader]         ?: "",
                headers[authorizationHeader] ?: "",
                param,
                url
            )
        } catch (e: Exception) {
            // If signing throws, the request is still sent, with an empty sign header.
            e.fillInStackTrace()
        }
        builder.addHeader("sign", signHeader)
        return chain.proceed(builder.build())
    }
}
