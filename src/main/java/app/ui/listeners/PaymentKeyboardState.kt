/*
 * Results of the payment keyboard checks. Each subtype carries the flags one check produced, so
 * observers switch on the subtype.
 */
package app.ui.listeners

sealed class PaymentKeyboardState {
    data class SuccessCheckPaymentKeyboard(val keyboardEnable: Boolean) : PaymentKeyboardState()
    data class EmptyShop(val isEmptyShop: Boolean) : PaymentKeyboardState()
    data class SuccessCheckPaymentFeature(val paymentDynamicQrEnabled: Boolean, val paymentLinkEnabled: Boolean): PaymentKeyboardState()
}
