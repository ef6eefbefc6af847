/*
 * Holds help-center contact channels and an operational schedule, each defaulting to an empty
 * string.
 */
package id.dana.food.cashier.help.datasource.model

data class HelpCenterConfigResponse(
    val email: String? = "",
    val call_center: String? = "",
    val wa_number: String? = "",
    val operational_days: String? = "",
    val operational_hours_start: String? = "",
    val operational_hours_end: String? = ""
)
