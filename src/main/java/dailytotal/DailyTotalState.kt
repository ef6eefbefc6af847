/*
 * Covers the daily total screen's states: loading, success with a Long amount, and failure.
 */
package dailytotal

sealed class DailyTotalState {
    object Loading : DailyTotalState()

    data class Success(
        val dailyTransactionsAmount: Long
    ) : DailyTotalState()

    object Failure : DailyTotalState()
}
