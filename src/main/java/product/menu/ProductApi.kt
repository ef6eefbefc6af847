package product.menu

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodResult
import j10.a_2
import j10.o_2
import j10.x
import lx.p_2

/**
 * Network interface for the merchant product endpoints; each request travels in a BaseRequest and
 * each reply in a BaseResponse.
 */
interface ProductApi {

    /**
     * Changes product availability; the authorization type argument selects how the call is
     * authorized.
     */
    @o_2("api/merchantapp/product/updateProductAvailability")
    fun updateProductAvailability(
        @a_2 request: BaseRequest<UpdateFoodRequest>,
        @x authorizationType: AuthorizationType
    ): p_2<BaseResponse<UpdateFoodResult>>

    /**
     * Fetches the product list for menu management under the same bearer-token scheme.
     */
    @o_2("api/merchantapp/product/queryProduct")
    fun queryProduct(
        @a_2 request: BaseRequest<ManageMenuRequest>,
        @x authorizationType: AuthorizationType
    ): p_2<BaseResponse<ManageMenuResult>>
}
