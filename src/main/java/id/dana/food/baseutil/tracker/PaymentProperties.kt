/*
 * Payment-related labels; PAYMENT_TAB matches GeneratePaymentProperties.PAYMENT_TAB's text.
 */
package id.dana.food.baseutil.tracker

enum class PaymentProperties(val value: String) {
    PAYMENT_SOURCE("Home Page"),
    PAYMENT_TAB("Pembayaran Tab"),
    ;

    operator fun invoke(): String = value
}
