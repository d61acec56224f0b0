/*
 * Passes the incoming intent to the WeChat API's handleIntent, with a handler wrapping
 * LoginManager's current callback listener, then closes.
 */
package com.smalls.chaoren.q.wxapi

import android.app.Activity
import android.os.Bundle
import app.login.Config
import app.login.LoginManager

/**
 * WeChat hands its sign-in answer to this activity of the app's package; it goes on to the login
 * screen's callback.
 */
class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Config.WxApi(this).wxApi.handleIntent(intent, LoginManager.WxLoginHandler(LoginManager.getInstance().loginCallbackListener))
        // Finishing in onCreate means the activity sets no content and leaves nothing on the back
        // stack.
        finish()
    }
}
