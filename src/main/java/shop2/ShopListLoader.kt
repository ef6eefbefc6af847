package shop2

import io.reactivex.internal.operators.single.SingleMap as ObservableTransform
import shop.ShopRepository

class ShopListLoader(
        val shopRepository: ShopRepository
) {
    /**
     * Wraps the repository's shop stream with an identity mapping, so items pass unchanged.
     */
    fun getShops(): ObservableTransform<*, *> {
        val observable = shopRepository.getShops()

        val transform = ObservableTransform(observable) { it }

        return transform
    }
}
