package shop.info

import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoRequest
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoResult
import j10.a_2
import j10.o_2
import j10.x
import lx.p_2

/**
 * Network interface for shop detail queries.
 */
interface ShopInfoService {

    /**
     * The authorization type argument selects how the call is authorized.
     */
    @o_2("api/merchantapp/shop/queryShopDetail")
    fun queryShopDetail(
        @a_2 shopInfoRequest: BaseRequest<ShopInfoRequest>,
        @x authorizationType: AuthorizationType
    ): p_2<BaseResponse<ShopInfoResult>>
}
