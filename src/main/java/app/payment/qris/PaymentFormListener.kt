/*
 * Routes a submitted payment form to the fragment by payment type, and copies amount edits into
 * the dynamic QR amount field. A QR submission opens the order summary and a LINK submission opens
 * the payment link sheet. A CPM submission writes an Rp-prefixed, locale-formatted amount into the
 * field and then asks for scan permission; any other type is ignored. Both callbacks find the
 * field through the fragment's cached view lookup and silently skip writing when the field or its
 * edit text is missing.
 */
package app.payment.qris

import viewutil.findCachedViewById
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.food.cashierapp.payment.richview.paymentformdialog.model.PaymentType
import id.dana.kasir.R
import java.text.NumberFormat
import app.payment.config.PaymentDialogForm
import payment.form.PaymentFormDialog
import util.common.AppLocale

class PaymentFormListener(
    val fragment: PaymentFragment
) : PaymentFormDialog.PaymentFormListener {
    override fun onPaymentSubmitted(paymentDialogForm: PaymentDialogForm) {
        when (paymentDialogForm.type) {
            PaymentType.QR -> fragment.showOrderSummary(paymentDialogForm.amount)
            PaymentType.LINK -> fragment.showPaymentLinkSheet(paymentDialogForm.amount)
            PaymentType.CPM -> {
                // The text is written before the permission request, so the scanner opened after a
                // grant can read the amount back from this same field.
                val paymentAmountFieldView = fragment.findCachedViewById(R.id.dynamicQrForm) as PaymentAmountFieldView?
                if (paymentAmountFieldView != null) {
                    val editAmount = paymentAmountFieldView.getEditText()
                    if (editAmount != null) {
                        var amount = paymentDialogForm.amount.toString()
                        val stringBuilder = StringBuilder()
                        stringBuilder.append("Rp")
                        // Falls back to the unformatted amount when formatting fails
                        try {
                            val numberFormat: NumberFormat = NumberFormat.getNumberInstance(AppLocale.locale)
                            amount = numberFormat.format(amount.toDouble())
                        } catch (error: Exception) {
                        }
                        stringBuilder.append(amount)
                        editAmount.setText(stringBuilder.toString())
                    }
                }
                // Runs even when the field or edit text was missing, so the permission flow starts
                // whether or not the amount was written.
                fragment.requestScanPermission()
            }
            else -> {
            }
        }

    }

    /**
     * Writes the text exactly as given, without the Rp prefix or locale formatting that CPM
     * submissions apply.
     */
    override fun onAmountChanged(amount: String) {
        val paymentAmountFieldView = fragment.findCachedViewById(R.id.dynamicQrForm) as PaymentAmountFieldView?
        val editAmount = paymentAmountFieldView?.getEditText()
        editAmount?.setText(amount)
    }

}
