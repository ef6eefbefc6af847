/*
 * Holds a shop id type as a compile-time string constant.
 */
package id.dana.food.cashier.shop.datasource.network.model

object ShopType {
    const val ID_TYPE = "EXTERNAL_ID"
}
