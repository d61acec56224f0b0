package com.lorvenor.beautify.app.manager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.bus.LiveDataBus
import app.net.ApiClient
import com.lorvenor.beautify.app.model.user.UserModel
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.net.coroutine.Post
import com.lorvenor.net.coroutine.scope.launch

/**
 * The signed-in user: the token (kept by SettingsManager) and the user info the server gives for
 * it (/api/v1/user/userinfo), with the VIP flags read from it.
 */
object AccountManager {

    private var userModel: UserModel? = null

    fun hasToken(): Boolean = SettingsManager.token.isNotBlank()

    fun isLoggedIn(): Boolean = hasToken() && userModel != null

    fun getUserModel(): UserModel? = userModel

    fun isModelVip(): Boolean = userModel?.userVip?.modelType == true

    fun isCharacterVip(): Boolean = userModel?.userVip?.characterType == true

    fun isDiyVip(): Boolean = userModel?.userVip?.diyType == true

    fun hasVideoBeautify(): Boolean = userModel?.let { it.hasVideoBeautify && it.videoBeautifyCount > 0 } == true

    fun logout() {
        SettingsManager.token = ""
        userModel = null
    }

    fun showLoginDialog(context: Context) {
        MessageDialog(context).setup("请先登录账号后再试！", isSingle = true).show()
    }

    /**
     * Gives the observer the user info: the one already loaded when cache is true, otherwise (or
     * when none is loaded) fetched again for the stored token. Null when there is no token or the
     * server gives none.
     */
    fun observeUserInfo(owner: LifecycleOwner, cache: Boolean = true, observer: Observer<UserModel?>) {
        val loaded = userModel
        if (cache && loaded != null) {
            observer.onChanged(loaded)
            return
        }
        if (!hasToken()) {
            userModel = null
            observer.onChanged(null)
            return
        }
        owner.launch {
            val response = Post<UserModel>(ApiClient.smNet, "/api/v1/user/userinfo").await()
            userModel = if (response.isSuccessful) response.data else null
            // the Mine panel and other views of the user refresh from this channel
            userModel?.let { LiveDataBus.channelOf("livedata_userinfo", Boolean::class.java).value = true }
            observer.onChanged(userModel)
        }.catch { _, _ ->
            observer.onChanged(null)
        }
    }
}
