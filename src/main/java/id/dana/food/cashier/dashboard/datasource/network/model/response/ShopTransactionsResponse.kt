/*
 * Holds shop transaction data, the request that produced it, and two item counts.
 */
package id.dana.food.cashier.dashboard.datasource.network.model.response

import id.dana.food.cashier.dashboard.datasource.network.model.request.ShopTransactionsRequest

data class ShopTransactionsResponse(
    val request: ShopTransactionsRequest? = ShopTransactionsRequest(),
    val data: List<ShopTransactionsDataResponse>? = listOf(),
    val items: Int? = 0,
    val totalItems: Int? = 0
)
