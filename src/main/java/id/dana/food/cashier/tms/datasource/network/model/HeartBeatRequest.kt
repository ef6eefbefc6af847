/*
 * Heartbeat request reporting serial number, version, shop, location and connection type, each
 * optional.
 */
package id.dana.food.cashier.tms.datasource.network.model

data class HeartBeatRequest(
    val serialNumber: String? = null,
    val version: String? = null,
    val shopId: String? = null,
    val locationCode: String? = null,
    val connectionType: String? = null
)
