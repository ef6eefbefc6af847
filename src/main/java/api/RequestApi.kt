/*
 * Declares three network calls that each wrap a different payload in BaseRequest and return an
 * RxJava Observable of BaseResponse with its matching result type, so callers get the response
 * asynchronously.
 */
package api

import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.CreateFoodDetailRequest
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.CreateFoodDetailResult
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.FoodCategoryRequest
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.FoodCategoryResult
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.UpdateFoodDetailRequest
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.UpdateFoodDetailResult
import io.reactivex.Observable

/**
 * Each call wraps the same request type, and only the returned Observable differs between them.
 */
interface RequestApi {
    /**
     * Takes an UpdateFoodDetailRequest payload and emits an UpdateFoodDetailResult.
     */
    fun submitRequest(request: BaseRequest<UpdateFoodDetailRequest>): Observable<BaseResponse<UpdateFoodDetailResult>>

    /**
     * Takes a FoodCategoryRequest payload and emits a FoodCategoryResult.
     */
    fun queryRequest(request: BaseRequest<FoodCategoryRequest>): Observable<BaseResponse<FoodCategoryResult>>

    /**
     * Takes a CreateFoodDetailRequest payload and emits a CreateFoodDetailResult.
     */
    fun fetchRequest(request: BaseRequest<CreateFoodDetailRequest>): Observable<BaseResponse<CreateFoodDetailResult>>
}
