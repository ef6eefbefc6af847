/*
 * Groups terminal and network identifiers into one request value, with every field nullable.
 */
package id.dana.food.cashier.notification.datasource.network.model.request

data class FirebaseReportRequest(
    val ipRoleId : String? = "",
    var ipId : String? = "",
    val terminalId : String? = "",
    val terminalType : String? = "",
    val imsi : String? = "",
    val imei : String? = "",
    val connectionType : String? = "")
