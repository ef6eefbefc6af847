/*
 * One app entry with its version and file details; every field defaults to null.
 */
package id.dana.food.cashier.tms.datasource.network.model

data class AppResult(
    val serialNumber: String? = null,
    val appName: String? = null,
    val appNameId: String? = null,
    val version: String? = null,
    val fileName: String? = null,
    val appDescription: String? = null,
    val fileUrl: String? = null
)
