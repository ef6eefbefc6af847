/*
 * Returns the transaction detail screen to normal after printing by closing its loading dialog and
 * taking the print receipt button out of its loading state.
 */
package app.transactionreceipt

import app.ui.common.ProgressDialogFragment
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.kasir.R

class PrintReceiptDoneRunnable(private val activity:TransactionDetailActivity) : Runnable {
    /**
     * Touches views, so it must run on the UI thread; PrintCallback posts it with runOnUiThread.
     */
    override fun run() {
        (activity.loadingDialog as ProgressDialogFragment).dismiss()
        (activity.getCachedView(R.id.btnTransactionDetailPrintReceipt) as ButtonProgressView?)?.setLoading(false)
        (activity.getCachedView(R.id.btnTransactionDetailPrintReceipt) as ButtonProgressView?)?.isEnabled = true
    }
}
