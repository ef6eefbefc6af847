/*
 * Single label naming the transaction detail page as the receipt source.
 */
package id.dana.food.baseutil.tracker

enum class ReceiptProperty(val value: String) {
    TRANSACTION_DETAIL_SOURCE("Detail History Transaction"),
    ;

    operator fun invoke(): String = value
}
