/*
 * Names the two payment methods, each with its string form.
 */
package id.dana.food.cashierapp.keyboard.enum_

enum class DanaKeyboardPaymentMethod(val paymentMethod: String) {
    LINK("LINK"), QR("QR")
}
