/*
 * Opens the transaction details of the fragment's current order on click, giving the fragment's
 * navigator the status button's context and the order, acquirement and shop ids.
 */
package app.order.ui

import android.view.View
import transactiondetail.TransactionDetailParam
import id.dana.food.danafoodapp.richview.ButtonOrderStatusView

class OrderDetailClickListener(
    private val fragment: OrderDetailFragment,
    private val statusView: ButtonOrderStatusView
) : View.OnClickListener {

    /**
     * Each null id is sent as an empty string, so navigation still runs for a partly filled order.
     */
    override fun onClick(v: View?) {
        // Open the transaction details of the shown order
        fragment.navigator.initialize(
            statusView.context,
            TransactionDetailParam(
                fragment.orderModel.orderId ?: "",
                fragment.orderModel.acquirementId ?: "",
                fragment.orderModel.shopId ?: ""
            )
        )
    }
}
