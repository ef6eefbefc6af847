/*
 * Defines three shop screen states: a loaded shop, a refresh failure and a load failure, each
 * failure keeping its cause. Each nested mapper object has one @JvmStatic map that builds its
 * state.
 */
package shops

import id.dana.food.cashier.shop.datasource.network.model.ShopResult

/** The shop screen's states: the loaded shop, or the failure of a refresh. */
sealed class ShopsState {
    data class Loaded(val shop: ShopResult) : ShopsState()
    data class RefreshFailed(val cause: Throwable) : ShopsState()
    data class LoadFailed(val cause: Throwable) : ShopsState()
}

object ShopsStateMapper {
    object Loaded {
        @JvmStatic
        fun map(shop: ShopResult): ShopsState = ShopsState.Loaded(shop)
    }

    /**
     * RefreshFailed and LoadFailed hold the same data, so only the mapper chosen tells a refresh
     * failure from a load failure.
     */
    object RefreshError {
        @JvmStatic
        fun map(cause: Throwable): ShopsState = ShopsState.RefreshFailed(cause)
    }

    object LoadError {
        @JvmStatic
        fun map(cause: Throwable): ShopsState = ShopsState.LoadFailed(cause)
    }
}
