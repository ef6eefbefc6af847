package shop2

import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import io.reactivex.Single
import shop.ShopRepository

/**
 * A client for the ShopRepository.
 */
class ShopRepositoryClient(val shopRepository: ShopRepository) {
    /** The current shop's details. */
    fun execute(): Single<ShopResult> = shopRepository.getShop()
}
