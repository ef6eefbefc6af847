package api

import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.CreateFoodDetailRequest
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.CreateFoodDetailResult
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.FoodCategoryRequest
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.FoodCategoryResult
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.UpdateFoodDetailRequest
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.UpdateFoodDetailResult
import io.reactivex.Observable as ApiCall

/**
 * Each call wraps the same request type, and only the returned ApiCall differs between them.
 */
interface RequestApi {
    fun submitRequest(request: BaseRequest<UpdateFoodDetailRequest>): ApiCall<BaseResponse<UpdateFoodDetailResult>>

    fun queryRequest(request: BaseRequest<FoodCategoryRequest>): ApiCall<BaseResponse<FoodCategoryResult>>

    fun fetchRequest(request: BaseRequest<CreateFoodDetailRequest>): ApiCall<BaseResponse<CreateFoodDetailResult>>
}
