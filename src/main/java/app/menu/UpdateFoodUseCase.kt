/*
 * Updates an existing menu item identified by foodId by copying Params field by field into an
 * UpdateFoodDetailRequest, wrapping it in a BaseRequest and sending it through submitRequest. The
 * first response becomes the Single's value, and an empty stream ends it with an error.
 */
package app.menu
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import io.reactivex.Single
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.UpdateFoodDetailRequest
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.UpdateFoodDetailResult

import api.RequestApi
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

class UpdateFoodUseCase(val menuDetailRepository: RequestApi) {

    /**
     * These are the creation fields plus foodId. They are passed positionally below, so reordering
     * them here means reordering that call too.
     */
    data class Params(
        val foodId: String,
        val merchantId: String,
        val shopId: String,
        val name: String,
        val description: String,
        val price: MultiCurrencyMoney,
        val picture: String?,
        val available: Boolean,
        val categoryId: Int
    )

    /** Changes the item on the server. */
    operator fun invoke(params: Params): Single<BaseResponse<UpdateFoodDetailResult>> = menuDetailRepository.submitRequest(
        BaseRequest(UpdateFoodDetailRequest(params.foodId, params.merchantId, params.shopId, params.name, params.description,
            params.price, params.picture, params.available, params.categoryId))
    ).firstOrError()
}
