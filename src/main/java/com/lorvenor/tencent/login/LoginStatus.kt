/*
 * Enums naming how a platform login ended and which platform performed it.
 */
package com.lorvenor.tencent.login

/** Outcome of a sign-in platform's login. */
enum class LoginStatus {
    LoginSuccess, LoginCancel, LoginError, LoginWarning
}

/** The sign-in platforms the app server takes (loginType qq / wechat). */
enum class LoginPlatform {
    QQ, WECHAT
}
