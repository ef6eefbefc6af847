/*
 * Groups contact channels and operating days and hours, all as plain strings, in one immutable
 * value.
 */
package app.helpcenter

data class HelpCenterConfig(
    val email: String,
    val callCenter: String,
    val waNumber: String,
    val operationalDays: String,
    val operationalHoursStart: String,
    val operationalHoursEnd: String,
)
