/*
 * Two milestone positions; invoking an entry returns its number, 0 or 1.
 */
package id.dana.food.cashierapp.transactiondetails.enum_

enum class TransactionPendingMilestonesType(private val type: Int) {
    FIRST(0), LAST(1);

    operator fun invoke() = type
}
