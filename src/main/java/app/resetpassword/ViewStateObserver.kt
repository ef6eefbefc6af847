/*
 * Routes LiveData values to one of two targets chosen by kind. Kind 0 hands the value to
 * ResetPasswordFragment.onViewStateChanged, and any other kind applies an order update state to a
 * ButtonOrderStatusView. For the order button, a reached status resets the button, can relabel it
 * and tells the listener. An error also restores the click and shows a toast, and loading is
 * switched off after every state.
 */
package app.resetpassword

import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import app.ui.common.ToastHelper
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.food.danafoodapp.richview.ButtonOrderStatusView
import id.dana.kasir.R
import presentation.UpdateOrderState as OrderViewState
import paymentstate.PaymentState as ViewState

// kind 0 observes the reset password sheet, any other value an order status button
class ViewStateObserver(
    private val target: LifecycleOwner,
    private val kind: Int,
) : Observer<Any?> {
    /**
     * The target is cast to the type its kind implies, so a mismatched owner throws
     * ClassCastException; a null order value is skipped and Unit returned.
     */
    override fun onChanged(value: Any?) = when (kind) {
        0 -> (target as ResetPasswordFragment).onViewStateChanged(value as ViewState?)
        else -> {
            val buttonView = target as ButtonOrderStatusView
            (value as OrderViewState?)?.let { onOrderViewStateChanged(buttonView, it) }
            Unit
        }
    }

    private fun onOrderViewStateChanged(buttonView: ButtonOrderStatusView, viewState: OrderViewState) {
        when (viewState) {
            // Loading leaves the button untouched apart from the setLoading(false) call at the
            // end.
            OrderViewState.Loading -> Unit
            // Preparing resets the button without relabelling it, then reports the preparing
            // status.
            OrderViewState.Preparing -> {
                buttonView.resetButton()
                buttonView.listener?.onStatusChanged(buttonView.orderModel, OrderStatusEnum.PREPARING.status)
            }
            OrderViewState.Ready -> {
                buttonView.resetButton()
                val orderStatus = OrderStatusEnum.READY
                buttonView.updateButton(orderStatus.status, ButtonProgressView.ButtonProgressViewType.PRIMARY)
                buttonView.listener?.onStatusChanged(buttonView.orderModel, orderStatus.status)
            }
            OrderViewState.Completed -> {
                buttonView.resetButton()
                val orderStatus = OrderStatusEnum.COMPLETED
                buttonView.updateButton(orderStatus.status, ButtonProgressView.ButtonProgressViewType.PRIMARY)
                buttonView.listener?.onStatusChanged(buttonView.orderModel, orderStatus.status)
            }
            is OrderViewState.Error -> {
                buttonView.resetButton()
                // This puts back the button's current status as its label, since no new order
                // status was reached.
                buttonView.updateButton(buttonView.status, ButtonProgressView.ButtonProgressViewType.PRIMARY)
                buttonView.view.isClickable = true
                buttonView.listener?.onStatusFailed(viewState.message)
                val context = buttonView.context
                ToastHelper.show(
                    context,
                    R.drawable.warning,
                    R.drawable.bg_rounded_border_yellow_50,
                    buttonView.context.getString(R.string.error_order_description),
                    null,
                    80,
                    0
                )
            }
            else -> Unit
        }
        // This runs after every branch, including Loading and unmatched states.
        buttonView.setLoading(false)
    }
}
