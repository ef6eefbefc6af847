/*
 * Request for app versions, keyed by a required serial number.
 */
package id.dana.food.cashier.tms.datasource.network.model

data class AppVersionRequest(
    val serialNumber: String
)
