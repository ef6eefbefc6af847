/*
 * One page of merchant transaction rows, with its request and item counts; all fields have
 * defaults.
 */
package app.merchant.report

data class MerchantTransactions(
    val request: DashboardRequest = DashboardRequest(),
    val data: List<MerchantTransactionsData> = emptyList(),
    val items: Int = 0,
    val totalItems: Int = 0
)
