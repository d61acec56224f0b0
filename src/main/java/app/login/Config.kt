package app.login

import android.app.Activity
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent

/** The WeChat app id and secret the OAuth calls use. */
interface WxConfig {
    fun appId(): String

    fun appSecret(): String
}

/**
 * The sign-in platforms' app registrations. The ids are placeholders: put the app's own in.
 */
object Config {

    const val QQ_APP_ID = "YOUR_QQ_APP_ID"

    object DebugAppWxObj {
        class WxConfigObj : WxConfig {
            override fun appId() = "YOUR_WX_APP_ID"

            override fun appSecret() = "YOUR_WX_APP_SECRET"
        }
    }

    class WxApi(activity: Activity) {
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity, LoginManager.appId(), true).apply {
            registerApp(LoginManager.appId())
        }
    }

    class QQApi(activity: Activity) {
        val tencent: Tencent = Tencent.createInstance(QQ_APP_ID, activity.applicationContext)
    }
}
