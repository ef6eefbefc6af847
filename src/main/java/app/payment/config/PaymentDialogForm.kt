/*
 * Pairs an integer amount with its PaymentType for the payment dialog.
 */
package app.payment.config

import id.dana.food.cashierapp.payment.richview.paymentformdialog.model.PaymentType

data class PaymentDialogForm(
    val amount: Int,
    val type: PaymentType
)
