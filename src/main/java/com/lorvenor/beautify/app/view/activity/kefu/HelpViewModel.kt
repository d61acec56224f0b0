package com.lorvenor.beautify.app.view.activity.kefu

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.net.ApiClient
import com.lorvenor.beautify.app.model.help.AnswerModel
import com.lorvenor.common.base.BaseViewModel
import com.lorvenor.library.common.MainThreadUtils
import com.lorvenor.library.executor.AsyncExecutor
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.net.coroutine.scope.launchNetScope
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.response.Response
import com.lorvenor.roomcache.CacheStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

class HelpViewModel : BaseViewModel() {

    /**
     * Public so the owning activity can cancel the request in onDestroy.
     */
    var scope: CoroutineScope? = null

    fun fetchQuestionList(lifecycleOwner: LifecycleOwner, observer: Observer<List<AnswerModel>>) {
        // A fresh LiveData is made on each call. The observer is tied to lifecycleOwner, so
        // delivery stops once it is destroyed.
        val live = MutableLiveData<List<AnswerModel>>()
        live.observe(lifecycleOwner, observer)
        // cached answers are read in the background and published on the main thread
        AsyncExecutor.execute {
            // The "AnswerModel" key must match the one used by CacheStore.put below.
            val cached = CacheStore.get<List<AnswerModel>>("AnswerModel")
            if (cached != null) {
                MainThreadUtils.post { live.postValue(cached) }
            }
        }
        scope = lifecycleOwner.launchNetScope {
            val client = ApiClient.smNet
            // the request runs on IO and is skipped when the scope is already cancelled
            val response = async(Dispatchers.IO + SupervisorJob()) {
                if (!isActive) throw CancellationException()
                val request = client.post("/api/v1/sys/answer/list") {
                    val handler = this@async.coroutineContext[CoroutineExceptionHandler]
                    if (handler != null) setExceptionHandler(handler)
                }
                val call = request.call()
                request.converter.convert<List<AnswerModel>>(
                    call.execute(),
                    object : ResponseTypeToken<List<AnswerModel>>() {}.type
                )
            }.await()
            // A failure message is shown, and the answers shown are posted again below.
            if (!response.isSuccessful) ToastUtils.show(response.message)
            if (response.isSuccessful && response.data != null) {
                // Only successful, non-null results are cached, and the write happens off the main
                // thread.
                AsyncExecutor.execute { CacheStore.put("AnswerModel", response.data!!) }
            }
            // Null data keeps the answers shown (cached ones) or becomes an empty list, so the
            // observer never receives null.
            live.postValue(response.data ?: live.value ?: arrayListOf())
        }.onError {
            handleError(it)
            // The observer keeps cached answers posted earlier, else gets an empty list.
            live.postValue(live.value ?: arrayListOf())
        }
    }
}
