/*
 * Handles the three actions of the payment dialog view for a PaymentLinkFragment, using the
 * fragment's amount, shop name and link, its cancel dialog, its activity and its dismissal. Cancel
 * asks the user to confirm instead of closing the sheet. Success opens a result screen with the
 * payment result. Retry offers the link to other apps through a share sheet.
 */
package app.paymentlink

import android.content.Intent
import app.payment.result.PaymentResult
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.food.cashierapp.paymentresult.presentation.PaymentResultActivity
import id.dana.kasir.R
import util.common.CurrencyFormatUtil.formatAmount as formatAsThousandFormat

class PaymentDialogActionHandler(
    private val fragment: PaymentLinkFragment
) : PaymentDialogActionView.PaymentDialogActionListener {

    /**
     * The sheet closes only if the user then picks the dialog's dismissing button.
     */
    override fun onCancel() {
        fragment.cancelDialog.show()
    }

    override fun onSuccess(paymentResult: PaymentResult) {
        Intent(fragment.activity, PaymentResultActivity::class.java).apply {
            putExtra("PAYMENT_RESULT", paymentResult)
        }.also {
            fragment.startActivity(it)
        }

        // The sheet is dismissed after the result screen is launched, so it does not stay on top.
        fragment.dismiss()
    }

    override fun onRetry() {
        // The amount string is built the same way as the fragment's amount label, for example the
        // prefix Rp followed by the formatted digits.
        val amount = ("Rp" + formatAsThousandFormat(fragment.amount.toString()))
        val shareMessage = String.format(
            fragment.getString(R.string.share_link_message),
            fragment.shopName,
            amount,
            fragment.paymentLink
        )
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareMessage)
            type = "text/plain"
        }

        val sendChooserIntent = Intent.createChooser(sendIntent, null)
        // The share is skipped when the link is null or empty, when the fragment has no activity,
        // or when no app resolves the chooser. Without these checks, starting an unresolvable
        // intent would throw.
        if (!fragment.paymentLink.isNullOrEmpty()) {
            fragment.activity?.let { activity ->
                sendChooserIntent.resolveActivity(activity.packageManager)?.let {
                    fragment.startActivity(sendChooserIntent)
                }
            }
        }
    }
}
