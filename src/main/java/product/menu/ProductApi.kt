/*
 * Retrofit declaration of two product endpoints. Each is a POST whose body is wrapped in
 * BaseRequest, and each answers with one BaseResponse emitted through an RxJava Single.
 */
package product.menu

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag
import io.reactivex.Single

interface ProductApi {

    @POST("api/merchantapp/product/updateProductAvailability")
    fun updateProductAvailability(
        @Body request: BaseRequest<UpdateFoodRequest>,
        @Tag authorizationType: AuthorizationType
    ): Single<BaseResponse<UpdateFoodResult>>

    /**
     * Queries product data for a ManageMenuRequest, using the same tag mechanism for
     * authorization.
     */
    @POST("api/merchantapp/product/queryProduct")
    fun queryProduct(
        @Body request: BaseRequest<ManageMenuRequest>,
        @Tag authorizationType: AuthorizationType
    ): Single<BaseResponse<ManageMenuResult>>
}
