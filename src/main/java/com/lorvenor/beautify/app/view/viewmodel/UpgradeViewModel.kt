/*
 * Runs one upgrade query in a coroutine scope bound to the owner's lifecycle and keeps that scope
 * so cancel can stop it. cb is reached from both the success path and the error path, and gets
 * null whenever there is no usable answer.
 */
package com.lorvenor.beautify.app.view.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.net.ApiClient
import app.network.SystemApi
import com.lorvenor.beautify.app.model.sys.UpgradeModel
import com.lorvenor.common.base.BaseViewModel
import com.lorvenor.net.coroutine.Post
import com.lorvenor.net.coroutine.scope.AndroidScope
import com.lorvenor.net.coroutine.scope.launch
import kotlinx.coroutines.cancel

open class UpgradeViewModel : BaseViewModel() {

    private var scope: AndroidScope? = null

    fun cancel() {
        scope?.cancel()
    }

    /**
     * Asks the server whether a newer version is out (the app-version header says which one runs
     * here); cb gets its answer on the main thread, or null when there is none or the call fails.
     */
    fun checkUpgrade(owner: LifecycleOwner, context: Context, cb: (UpgradeModel?) -> Unit) {
        // Each call replaces the stored scope, so cancel reaches only the most recent query.
        scope = owner.launch {
            val response = Post<UpgradeModel>(ApiClient.smNet, SystemApi.UPGRADE_PATH).await()
            // A response that is not successful gives null, the same answer as no upgrade.
            cb(if (response.isSuccessful) response.data else null)
        }.catch { scope, e ->
            scope.handleError(e)
            cb(null)
        }
    }
}
