/*
 * Forwards printer events to the transaction detail screen on its UI thread: each message runs a
 * UiTaskRunnable built with 1, the activity and that message, and the finish event runs
 * PrintReceiptDoneRunnable.
 */
package app.transactionreceipt

import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import uitask.UiTaskRunnable

internal class PrintCallback(private val activity: TransactionDetailActivity) : printer.PrintCallback {
    override fun onMessage(errorMessage: String) {
        activity.runOnUiThread(UiTaskRunnable(1, activity, errorMessage))
    }

    override fun onFinish() {
        activity.runOnUiThread(PrintReceiptDoneRunnable(activity))
    }
}
