/*
 * Holds a ShopInfoRepository and declares no operation of its own.
 */
package app.shop.info

import repository.ShopInfoRepository

class DeleteShopInfoUseCase constructor(
    val shopInfoRepository: ShopInfoRepository
)
