/*
 * Runs third-party sign-in through WeChat and QQ and reports every outcome through one callback
 * that takes a status, a message and an optional LoginInfo. In the WeChat path, wxLogin only sends
 * an auth request. A WxLoginHandler built with the callback then receives the response, exchanges
 * the code for an access token over HTTP and fetches the profile, handing the callback down each
 * step. In the QQ path, qqLogin stores a QqLoginListener on this instance and gives it to the SDK
 * login. That listener then requests the user info, and the stored listener is cleared once the
 * flow ends.
 */
package app.login

import android.app.Activity
import android.util.Log
import com.lorvenor.tencent.http.HttpClient
import com.lorvenor.tencent.http.TencentLoginCallback
import com.lorvenor.tencent.login.LoginStatus
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

/**
 * The QQ listener and the login callback are per-instance state, so the flows only see them when
 * the instance from getInstance is used throughout.
 */
class LoginManager {

    companion object {

        /**
         * Created once, eagerly, when the companion object is initialised.
         */
        private val instance = LoginManager()
        private var wxConfig: WxConfig? = null

        fun getInstance(): LoginManager {
            return instance
        }

        /**
         * Creates the config on the first call and reuses it afterwards; appId and appSecret both
         * read through here.
         */
        fun getWxConfig(): WxConfig {
            if (wxConfig == null) {
                wxConfig = Config.DebugAppWxObj.WxConfigObj()
            }
            return wxConfig!!
        }

        fun appId(): String = getWxConfig().appId()

        fun appSecret(): String = getWxConfig().appSecret()
    }

    /**
     * Kept on the instance so it outlives qqLogin while the SDK works; the QQ listeners reset it
     * to null on cancel, error, warning or a finished user-info request.
     */
    var qqListener: IUiListener? = null
        private set

    fun setListener(listener: IUiListener?) {
        qqListener = listener
        Log.d("LoginManager", "qq -> 设置监听器  ${qqListener != null}")
    }

    /**
     * 第三方登录回调
     * LoginStatus 登录状态
     * String  登录提示信息
     * LoginInfo? 登录成功数据/可空
     */
    lateinit var loginCallbackListener: (LoginStatus, String, LoginInfo?) -> Unit
        /**
         * Only setupLoginCallbackListener assigns it; reading it earlier, as qqLogin does, throws
         * UninitializedPropertyAccessException.
         */
        private set

    /**
     * 注册第三方登录回调
     */
    fun setupLoginCallbackListener(loginCallbackListener: ((LoginStatus, String, LoginInfo?) -> Unit)) {
        this.loginCallbackListener = loginCallbackListener
    }

    /**
     * 用户信息
     */
    data class LoginInfo(
        val nickname: String,
        val sex: String,
        val avatar: String,
        val avatar2: String,
        val openId: String,
        val accessToken: String,
        val unionId: String
    )

    /**
     * 用户登出
     */
    fun logout() {

    }

    /**
     * wechat login
     */
    fun wxLogin(activity: Activity) {
        // A new API wrapper is built from the activity on each call; the result does not come back
        // here but later through a WxLoginHandler's onResp.
        Config.WxApi(activity).wxApi.apply {
            Log.d("LoginManager", "wx -> 检测微信是否注册并安装 ${isWXAppInstalled()}")
            Log.d("LoginManager", "wx -> 发送微信登录请求 ${isWXAppInstalled}")
            val request = SendAuth.Req()
            request.openId = ""
            // The user-info scope is what the later sns/userinfo request in WxAccessTokenCallback
            // depends on.
            request.scope = "snsapi_userinfo"
            request.state = "none"
            Log.d("LoginManager", "wx -> 发送微信登录请求 ${request}")
            sendReq(request)
        }
    }

    /**
     * qq login
     */
    fun qqLogin(activity: Activity) {
        // Each call installs a fresh listener, replacing any earlier one, and captures the
        // callback registered at this moment.
        Config.QQApi(activity).tencent.apply {
            Log.d("LoginManager", "qq -> qq login")
            this@LoginManager.setListener(
                QqLoginListener(
                    tencent = this,
                    activity = activity,
                    callback = loginCallbackListener,
                    loginManager = this@LoginManager
                )
            )
            // Hands the SDK the listener that was just stored, with the "all" scope.
            login(activity, "all", this@LoginManager.qqListener)
        }
    }

    /**
     * First WeChat step; it turns the app's auth response into either a final callback or a token
     * request.
     */
    class WxLoginHandler(val callback: (LoginStatus, String, LoginInfo?) -> Unit) :
            IWXAPIEventHandler {
        override fun onReq(baseReq: BaseReq) {

        }

        /**
         * Maps the error code to a status: user cancel gives LoginCancel, while auth denied or any
         * other non-OK code gives LoginError with errStr or an empty message. ERR_OK starts the
         * code exchange.
         */
        override fun onResp(baseResp: BaseResp) {
            Log.d("LoginManager", "baseResp.errCode:" + baseResp.errCode)
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> { // 用户选择取消
                    Log.d("LoginManager", "取消登录")
                    callback(LoginStatus.LoginCancel, baseResp.errStr ?: "", null)
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> { //授权失败
                    callback(LoginStatus.LoginError, baseResp.errStr ?: "", null)
                }
                BaseResp.ErrCode.ERR_OK -> { //用户同意

                    // Assumes an OK response came from a SendAuth request; any other response type
                    // would throw ClassCastException here.
                    val code = (baseResp as SendAuth.Resp).code
                    val url =
                        "https://api.weixin.qq.com/sns/oauth2/access_token" + "?appid=" + LoginManager.appId() +
                            "&secret=" + LoginManager.appSecret() + "&code=" + code + "&grant_type=authorization_code"
                    // Logs only the part before the secret, so neither the app secret nor the code
                    // is written to the log.
                    Log.d("LoginManager", url.substringBefore("&secret="))
                    HttpClient.get(url, WxAccessTokenCallback(callback))
                }
                else -> {
                    callback(LoginStatus.LoginError, baseResp.errStr ?: "", null)
                }
            }
        }

        /**
         * Second WeChat step; it reads openid and access_token from the token reply and requests
         * the profile with them.
         */
        class WxAccessTokenCallback(val callback: ((LoginStatus, String, LoginInfo?) -> Unit)) :
                TencentLoginCallback {
            override fun onError(message: String) {
                callback(LoginStatus.LoginError, message, null)
            }

            /**
             * If openid or access_token is missing, getString throws and the catch reports
             * LoginError with the exception message.
             */
            override fun onSuccess(json: JSONObject) {
                try {
                    val openId = json.getString("openid")
                    val accessToken = json.getString("access_token")
                    val url =
                        "https://api.weixin.qq.com/sns/userinfo?access_token=${accessToken}&openid=${openId}"

                    // Logs only the endpoint, without the token or openid query.
                    Log.d("LoginManager", url.substringBefore("?access_token="))
                    HttpClient.get(url, WxUserInfoCallback(callback, openId, accessToken))
                } catch (e: Exception) {
                    callback(LoginStatus.LoginError, e.message ?: "", null)
                }
            }

            /**
             * Third WeChat step; openId and accessToken come from the token reply, since the
             * profile reply is not read for them.
             */
            class WxUserInfoCallback(
                val callback: ((LoginStatus, String, LoginInfo?) -> Unit),
                val openId: String,
                val accessToken: String
            ) : TencentLoginCallback {
                override fun onError(message: String) {
                    callback(LoginStatus.LoginError, message, null)
                }

                /**
                 * Both avatar fields take the same headimgurl. A sex of 1 gives the first label
                 * and any other value, such as 0 or 2, gives the second. A missing unionid becomes
                 * an empty string, while a missing nickname, sex or headimgurl throws and is
                 * reported as LoginError.
                 */
                override fun onSuccess(json: JSONObject) {
                    try {
                        val wxLoginInfo = LoginInfo(
                            json.getString("nickname"),
                            if (json.getInt("sex") == 1) "男" else "女",
                            json.getString("headimgurl") ?: "",
                            json.getString("headimgurl") ?: "",
                            openId, accessToken, json.optString("unionid")
                        )
                        callback(
                            LoginStatus.LoginSuccess,
                            "登录成功",
                            wxLoginInfo
                        )
                    } catch (e: Exception) {
                        callback(LoginStatus.LoginError, e.message ?: "", null)
                    }

                }
            }
        }
    }

    /**
     * Listener for the QQ login step; on success it chains into the user-info request.
     */
    class QqLoginListener(
        private val tencent: Tencent,
        private val activity: Activity,
        private val callback: ((LoginStatus, String, LoginInfo?) -> Unit),
        private val loginManager: LoginManager
    ) : IUiListener {
        /**
         * On ret 0 it stores openid, token and expiry on the Tencent object, so the qqToken used
         * by requestUserInfo carries them. A nonzero ret sends no callback and leaves qqListener
         * set.
         */
        override fun onComplete(any: Any?) {
            Log.d("LoginManager", "qq -> onComplete")
            val json = any as JSONObject
            if (json.getInt("ret") == 0) {
                val openId = json.getString("openid")
                val accessToken = json.getString("access_token")
                val expires = json.getString("expires_in")
                tencent.openId = openId
                tencent.setAccessToken(accessToken, expires)
                requestUserInfo()
            }
        }

        private fun requestUserInfo() {
            Log.d("LoginManager", "qq -> getUserInfo")
            UserInfo(activity, tencent.qqToken)
                .getUserInfo(UserInfoListener(callback, tencent, loginManager))
        }

        /**
         * Listener for the QQ user-info request, which ends the flow in every branch it handles.
         */
        class UserInfoListener(
            val callback: ((LoginStatus, String, LoginInfo?) -> Unit),
            val tencent: Tencent,
            val loginManager: LoginManager
        ) :
            IUiListener {
            override fun onComplete(any: Any?) {
                val json = any as JSONObject
                if (json.getInt("ret") == 0) {
                    // openId and accessToken are read back from the Tencent object set during
                    // login; unionId is always empty on this path.
                    val info = LoginInfo(
                        nickname = json.getString("nickname"),
                        sex = json.getString("gender"),
                        avatar = json.getString("figureurl_qq_1"),
                        avatar2 = json.getString("figureurl_qq_2"),
                        openId = tencent.openId,
                        accessToken = tencent.accessToken,
                        unionId = ""
                    )
                    callback(LoginStatus.LoginSuccess, "登录成功", info)
                } else {
                    // A nonzero ret reports LoginError with the reply's msg, or an empty string if
                    // msg is absent.
                    callback(LoginStatus.LoginError, json.optString("msg"), null)
                }
                loginManager.qqListener = null
            }

            override fun onCancel() {
                callback(LoginStatus.LoginCancel, "取消登录", null)
                loginManager.qqListener = null
            }

            /**
             * A null uiError produces no callback and leaves the stored listener in place.
             */
            override fun onError(uiError: UiError?) {
                uiError?.let {
                    Log.d("LoginManager", "qq -> onWarning ${uiError?.errorCode}")
                    callback(LoginStatus.LoginError, uiError.errorMessage, null)
                    loginManager.qqListener = null
                }
            }

            /**
             * A warning is reported as LoginWarning with a fixed message and also ends the flow.
             */
            override fun onWarning(code: Int) {
                Log.d("LoginManager", "qq -> onWarning ${code}")
                callback(LoginStatus.LoginWarning, "警告", null)
                loginManager.qqListener = null
            }

        }

        /**
         * A cancel during the login step reports LoginCancel and clears the stored listener, so no
         * user-info request follows.
         */
        override fun onCancel() {
            callback(LoginStatus.LoginCancel, "取消登录", null)
            loginManager.qqListener = null
        }

        override fun onError(uiError: UiError?) {
            uiError?.let {
                Log.d("LoginManager", "qq -> onWarning ${uiError?.errorCode}")
                callback(LoginStatus.LoginError, uiError.errorMessage, null)
                loginManager.qqListener = null
            }
        }

        override fun onWarning(code: Int) {
            Log.d("LoginManager", "qq -> onWarning ${code}")
            callback(LoginStatus.LoginWarning, "警告", null)
            loginManager.qqListener = null
        }
    }


}
