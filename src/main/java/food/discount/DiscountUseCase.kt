/*
 * Sets a discount on a food item. invoke copies every Params field, in constructor order, into a
 * CreateDiscountRequest wrapped in BaseRequest, then sends it through
 * OrderUpdateApi.requestUpdateOrder and maps the reply to its body.
 */
package food.discount

import id.dana.food.basenetwork.model.BaseRequest
import io.reactivex.Single
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountRequest
import id.dana.food.danafooddata.discount.datasource.network.model.CreateDiscountResult
import app.order.api.OrderUpdateApi
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

class DiscountUseCase constructor(val discountRepository: OrderUpdateApi) {
    /**
     * Both dates are passed on as plain strings, with no parsing or range check here. memo is sent
     * as an empty string when omitted.
     */
    data class Params(
        val foodId: String,
        val merchantId: String,
        val shopId: String,
        val discountPrice: MultiCurrencyMoney,
        val startDate: String,
        val endDate: String,
        val memo: String = ""
    )

    /** Sets the discount on the item; the answer's body. */
    operator fun invoke(params: Params): Single<CreateDiscountResult> = discountRepository.requestUpdateOrder(
        BaseRequest(CreateDiscountRequest(params.foodId, params.merchantId, params.shopId, params.discountPrice,
            params.startDate, params.endDate, params.memo))
    ).map { it.body }
}
