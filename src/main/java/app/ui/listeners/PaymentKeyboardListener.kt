/*
 * Callbacks that request the empty shop, payment keyboard and payment feature checks.
 */
package app.ui.listeners

interface PaymentKeyboardListener {
    fun onCheckEmptyShop()
    fun onCheckPaymentKeyboard()
    fun onCheckPaymentFeatures()
}
