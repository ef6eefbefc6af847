/*
 * Runnable that resets the detail screen and shows a message, run on the UI thread.
 */
package uitask

import app.transactionreceipt.PrintReceiptDoneRunnable
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity

/**
 * Work posted to the UI thread. The one kind its users post (1) is a failed print on the
 * transaction detail screen: the screen is put back as after printing (loading dialog gone, print
 * button usable) and the printer's message is shown.
 */
class UiTaskRunnable(
    private val kind: Int,
    private val target: Any,
    private val message: String
) : Runnable {
    override fun run() {
        // kind is not read; target must be a TransactionDetailActivity or the cast throws
        // ClassCastException.
        val activity = target as TransactionDetailActivity
        // The screen is reset before the toast, so the message appears over a usable print button.
        PrintReceiptDoneRunnable(activity).run()
        activity.showToast(message)
    }
}
