/*
 * Response listing shops; all fields are nullable and may be absent.
 */
package id.dana.food.cashier.shop.datasource.network.model.response

import id.dana.food.cashier.shop.datasource.network.model.ShopResult

data class MultipleShopResponse(
    val data: List<ShopResult>?,
    val items: Int?,
    val totalItems: Int?
)
