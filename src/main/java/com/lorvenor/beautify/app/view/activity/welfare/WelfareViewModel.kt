package com.lorvenor.beautify.app.view.activity.welfare

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.net.ApiClient
import com.lorvenor.beautify.app.model.welfare.WelfareModel
import com.lorvenor.common.base.BaseViewModel
import com.lorvenor.library.common.MainThreadUtils
import com.lorvenor.library.executor.AsyncExecutor
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.net.coroutine.Post
import com.lorvenor.net.coroutine.scope.scopeLife
import com.lorvenor.net.response.Response
import com.lorvenor.roomcache.CacheStore
import kotlinx.coroutines.CoroutineScope

class WelfareViewModel : BaseViewModel() {

    var job: CoroutineScope? = null

    private fun postCachedWelfare(data: MutableLiveData<WelfareModel>) {
        // 直接从缓存获取福利页, 主线程异步更新LiveData
        CacheStore.get<WelfareModel>("WelfareModel")?.let { welfare ->
            MainThreadUtils.post { postWelfare(data, welfare) }
        }
    }

    private fun postWelfare(data: MutableLiveData<WelfareModel>, welfare: WelfareModel) {
        // Runs on the main thread; the server's page, once set, is not replaced by the cached one.
        if (data.value == null) data.value = welfare
    }

    private fun cacheResponse(resp: Response<WelfareModel>) {
        // The caller only invokes this after checking that data is non-null.
        CacheStore.put("WelfareModel", resp.data!!)
    }

    fun observeWelfare(owner: LifecycleOwner, observer: Observer<WelfareModel>) {
        // Each call creates its own LiveData, so observers never share state.
        val data = MutableLiveData<WelfareModel>()
        data.observe(owner, observer)
        // The cached post and the network post are not ordered; the cached page is shown only
        // while no other page is.
        AsyncExecutor.execute { postCachedWelfare(data) }
        job = owner.scopeLife {
            val response: Response<WelfareModel> =
                Post<WelfareModel>(ApiClient.smNet, "/api/v1/sys/welfare").await()
            if (!response.isSuccessful) {
                ToastUtils.show(response.message)
            }
            if (response.isSuccessful && response.data != null) {
                // 异步缓存数据
                AsyncExecutor.execute { cacheResponse(response) }
            }
            // When the request fails or returns no data, observers get the page shown (cached),
            // or null when there is none, so they must handle null.
            data.postValue(response.data ?: data.value)
        }.onError {
            handleError(it)
            // The page shown (cached) stays; null tells observers the load failed without one.
            data.postValue(data.value)
        }
    }
}
