/*
 * Removes a food item's discount. It wraps the three ids in a RemoveDiscountRequest inside a
 * BaseRequest, sends it through OrderUpdateApi.requestCancelOrder and keeps only the response
 * body.
 */
package food.discount

import id.dana.food.basenetwork.model.BaseRequest
import io.reactivex.Single
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountRequest
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountResult
import app.order.api.OrderUpdateApi

/**
 * Holds no state beyond the repository, and each invoke builds a fresh request.
 */
class DiscountAction constructor(val discountRepository: OrderUpdateApi) {
    data class Params(
        val foodId: String,
        val merchantId: String,
        val shopId: String
    )

    /** Removes the item's discount; the answer's body. */
    operator fun invoke(params: Params): Single<RemoveDiscountResult> = discountRepository.requestCancelOrder(
        BaseRequest(RemoveDiscountRequest(params.foodId, params.merchantId, params.shopId))
    ).map { it.body }
}
