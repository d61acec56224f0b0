/*
 * Registers itself with ClientConfig as an error handler and turns request failures into a toast
 * message. RequiredValueException and RequestAbortException are rethrown instead of shown. Every
 * other throwable is matched by type to a fixed message, the stored node is reset, and the message
 * is shown. register must run before any errors are delivered here.
 */
package app.errors

import app.net.error.RequestAbortException
import app.net.error.RequestIOException
import app.net.error.RequestRetryException
import app.net.error.RequestTimeoutException
import app.net.error.RequiredValueException
import app.net.error.ResponseException
import app.net.error.ResponseFailureException
import com.lorvenor.beautify.app.manager.SettingsManager
import com.lorvenor.library.utils.ToastUtils
import java.net.ConnectException
import java.net.UnknownHostException
import app.net.client.ClientConfig
import net.handler.ErrorHandler

object ErrorMessageHandler : ErrorHandler {

    fun register() {
        ClientConfig.addErrorHandler(this)
    }

    override fun onError(e: Throwable) {
        // Rethrowing here passes these two types out to the caller, so no toast is shown and the
        // node is left unchanged.
        when (e) {
            is RequiredValueException -> {
                throw e
            }
            is RequestAbortException -> {
                throw e
            }

        }
        // The branches are tested from top to bottom and the first match wins. Anything unmatched
        // gets the generic unknown-error text. The retry branch puts the exception's message into
        // its text.
        val text = if (e is ConnectException) {
            "远程服务器连接失败"
        } else if (e is UnknownHostException) {
            "无法找到指定服务器主机"
        } else if (e is RequestTimeoutException) {
            "当前网络不可用"
        } else if (e is RequestRetryException) {
            "连接服务器超时，%s".format(e.message)
        } else if (e is ResponseFailureException) {
            "文件下载错误"
        } else if (e is ResponseException) {
            "解析数据时发生异常"
        } else if (e is NullPointerException) {
            "服务空异常"
        } else if (e is RequestIOException) {
            "未知网络错误"
        } else {
            "未知错误信息"
        }
        // This runs for every error that reaches this point, before the toast.
        SettingsManager.setNode("")
        ToastUtils.show(text)
    }
}
