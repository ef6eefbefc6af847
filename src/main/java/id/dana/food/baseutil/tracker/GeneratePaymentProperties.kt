/*
 * Labels telling whether a payment was generated from the payment tab or the keyboard.
 */
package id.dana.food.baseutil.tracker

enum class GeneratePaymentProperties(val value: String) {
    PAYMENT_TAB("Pembayaran Tab"),
    PAYMENT_KEYBOARD("DANA Keyboard"),
    ;

    operator fun invoke(): String = value
}
