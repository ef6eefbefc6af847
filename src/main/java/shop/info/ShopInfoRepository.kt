/*
 * Implements ShopInfoApi by delegating shop-detail fetches to ShopInfoService with bearer-token
 * authorization. The stream is routed through observeSafely, inherited from AccountErrorHandler.
 */
package shop.info

import android.content.Context
import account2.AccountEntityData
import account2.AccountErrorHandler
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoRequest
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoResult
import io.reactivex.Single
import shopinfo.ShopInfoApi

class ShopInfoRepository(
    context: Context,
    accountEntityData: AccountEntityData,
    private val shopInfoService: ShopInfoService
) : AccountErrorHandler(context, accountEntityData), ShopInfoApi {
    /**
     * Unlike ProductMenuRepository, here the caller builds the BaseRequest and receives the full
     * BaseResponse envelope; nothing is wrapped or unwrapped.
     */
    override fun fetchShopInfo(shopInfoRequest: BaseRequest<ShopInfoRequest>): Single<BaseResponse<ShopInfoResult>> {
        return observeSafely(
            shopInfoService.queryShopDetail(shopInfoRequest, AuthorizationType.BEARER_TOKEN)
        )
    }
}
