/*
 * Pairs a DashboardRequest with its MerchantUsersData rows and two item counts, all defaulted.
 */
package app.merchant.report

data class MerchantUsers(
    val request: DashboardRequest = DashboardRequest(),
    val data: List<MerchantUsersData> = listOf(),
    val items: Int = 0,
    val totalItems: Int = 0
)
