/*
 * Pairs a list of Detail entries with a merchant logo string that can be reassigned.
 */
package app.payment.model

data class TransactionDetail(
    val details: List<Detail>,
    var merchantLogo: String
)
