/*
 * Fetches a server timestamp and system config for a lifecycle owner, delivering each result
 * through a new MutableLiveData that the caller's observer watches. Each call launches a request
 * on the owner and stores its scope in job, which cancel() then stops.
 */
package com.lorvenor.beautify.app.view.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.net.ApiClient
import com.lorvenor.beautify.app.model.sys.BannerModel
import com.lorvenor.beautify.app.model.sys.ConfigModel
import com.lorvenor.beautify.app.model.sys.TimestampModel
import com.lorvenor.common.base.BaseViewModel
import com.lorvenor.net.coroutine.Post
import com.lorvenor.net.coroutine.scope.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class AppSysViewModel : BaseViewModel() {
    /**
     * Holds only the most recent launch; a second fetch overwrites it, so cancel() stops just the
     * latest request.
     */
    private var job: CoroutineScope? = null

    fun cancel() {
        job?.cancel()
    }

    fun fetchTimestamp(lifecycle: LifecycleOwner, callback: Observer<TimestampModel>) {
        MutableLiveData<TimestampModel>().apply {
            observe(lifecycle, callback)
        }.run {
            job = lifecycle.launch {
                val data = Post<TimestampModel>(ApiClient.smNet, "/api/t").await()
                if (data.isSuccessful && data.data != null) {
                    postValue(data.data!!)
                } else {
                    // Fall back to the local clock when the server gives no timestamp
                    postValue(TimestampModel(t = System.currentTimeMillis()))
                }
            }.catch { _, _ ->
                postValue(TimestampModel(t = System.currentTimeMillis()))
            }
        }
    }

    fun getMergeData(
        lifecycle: LifecycleOwner,
        callback: Observer<Pair<List<ConfigModel>?, List<BannerModel>?>?>
    ) {
        MutableLiveData<Pair<List<ConfigModel>?, List<BannerModel>?>?>().apply {
            observe(lifecycle, callback)
        }.run {
            job = lifecycle.launch {
                val config = Post<List<ConfigModel>>(ApiClient.smNet, "/api/v2/sys/config").await()
                // The banner half of the pair is always null here; only the config list, possibly
                // null, is delivered.
                postValue(Pair(config.data, null))
            }.catch { scope, e ->
                scope.handleError(e)
                // A null pair tells the observer the request failed, distinct from a pair whose
                // config is null.
                postValue(null)
            }
        }
    }

}
