/*
 * Implements the order-update contract with the discount endpoints: requestUpdateOrder creates a
 * discount and requestCancelOrder removes one. Each call builds the Retrofit request with a bearer
 * token and passes it through observeSafely from the base class, whose result is the Single
 * returned. The context and account data are only handed to that base class.
 */
package app.discount.network

import account2.AccountEntityData
import account2.AccountErrorHandler
import android.content.Context
import app.order.api.OrderUpdateApi
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountRequest
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountResult
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountRequest
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountResult
import io.reactivex.Single

/**
 * Sets and removes a menu item's discount on the server, with the bearer token and the account
 * error handling of its base class.
 */
class DiscountRemoteSource(
    context: Context,
    accountEntityData: AccountEntityData,
    private val discountApi: DiscountApi
) : AccountErrorHandler(context, accountEntityData), OrderUpdateApi {

    /**
     * The request body is forwarded exactly as given; nothing here checks or changes it.
     */
    override fun requestUpdateOrder(requestBody: BaseRequest<CreateDiscountRequest>): Single<BaseResponse<CreateDiscountResult>> =
        observeSafely(discountApi.createDiscount(requestBody, AuthorizationType.BEARER_TOKEN))

    override fun requestCancelOrder(requestBody: BaseRequest<RemoveDiscountRequest>): Single<BaseResponse<RemoveDiscountResult>> =
        observeSafely(discountApi.removeDiscount(requestBody, AuthorizationType.BEARER_TOKEN))
}
