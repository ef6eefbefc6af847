/*
 * Holds one detail row's title and description, with type defaulting to 1.
 */
package transactiondetails.model

data class TransactionDetailItemModel(
    val transactionDetailItemTitle: String,
    val transactionDetailItemDescription: String,
    val type: Int = 1
)
