/*
 * Carries the single token string produced by a successful login.
 */
package com.lorvenor.beautify.app.model.login

import androidx.annotation.Keep

@Keep
data class LoginModel(
    val successToken: String,
)
