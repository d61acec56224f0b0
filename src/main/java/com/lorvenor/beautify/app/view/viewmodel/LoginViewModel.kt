/*
 * Sends a third-party login result to the backend login endpoint and fetches a Qzone user profile,
 * each returning a LiveData that is filled in later. Each method first builds its request
 * parameters on the calling thread, then starts the request in scopeNetLife and posts the parsed
 * model, or null, from that coroutine. The onError handler also posts null, so observers receive
 * null for any failed call. Callers must observe the returned LiveData, because no value has been
 * set by the time the method returns.
 */
package com.lorvenor.beautify.app.view.viewmodel

import android.content.Context
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeNetLife
import app.net.ApiClient
import app.net.HostSettings
import app.net.QzoneClient
import com.lorvenor.net.coroutine.Get
import com.lorvenor.net.coroutine.Post
import com.lorvenor.beautify.app.model.login.LoginModel
import com.lorvenor.beautify.app.model.qzone.QzoneModel
import com.lorvenor.beautify.app.model.qzone.QzoneUserInfoModel
import com.lorvenor.common.base.BaseViewModel
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.common.utils.QzoneCookieUtils
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.tencent.login.LoginPlatform
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern
import app.login.LoginManager

/**
 * Holds no state between calls, since every call creates and returns its own LiveData.
 */
class LoginViewModel : BaseViewModel() {

    /**
     * QQ空间授权登录
     */
    fun fetchQzoneLogin(
        openId: String,
        gender: Int,
        picture: String?,
        nickname: String?
    ): MutableLiveData<LoginModel> {
        val result = MutableLiveData<LoginModel>()
        // Gender code 1 maps to male and 2 to female; any other value, including 0, is sent as
        // secret.
        val genderName = when (gender) {
            1 -> "male"
            2 -> "female"
            else -> "secret"
        }
        // A null nickname is replaced by a fixed default. The nickname is UTF-8 encoded and then
        // Base64 encoded with NO_WRAP, so the form value has no line breaks; for example, "Ann" is
        // sent as "QW5u".
        val base64Bytes = Base64.encode((nickname ?: "空名字").toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
        val encodedNickname = String(base64Bytes, StandardCharsets.UTF_8)
        val params = HashMap<String, String>()
        params["openId"] = openId
        // The same openId is sent under both the openId and qq keys.
        params["qq"] = openId
        params["gender"] = genderName
        // When no picture is given, an avatar URL is built from the openId.
        params["picture"] = picture ?: "http://qlogo2.store.qq.com/qzone/$openId/$openId/100"
        params["nickname"] = encodedNickname
        params["loginType"] = "qzone"
        scopeNetLife {
            val response = Post<LoginModel>(ApiClient.smNet, "/api/v1/login") {
                params(params)
            }.await()
            result.postValue(response.data)
            // A login counts as successful only if the response is successful and has a body.
            // Otherwise observers get null and the server's message is shown as a toast.
            if (response.isSuccessful && response.data != null) {
                result.postValue(response.data)
            } else {
                result.postValue(null)
                ToastUtils.show(response.message)
            }
        }.onError {
            result.postValue(null)
        }
        return result
    }

    fun fetchTencentLogin(
        type: LoginPlatform,
        loginInfo: LoginManager.LoginInfo,
        context: Context
    ): MutableLiveData<LoginModel> {
        val result = MutableLiveData<LoginModel>()
        val params = HashMap<String, String>()
        // Only the two Chinese sex strings map to male or female; any other value is sent as
        // secret.
        val genderName = when (loginInfo.sex) {
            "男" -> "male"
            "女" -> "female"
            else -> "secret"
        }
        // Removes every character that is not a basic CJK ideograph, an ASCII letter or a digit,
        // so "Lily ☆ 小明!" becomes "Lily小明".
        val cleanNickname = Pattern.compile("[^\\u4e00-\\u9fa5^a-z^A-Z^0-9]").matcher((loginInfo.nickname ?: "空白名")).replaceAll("")
            .trim()
        params["gender"] = genderName
        params["openId"] = loginInfo.openId
        params["picture"] = loginInfo.avatar
        params["nickname"] = cleanNickname
        // Any platform other than QQ is reported as wechat.
        params["loginType"] = if (type == LoginPlatform.QQ) "qq" else "wechat"
        scopeNetLife {
            val response = Post<LoginModel>(ApiClient.smNet, "/api/v1/login") {
                params(params)
            }.await()
            result.postValue(response.data)
            if (response.isSuccessful && response.data != null) {
                result.postValue(response.data)
            } else {
                result.postValue(null)
                ToastUtils.show(response.message)
                // The context is used only to show this failure dialog.
                MessageDialog(context)
                    .setup(content = response.message, cancelable = true)
                    .show()
            }
        }.onError {
            result.postValue(null)
        }
        return result
    }


    fun getQzoneQQProfile(
        cookie: String,
        stoken: String,
        uin: String
    ): MutableLiveData<QzoneUserInfoModel> {
        val result = MutableLiveData<QzoneUserInfoModel>()
        scopeNetLife {
            // The profile URL goes through HostSettings.get, and the cookie header carries the
            // Qzone session.
            val response = Get<QzoneModel>(QzoneClient.smNet, HostSettings.get("https://mobile.qzone.qq.com/profile_get")) {
                header("Cookie", cookie)
                // g_tk is derived from stoken by QzoneCookieUtils.
                param("g_tk", QzoneCookieUtils.calculateGtk(stoken))
                param("hostuin", uin)
                param("format", "Json")
            }.await()
            // A failed response and an empty body both give observers null.
            if (!response.isSuccessful) {
                result.postValue(null)
                return@scopeNetLife
            }
            if (response.data == null) {
                result.postValue(null)
                return@scopeNetLife
            }
            response.data?.let {
                // Copies the nested nickname, face (stored as pic) and gender into the returned
                // model.
                result.postValue(QzoneUserInfoModel(
                    nickname = it.data!!.nickname,
                    pic = it.data!!.face,
                    gender = it.data!!.gender
                ))
            }
        }.onError {
            result.postValue(null)
        }
        return result
    }

}
