/*
 * Server reply shapes for creating an order and for polling its payment. payRequest and its url
 * can each be null.
 */
package com.lorvenor.beautify.app.model.commodity

import androidx.annotation.Keep

/** An order the server created (/api/v1/shop/payment/unifiedOrder); payRequest.url is its pay page. */
@Keep
data class OrderModel(
    val orderNo: String,
    val payRequest: PayRequestModel?
)

@Keep
data class PayRequestModel(
    val url: String?
)

/** Whether an order has been paid (/api/v1/shop/order/state). */
@Keep
data class OrderStateModel(
    val orderNo: String,
    val isPaySuccess: Boolean
)
