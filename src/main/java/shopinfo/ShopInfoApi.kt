/*
 * Declares the network call that fetches shop information, wrapped in the app's base request and
 * response envelopes.
 */
package shopinfo

import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoRequest
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoResult
import io.reactivex.Single

public interface ShopInfoApi {
    /**
     * Completes with the wrapped ShopInfoResult once the request finishes, or errors if it fails.
     */
    public fun fetchShopInfo(request: BaseRequest<ShopInfoRequest>): Single<BaseResponse<ShopInfoResult>>
}
