/*
 * Bundles the four dashboard section results into one value with data-class equality.
 */
package app.merchant.report

data class DashboardItems(
    val merchantTransactions: MerchantTransactions,
    val merchantUsers: MerchantUsersPage,
    val promoActivities: PromoActivitiesPage,
    val shopTransactions: ShopTransactionsPage
)
