/*
 * Routes the payment action panel's callbacks into the QR sheet: success opens the result screen
 * and closes the sheet, cancel asks for confirmation, and retry restarts the countdown.
 */
package payment.qrdialog

import android.content.Intent
import app.payment.result.PaymentResult
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.food.cashierapp.paymentresult.presentation.PaymentResultActivity

class PaymentActionListener(
    private val fragment: QrShareFragment
) : PaymentDialogActionView.PaymentDialogActionListener {
    override fun onSuccess(paymentResult: PaymentResult) {
        val intent = Intent(fragment.activity, PaymentResultActivity::class.java)
        intent.putExtra("PAYMENT_RESULT", paymentResult)
        // The result screen is started before dismiss, while the fragment is still attached to its
        // activity.
        fragment.startActivity(intent)
        fragment.dismiss()
    }

    override fun onCancel() {
        fragment.cancelDialog.show()
    }

    override fun onRetry() {
        // Retry does nothing until the QR view has reported a bitmap.
        if (fragment.qrBitmap != null) {
            fragment.countdown?.refresh()
        }
    }
}
