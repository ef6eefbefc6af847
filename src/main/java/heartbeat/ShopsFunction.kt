/*
 * Rx step of the heartbeat chain that turns a shop result into a single-value source of the shop's
 * id.
 */
package heartbeat

import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Takes the default shop's id for the heartbeat; a shop without one sends an empty id.
 */
internal class ShopsFunction(
    private val owner: SendHeartBeat,
) : Function<ShopResult, SingleSource<String>> {

    /**
     * Single.just emits the value at once, with no I/O or thread switch.
     */
    override fun apply(shop: ShopResult): SingleSource<String> = Single.just(shop.shopId.orEmpty())
}
