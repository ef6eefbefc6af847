/*
 * Holds the device and app identity strings reported for a role. Every field is required.
 */
package app.devicereport2

data class DeviceReportDataModel(
    val danaFoodRoleId: String,
    val terminalType: String,
    val imsi: String,
    val imei: String,
    val connectionType: String,
    val appVersion: String
)
