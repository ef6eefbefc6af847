/*
 * A plain enum with no values or behaviour beyond its three constants.
 */
package id.dana.food.cashierapp.payment.richview.paymentformdialog.model

/** What the payment form submits: a QRIS code, a payment link, or paying the customer's code (CPM). */
enum class PaymentType {
    QR,
    LINK,
    CPM
}
