/*
 * Loads shops from ShopRepository and returns them through a pass-through SingleMap.
 */
package shop2

import io.reactivex.internal.operators.single.SingleMap
import shop.ShopRepository

class ShopListLoader(
        val shopRepository: ShopRepository
) {
    fun getShops(): SingleMap<*, *> {
        val observable = shopRepository.getShops()

        // The identity mapper passes each emitted value through unchanged.
        val transform = SingleMap(observable) { it }

        return transform
    }
}
