/*
 * Wraps a payment's detail entries, an empty list when none given.
 */
package app.payment.result

data class Payment(
    val paymentDetailList: List<PaymentDetail> = emptyList()
)
