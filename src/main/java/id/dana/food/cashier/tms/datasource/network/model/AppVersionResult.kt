/*
 * Result holding a non-nullable list of app entries with their versions.
 */
package id.dana.food.cashier.tms.datasource.network.model

data class AppVersionResult(
    val appVersion: List<AppResult>
)
