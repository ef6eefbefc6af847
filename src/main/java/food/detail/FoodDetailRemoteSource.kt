/*
 * Sends food-detail create, update and category-query requests to FoodService, each tagged with
 * bearer-token authorization. Each call's Observable goes through observeSafely, which is
 * inherited from AccountErrorHandler, so whatever handling that base class applies covers all
 * three requests. The only state held is the service reference.
 */
package food.detail

import android.content.Context
import account2.AccountEntityData
import account2.AccountErrorHandler
import api.RequestApi
import app.food.network.FoodService
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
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
 * The context and account data are used only to build the AccountErrorHandler base. The RequestApi
 * overrides below are the only operations this class adds.
 */
class FoodDetailRemoteSource constructor(context: Context, accountEntityData: AccountEntityData, foodDetailService: FoodService) : AccountErrorHandler(context, accountEntityData), RequestApi {
    val service: FoodService = foodDetailService

    /**
     * Calls createFood, not a read, and passes the request through unchanged.
     */
    override fun fetchRequest(createFood: BaseRequest<CreateFoodDetailRequest>): Observable<BaseResponse<CreateFoodDetailResult>> {
        return this.observeSafely(this.service.createFood(createFood, AuthorizationType.BEARER_TOKEN))
    }

    /**
     * Calls updateFood and passes the request through unchanged. It shares the same authorization
     * type and wrapping as the other two methods.
     */
    override fun submitRequest(updateFood: BaseRequest<UpdateFoodDetailRequest>): Observable<BaseResponse<UpdateFoodDetailResult>> {
        return this.observeSafely(this.service.updateFood(updateFood, AuthorizationType.BEARER_TOKEN))
    }

    override fun queryRequest(foodCategoryRequest: BaseRequest<FoodCategoryRequest>): Observable<BaseResponse<FoodCategoryResult>> {
        return this.observeSafely(this.service.queryFoodCategory(foodCategoryRequest, AuthorizationType.BEARER_TOKEN))
    }
}
