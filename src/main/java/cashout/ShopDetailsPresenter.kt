/*
 * Groups static list helpers for the shop-details streams; @JvmStatic makes them callable from
 * Java as plain statics.
 */
package cashout

/** Mappings of the shop-details streams. */
object ShopDetailsPresenter {
    object ListShopDetailsAction {
        /** A copy of the shop id list, so later changes to the source list do not reach the receiver. */
        @JvmStatic
        fun copyShopIds(shopIds: List<String>): List<String> = ArrayList(shopIds)
    }
}
