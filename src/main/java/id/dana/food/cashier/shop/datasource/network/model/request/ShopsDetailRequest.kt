/*
 * Request for details of shops named by external id.
 */
package id.dana.food.cashier.shop.datasource.network.model.request

import id.dana.food.basenetwork.model.RequestWithId

data class ShopsDetailRequest(
    val offset: Int = 1,
    val size: Int = MAX_SHOPS_SIZE_REQUEST,
    val externalShopIds: List<String>
) : RequestWithId() {

    companion object {
        /**
         * Default page size used when a caller passes none.
         */
        const val MAX_SHOPS_SIZE_REQUEST = 30
    }
}
