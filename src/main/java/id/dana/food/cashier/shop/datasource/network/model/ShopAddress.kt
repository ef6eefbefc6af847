/*
 * Wraps one shop address line, empty by default and nullable.
 */
package id.dana.food.cashier.shop.datasource.network.model

data class ShopAddress(
    val address1: String? = ""
)
