package app.order.api

import id.dana.food.basenetwork.model.BaseRequest
import io.reactivex.Observable

interface OrderUpdateApi {

    /**
     * Both calls take a prebuilt BaseRequest, so the request is built by the caller.
     */
    fun requestUpdateOrder(
            requestBody: BaseRequest
    ): Observable

    fun requestCancelOrder(
            requestBody: BaseRequest
    ): Observable
}
