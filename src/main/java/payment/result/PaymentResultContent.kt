/*
 * Immutable data holder pairing a title string with a value string.
 */
package payment.result

data class PaymentResultContent(
    val title: String,
    val value: String
)
