/*
 * Provides two payment requests, checking an order's state and placing a unified order, each
 * returning a new MutableLiveData at once and filling it later. Each request is a POST built and
 * executed on the IO dispatcher inside a network scope. The response body is converted into a
 * typed model, and that model's data field is posted. On error the scope calls handleError and
 * posts null instead.
 */
package com.lorvenor.beautify.app.view.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeNetLife
import app.net.ApiClient
import com.lorvenor.beautify.app.model.commodity.OrderModel
import com.lorvenor.beautify.app.model.commodity.OrderStateModel
import com.lorvenor.beautify.app.utils.AssetUtils
import com.lorvenor.common.base.BaseViewModel
import com.lorvenor.net.reflect.ResponseTypeToken
import com.lorvenor.net.response.Response
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

class PaymentViewModel : BaseViewModel() {

    /**
     * Each call creates its own LiveData, so the caller must observe the returned instance;
     * repeated calls never share results.
     */
    fun checkOrder(orderNo: String) = MutableLiveData<OrderStateModel?>().also { data ->
        scopeNetLife {
            val client = ApiClient.smNet
            async(Dispatchers.IO + SupervisorJob()) {
                // Stops before any request is built if the scope was already cancelled.
                if (!isActive) throw CancellationException()
                val request = client.post("/api/v1/shop/order/state") {
                    // Forward the scope's exception handler to the request
                    this@async.coroutineContext[CoroutineExceptionHandler]?.let { setExceptionHandler(it) }
                    param("orderNo", orderNo)
                }
                val call = request.call()
                // The anonymous ResponseTypeToken subclass keeps the generic type at runtime, so
                // the converter can build an OrderStateModel response instead of an erased type.
                request.converter.convert<OrderStateModel>(
                    call.execute(),
                    object : ResponseTypeToken<OrderStateModel>() {}.type
                )
            }.await().also {
                // postValue hands the value to observers on the main thread, whichever thread runs
                // this block.
                data.postValue(it.data)
            }
        }.onError {
            this.handleError(it)
            // Observers see null both on failure and when the response carries no data, so they
            // cannot tell the two apart.
            data.postValue(null)
        }
    }

    fun unifiedOrder(context: Context, payType: String, goodsId: String) =
        MutableLiveData<OrderModel?>().also { data ->
            val proxyKey = AssetUtils.readAssetText(context, "proxy")
            // The proxy asset text is read synchronously before this scope starts and is sent as
            // the proxyKey parameter.
            scopeNetLife {
                val client = ApiClient.smNet
                async(Dispatchers.IO + SupervisorJob()) {
                    if (!isActive) throw CancellationException()
                    val request = client.post("/api/v1/shop/payment/unifiedOrder") {
                        // Forward the scope's exception handler to the request
                        this@async.coroutineContext[CoroutineExceptionHandler]?.let { setExceptionHandler(it) }
                        param("payType", payType)
                        param("goodsId", goodsId)
                        param("proxyKey", proxyKey)
                    }
                    val call = request.call()
                    request.converter.convert<OrderModel>(
                        call.execute(),
                        object : ResponseTypeToken<OrderModel>() {}.type
                    )
                }.await().also {
                    data.postValue(it.data)
                }
            }.onError {
                this.handleError(it)
                // Same null-on-error contract as checkOrder.
                data.postValue(null)
            }
        }
}
