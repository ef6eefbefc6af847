/*
 * An immutable value holding a payment link's checkout URL, shop name and merchant transaction id.
 */
package payment.link

data class PaymentLinkInfo(
    val checkOutUrl: String,
    val shopName: String,
    val merchantTransId: String,
)
