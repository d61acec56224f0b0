package com.lorvenor.beautify.app.view.activity.welfare

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.net.ApiClient
import com.lorvenor.beautify.app.model.welfare.WelfareModel
import com.lorvenor.common.base.BaseViewModel
import com.lorvenor.library.common.MainThreadUtils
import com.lorvenor.library.executor.AsyncExecutor as AppExecutors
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
        data.postValue(welfare)
    }

    private fun cacheResponse(resp: Response<WelfareModel>) {
        // The caller only invokes this after checking that data is non-null.
        CacheStore.put("WelfareModel", resp.data!!)
    }

    fun observeWelfare(owner: LifecycleOwner, observer: Observer<WelfareModel>) {
        // Each call creates its own LiveData, so observers never share state.
        val data = MutableLiveData<WelfareModel>()
        data.observe(owner, observer)
        // The cached post and the network post are not ordered, so either may reach observers
        // last.
        AppExecutors.execute { postCachedWelfare(data) }
        job = owner.scopeLife {
            val response: Response<WelfareModel> =
                Post<WelfareModel>(ApiClient.smNet, "/api/v1/sys/welfare").await()
            if (!response.isSuccessful) {
                ToastUtils.show(response.message)
            }
            if (response.isSuccessful && response.data != null) {
                // 异步缓存数据
                AppExecutors.execute { cacheResponse(response) }
            }
            // Observers get null here when the request fails or returns no data, so they must
            // handle null.
            data.postValue(response.data)
        }.onError {
            handleError(it)
            // Null tells observers the load failed.
            data.postValue(null)
        }
    }
}
