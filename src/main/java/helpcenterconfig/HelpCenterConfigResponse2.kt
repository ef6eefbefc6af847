package helpcenterconfig

/**
 * The help center contacts and hours together with the device check the screen zips them with
 * (ResponseMapper's kind 9 builds it).
 */
data class HelpCenterConfigResponse2(
    val email: String,
    val callCenter: String,
    val waNumber: String,
    val operationalDays: String,
    val operationalHoursStart: String,
    val operationalHoursEnd: String,
    val isIngenicoDevice: Boolean,
)
