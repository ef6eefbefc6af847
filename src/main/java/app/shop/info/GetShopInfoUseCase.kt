/*
 * Fetches a shop's details by id. It wraps the id in a ShopInfoRequest inside a BaseRequest and
 * returns the repository's Single directly.
 */
package app.shop.info
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import io.reactivex.Single
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoRequest
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoResult

import repository.ShopInfoRepository

class GetShopInfoUseCase constructor(
    val shopInfoRepository: ShopInfoRepository
)
{
    /**
     * This is the input to invoke, so callers write useCase(Params(shopId)).
     */
    data class Params(
        val shopId: String
    )

    /** The shop's details from the server. */
    operator fun invoke(params: Params): Single<BaseResponse<ShopInfoResult>> =
        shopInfoRepository.fetchShopInfo(BaseRequest(ShopInfoRequest(params.shopId)))
}
