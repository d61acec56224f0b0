/*
 * Describes one help question and acts on it when chosen: enter dispatches on type, sending 1 to a
 * link opener and 2 to a message dialog, while any other type does nothing. Exceptions in either
 * path are caught and only printed.
 */
package com.lorvenor.beautify.app.model.help

import android.content.Context
import androidx.annotation.Keep
import app.browser.ActivityNavigator
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.utils.AppUtils

@Keep
data class HelpInfoModel(
    val id: Int, //问题ID
    val title: String, //问题标题
    val isHot: Boolean, //热门问题
    val type: Int, //跳转类型 1：哔哩哔哩 2：弹出窗口
    val webUrl: String, //跳转的URL Web端
    val appUrl: String, //跳转的URL App端
    val content: String, // 问题内容
) {

    private fun enterAlert(context: Context) {
        if (content.isBlank()) return
        try {
            MessageDialog(context)
                .setup(
                    message = content,
                    title = "疑点解答",
                    button1 = "我已了解",
                    cancelable = true,
                ).show()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    private fun enterBili() {
        // Both URLs are required up front, since which one is used depends on the package check
        // below.
        if (webUrl.isBlank() || appUrl.isBlank()) return
        try {
            val isEnableBiliBiliPackage = AppUtils.isAppEnabled(
                "tv.danmaku.bili"
            )
            // When the package is not enabled, the web URL opens in a browser; otherwise appUrl is
            // opened as a deep link.
            if (!isEnableBiliBiliPackage) {
                ActivityNavigator.instance.openBrowser(
                    webUrl,
                )
                return
            }
            ActivityNavigator.instance.openDeepLink(
                appUrl,
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun enter(context: Context) {
        if (type == 1) enterBili()
        if (type == 2) enterAlert(context = context)
    }
}
