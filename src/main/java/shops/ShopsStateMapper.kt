package shops

import id.dana.food.cashier.shop.datasource.network.model.ShopResult

/** The shop screen's state once the shop is loaded. */
data class ShopsState(val shop: ShopResult)

object ShopsStateMapper {
    object Loaded {
        @JvmStatic
        fun map(shop: ShopResult): ShopsState = ShopsState(shop)
    }
}
