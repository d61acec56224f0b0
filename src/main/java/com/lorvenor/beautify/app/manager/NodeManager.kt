/*
 * Requests the node list from "/api/node" and posts the address of one randomly chosen node to a
 * LiveData. fetchNode launches a coroutine bound to the lifecycle owner, runs the request on the
 * IO dispatcher and awaits the converted list. An empty or failed response, or a thrown exception,
 * makes it call itself with retry minus one and the same LiveData, until retry reaches zero and a
 * toast is shown instead.
 */
package com.lorvenor.beautify.app.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.smalls.chaoren.q.R
import com.lorvenor.beautify.app.model.node.NodeModel
import com.lorvenor.library.utils.ToastUtils
import com.lorvenor.net.coroutine.scope.AndroidScopes
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.response.Response
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import app.net.ApiClient

object NodeManager {
    /**
     * Replaced by each started fetch, so cancel stops only the latest one.
     */
    private var job: CoroutineScope? = null

    /**
     * Shared across calls and written from the coroutine; every exit path must reset it, or later
     * fetchNode calls return without fetching.
     */
    @Volatile
    private var fetching = false

    fun cancel() {
        job?.cancel()
    }

    @Synchronized
    fun fetchNode(owner: LifecycleOwner, retry: Int, liveData: MutableLiveData<String> = MutableLiveData()): MutableLiveData<String> {
        // A call made while a fetch is running gets a LiveData that this call never posts to;
        // a retry posts to the first call's.
        if (fetching) {
            return liveData
        }
        fetching = true
        job = AndroidScopes.launch(owner = owner) {
            val client = ApiClient.smNet
            val response = async(Dispatchers.IO + SupervisorJob()) {
                if (!isActive) {
                    throw CancellationException()
                }
                // Hand the scope's exception handler over to the request
                val request = client.post("/api/node") {
                    this@async.coroutineContext[CoroutineExceptionHandler]?.let { setExceptionHandler(it) }
                }
                val call = request.call()
                request.converter.convert<List<NodeModel>>(
                    call.execute(),
                    object : ResponseTypeToken<List<NodeModel>>() {}.type
                )
            }.await()
            val nodes = response.data
            if (response.isSuccessful && !nodes.isNullOrEmpty()) {
                val node = nodes.random()
                liveData.postValue(node.nodeAddress)
                fetching = false
            } else {
                // Cleared before the retry call, or the recursive fetchNode would see a running
                // fetch and return at once.
                fetching = false
                // Example: retry 2 allows up to three requests before the toast.
                if (retry <= 0) {
                    ToastUtils.showToast(R.string.node_empty_info_tips)
                } else {
                    fetchNode(owner, retry - 1, liveData)
                }
            }
        }.catch { _, _ ->
            fetching = false
            if (retry <= 0) {
                ToastUtils.showToast(R.string.node_empty_info_tips)
            } else {
                fetchNode(owner, retry - 1, liveData)
            }
        }
        return liveData
    }
}
