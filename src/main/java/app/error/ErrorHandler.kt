/*
 * Central handler for network-layer failures, added to ClientConfig by register(). It rethrows two
 * request exception types, prints the stack trace for everything else and shows one toast message
 * picked by exception type.
 */
package app.error

import app.net.client.ClientConfig
import app.net.error.RequestAbortException
import app.net.error.RequestIOException
import app.net.error.RequestRetryException
import app.net.error.RequestTimeoutException
import app.net.error.RequiredValueException
import app.net.error.ResponseException
import app.net.error.ResponseFailureException
import net.handler.ErrorHandler as ErrorListener
import com.lorvenor.library.utils.ToastUtils
import java.net.ConnectException
import java.net.UnknownHostException

object ErrorHandler : ErrorListener {

    fun register() {
        ClientConfig.addErrorHandler(this)
    }

    override fun onError(e: Throwable) {
        // These two types are rethrown instead of toasted, so they reach the code that made the
        // request.
        if (e is RequiredValueException) throw e
        if (e is RequestAbortException) throw e
        e.printStackTrace()

        // Branches are tested in order and the first match wins, so any listed type that extends
        // another listed type must stay above it.
        val result = when (e) {
            is ConnectException -> {
                "远程服务器连接失败"
            }
            is UnknownHostException -> {
                "无法找到指定服务器主机"
            }
            is RequestTimeoutException -> {
                "当前网络不可用"
            }
            is RequestRetryException -> {
                // The %s placeholder formats a null message as "null".
                String.format("连接服务器超时，%s", e.message)
            }
            is ResponseFailureException -> {
                "文件下载错误"
            }
            is ResponseException -> {
                "解析数据时发生异常"
            }
            is NullPointerException -> {
                "服务空异常"
            }
            is RequestIOException -> {
                "未知网络错误"
            }
            else -> {
                "未知错误信息"
            }
        }
        ToastUtils.showToast(result)
    }

}
