package app.shop.info

import repository.ShopInfoRepository

class GetShopInfoUseCase constructor(
    val shopInfoRepository: ShopInfoRepository
)
{
    /**
     * Identifies the shop whose info is fetched.
     */
    data class Params(
        val shopId: String
    )
}
