/*
 * Loads the customer chat group list once per view model and caches it, returning a new LiveData
 * on each call. A cached result is posted at once. Otherwise a POST runs on the IO dispatcher
 * inside a network scope, and the list, or null, is posted when it finishes.
 */
package com.lorvenor.beautify.app.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeNetLife
import app.net.ApiClient
import com.lorvenor.beautify.app.model.sys.QunModel
import com.lorvenor.common.base.BaseViewModel
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.response.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import java.util.ArrayList
import java.util.concurrent.CancellationException

class MineViewModel : BaseViewModel() {

    /**
     * Null means not yet fetched, so the next call makes the request.
     */
    private var qunList: List<QunModel>? = null

    fun loadQunList(): MutableLiveData<List<QunModel>> {
        val liveData = MutableLiveData<List<QunModel>>()
        qunList?.also {
            if (it.isNullOrEmpty())
                liveData.postValue(null)
            else
                liveData.postValue(it)
            return liveData
        }
        scopeNetLife {
            val client = ApiClient.smNet
            // The new SupervisorJob detaches this request from the scope's job, so a failure is
            // rethrown at await and handled by catch.
            val result = async<Response<List<QunModel>>>(Dispatchers.IO + SupervisorJob()) {
                if (!isActive) throw CancellationException()
                // Attach the scope's exception handler to the request
                val request = client.post("/api/v1/sys/customer/chat/list") {
                    coroutineContext[CoroutineExceptionHandler]?.let { setExceptionHandler(it) }
                }
                val call = request.call()
                // The anonymous token keeps the List<QunModel> type that erasure would otherwise
                // lose.
                request.converter.convert(
                    call.execute(),
                    object : ResponseTypeToken<List<QunModel>>() {}.type
                )
            }.await()
            if (result.isSuccessful && result.data != null) {
                qunList = result.data
                liveData.postValue(result.data)
            } else {
                // An empty list is cached, so later calls post null without requesting again.
                qunList = ArrayList()
                liveData.postValue(null)
            }
        }.catch { scope, e ->
            scope.handleError(e)
            // Exceptions leave qunList unset, so the next call retries the request.
            liveData.postValue(null)
        }
        return liveData
    }

}
