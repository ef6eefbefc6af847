/*
 * Builds a menu-category request from the shop id and sends it through the injected RequestApi.
 * The first response becomes the Single's value.
 */
package app.menu
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import io.reactivex.Single
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.FoodCategoryRequest
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.FoodCategoryResult

import api.RequestApi

class GetMenuUseCase(val menuDetailRepository: RequestApi) {

    /**
     * The shop id is the only input the request needs.
     */
    data class Params(val shopId: String)

    /** The shop's menu categories. */
    operator fun invoke(params: Params): Single<BaseResponse<FoodCategoryResult>> =
        menuDetailRepository.queryRequest(BaseRequest(FoodCategoryRequest(params.shopId))).firstOrError()
}
