package shop2

import observable.ObservableTransform
import shop.ShopRepository

class ShopListLoader(
        private val shopRepository: ShopRepository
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
