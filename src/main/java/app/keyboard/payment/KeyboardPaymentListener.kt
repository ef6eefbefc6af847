/*
 * Callbacks from a payment keyboard: a chosen method with its item id, a confirm request and a
 * clear request.
 */
package app.keyboard.payment

import id.dana.food.cashierapp.keyboard.enum_.DanaKeyboardPaymentMethod

interface KeyboardPaymentListener {
    fun onPaymentMethodSelected(paymentMethodItemId: String, selectedPaymentMethod: DanaKeyboardPaymentMethod)
    fun onConfirmRequested()
    fun onClearRequested()
}
