/*
 * Holds one pending milestone's title, type and optional date-time text.
 */
package transactiondetails.model

data class TransactionPendingMilestones (
    val title: String,
    val type: Int,
    val dateTime: String?
)
