/*
 * Opens other apps through deep-link intents and a content provider: a QQ chat with a number, a QQ
 * QR page by key, a WeChat mini program, and a QQ URL share. Each method builds a URI and then
 * either starts an activity or runs a query. The three activity launchers show a toast when the
 * target cannot be started.
 */
package com.lorvenor.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.lorvenor.common.R
import com.lorvenor.library.utils.ToastUtils
import java.io.UnsupportedEncodingException

object QqUtils {
    fun openQqChat(context: Context, qqNum: String) {
        // A blank number stops here with a toast, so no intent is sent.
        if (qqNum.isBlank()) {
            ToastUtils.showToast("QQ号未填写,无法进行联系客服")
            return
        }
        try {
            val url = "mqqwpa://im/chat?chat_type=wpa&uin=$qqNum&version=1"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToastRes(R.string.qq_open_failed)
        }
    }

    /**
     * 打开QQ二维码
     *
     * @param key 需要填写绑定二维码的key
     */
    fun openQqQrCode(context: Context, key: String) {
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToastRes(R.string.qq_open_failed)
        }
    }

    /**
     * 打开微信小程序
     *
     * @param appId        小程序原始Id
     * @param relativePath 小程序页面路径
     * @param token        自定义token
     */
    fun launchWxMiniProgram(context: Context, appId: String, relativePath: String, token: String = "") {
        val wxUri = Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram")

        val resolver = context.contentResolver
        // The query is made only to trigger the launch: the returned cursor is closed at once and
        // its rows are never read, and a null cursor is allowed.
        val cursor = resolver.query(
            wxUri,
            null, null,
            arrayOf(appId, relativePath, token, "0", ""),
            null
        )
        cursor?.close()
    }

    /**
     * 打开QQ分享
     *
     * @param url URL
     */
    fun shareUrlViaQq(context: Context, url: String) {
        var intent = Intent()
        try {
            // For example, "a" encodes to "YQ==", sent percent-encoded as "YQ%3D%3D" (no line breaks).
            val encoded = Base64.encode(url.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
            // Base64 output can contain +, / and =, so Uri.encode percent-encodes it before it
            // goes into the query.
            intent.data = Uri.parse("mqqapi://forward/url?url_prefix=${Uri.encode(String(encoded))}&version=1&src_type=web")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToast("您未安装QQ，请先安装QQ！")
        }
    }
}
