/*
 * Declares the Retrofit endpoints that query food categories and create or update a food item.
 * Each method POSTs its request, wrapped in BaseRequest, as the body and returns an Observable of
 * the matching BaseResponse through an RxJava call adapter. The AuthorizationType argument is
 * attached to the request as a tag rather than sent in the body, so an interceptor can read it to
 * choose how to authorize the call.
 */
package app.food.network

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
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface FoodService {

    /**
     * The tag is keyed by the AuthorizationType class, so each request carries one tag of that
     * type for interceptors to look up.
     */
    @POST("api/merchantapp/shop/queryFoodCategory")
    fun queryFoodCategory(
        @Body param: BaseRequest<FoodCategoryRequest>,
        @Tag authorizationType: AuthorizationType
    ): Observable<BaseResponse<FoodCategoryResult>>

    @POST("api/merchantapp/food/createFood")
    fun createFood(
        @Body param: BaseRequest<CreateFoodDetailRequest>,
        @Tag authorizationType: AuthorizationType
    ): Observable<BaseResponse<CreateFoodDetailResult>>

    @POST("api/merchantapp/food/updateFood")
    fun updateFood(
        @Body param: BaseRequest<UpdateFoodDetailRequest>,
        @Tag authorizationType: AuthorizationType
    ): Observable<BaseResponse<UpdateFoodDetailResult>>
}
