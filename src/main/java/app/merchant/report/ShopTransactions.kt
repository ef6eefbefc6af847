/*
 * Groups a DashboardRequest, ShopTransactionsData rows and item counts, each with a default value.
 */
package app.merchant.report

data class ShopTransactions(
    val request: DashboardRequest = DashboardRequest(),
    val data: List<ShopTransactionsData> = listOf(),
    val items: Int = 0,
    val totalItems: Int = 0
)
