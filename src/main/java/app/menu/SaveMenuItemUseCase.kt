/*
 * Creates a menu item by copying every Params field, in order, into a CreateFoodDetailRequest,
 * wrapping it in a BaseRequest and sending it through fetchRequest. Only the first emitted
 * response is kept, and a stream that completes empty makes the Single fail.
 */
package app.menu
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import io.reactivex.Single
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.CreateFoodDetailRequest
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.CreateFoodDetailResult

import api.RequestApi
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

class SaveMenuItemUseCase(val menuDetailRepository: RequestApi) {

    /**
     * picture may be null and is passed on unchanged, and categoryId is sent as given with no
     * check.
     */
    data class Params(
        val merchantId: String,
        val shopId: String,
        val name: String,
        val description: String,
        val price: MultiCurrencyMoney,
        val picture: String?,
        val available: Boolean,
        val categoryId: Int
    )

    /** Creates the item on the server. */
    operator fun invoke(params: Params): Single<BaseResponse<CreateFoodDetailResult>> = menuDetailRepository.fetchRequest(
        BaseRequest(CreateFoodDetailRequest(params.merchantId, params.shopId, params.name, params.description, params.price,
            params.picture, params.available, params.categoryId))
    ).firstOrError()
}
