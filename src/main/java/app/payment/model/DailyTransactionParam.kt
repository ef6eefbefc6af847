/*
 * Holds optional time-range and date filters plus shop IDs for daily-transaction queries.
 */
package app.payment.model

data class DailyTransactionParam(
    val timeValue: String? = null,
    val timeUnit: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val shopIds: MutableList<String> = mutableListOf()
)
