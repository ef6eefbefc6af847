/*
 * Input for a device report. imsi and imei default to empty strings when they are not passed.
 */
package app.devicereport2

data class DeviceReportParam(
    val danaFoodInternalShopId: String,
    val imsi: String = "",
    val imei: String = "",
    val appVersion: String,
    val connectionType: String
)
