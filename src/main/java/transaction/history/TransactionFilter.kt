/*
 * Pairs a display title with a filter value and a mutable selected flag.
 */
package transaction.history

data class TransactionFilter(
    val title: String,
    val filter: String,
    var active: Boolean = false
)
