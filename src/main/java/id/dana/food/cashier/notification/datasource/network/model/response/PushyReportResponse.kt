/*
 * Holds optional report data, and every field defaults to null when absent.
 */
package id.dana.food.cashier.notification.datasource.network.model.response

data class PushyReportResponse(
    val ipId: String? = null,
    val ipRoleIds: List<String>? = null,
    val deviceToken: String? = null,
)
