/*
 * Renders observed state for one of four screens, picked by the kind given at construction: the
 * payment keyboard view, the payment dialog view, SecondTabFragment and OrderRejectionFragment.
 * Each branch casts target to its screen type and the incoming value to that screen's state type,
 * so kind, owner and the observed stream must agree or a ClassCastException is thrown. In kinds 0,
 * 2 and 3 a null value renders nothing. In the keyboard branch, a keyboard-enabled result asks the
 * presenter to check payment features, and a separate SuccessCheckPaymentFeature state then
 * decides which payment menu entries are visible.
 */
package app.ui.listeners

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import app.order.ui.SecondTabFragment
import order.rejection.OrderRejectionFragment
import presentation.ViewState as OrderViewState
import payment.status.CheckOrderState
import orderupdate.OrderUpdateState
import analytics.MixpanelEvent.MixpanelEventBuilder
import app.dialog3.AppDialog
import viewutil.ViewUtils
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.food.danafoodapp.order.model.OrderUpdateTrackerModel
import id.dana.food.danafoodapp.order.model.RejectionItem
import id.dana.kasir.R

/** Observer shared by several screens; [kind] selects which screen's state is rendered. */
class StateObserver(private val target: LifecycleOwner, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val view = target as DanaKeyboardActionView
                when (val state = value as PaymentKeyboardState?) {
                    is PaymentKeyboardState.EmptyShop -> {
                        // The empty-shop scroll view and the dynamic payment keyboard are toggled
                        // together, so exactly one of them is shown.
                        if (state.isEmptyShop) {
                            (view.findCachedView(R.id.svKeyboardEmptyShop) as ScrollView?)?.let(ViewUtils::show)
                            val _view = view.findCachedView(R.id.dynamicPayment) as DynamicPaymentKeyboardView?
                            _view?.let(ViewUtils::hide)
                        } else {
                            (view.findCachedView(R.id.svKeyboardEmptyShop) as ScrollView?)?.let(ViewUtils::hide)
                            val _view = view.findCachedView(R.id.dynamicPayment) as DynamicPaymentKeyboardView?
                            _view?.let(ViewUtils::show)
                        }
                    }

                    is PaymentKeyboardState.SuccessCheckPaymentKeyboard -> {
                        // When the keyboard is disabled, no feature check is made and the menu
                        // icon is hidden.
                        if (state.keyboardEnable) {
                            view.presenter.checkPaymentFeatures()
                        } else {
                            val _view = view.findCachedView(R.id.ivMenuDana) as ImageView?
                            _view?.let {
                                it.setVisibility(View.GONE)
                            }
                        }
                    }

                    is PaymentKeyboardState.SuccessCheckPaymentFeature -> {
                        // The stored flag needs both the server flag and device support. For
                        // example, paymentDynamicQrEnabled true with dynamicQrSupported false
                        // stores false.
                        view.dynamicQrEnabled = state.paymentDynamicQrEnabled && view.dynamicQrSupported

                        // Continuing that example with paymentLinkEnabled true, the menu icon is
                        // shown, the QR label is GONE and the link label is VISIBLE. If both
                        // options are off, only the icon is hidden.
                        if (view.dynamicQrEnabled || state.paymentLinkEnabled) {
                            (view.findCachedView(R.id.ivMenuDana) as ImageView?)?.let {
                                it.setVisibility(View.VISIBLE)
                            }
                            (view.findCachedView(R.id.tvKeyboardPaymentMenuQr) as TextView?)?.let {
                                it.setVisibility(if (view.dynamicQrEnabled) View.VISIBLE else View.GONE)
                            }
                            (view.findCachedView(R.id.tvKeyboardPaymentMenuLink) as TextView?)?.let {
                                it.setVisibility(if (!state.paymentLinkEnabled) View.GONE else View.VISIBLE)
                            }
                        } else {
                            val _view = view.findCachedView(R.id.ivMenuDana) as ImageView?
                            _view?.let {
                                it.setVisibility(View.GONE)
                            }
                        }
                    }
                    else -> Unit
                }
            }

            1 -> {
                // The null check is left to handleViewState, which receives the value as is.
                PaymentDialogActionView.handleViewState(
                    target as PaymentDialogActionView, value as CheckOrderState?
                )
            }

            2 -> {
                // Only a non-null ViewState is passed to renderState.
                val fragment = target as SecondTabFragment
                (value as OrderViewState?)?.let(fragment::renderState)
            }

            else -> {
                val fragment = target as OrderRejectionFragment
                when (val state = value as OrderUpdateState?) {
                    is OrderUpdateState.Success -> {
                            // The confirm button is reset before the list is refilled, which
                            // undoes the Loading branch's disabled state.
                            fragment.resetConfirmButton()

                            val reasonStringList = state.reasons

                            // Each reason becomes one RejectionItem, and the list order is kept.
                            fragment.rejectionAdapter.setItems(reasonStringList.map { reason ->
                                RejectionItem(reason)
                            })

                            if (state.reasons.isNotEmpty()) {
                                // Preselects the first reason. With an empty list, the previous
                                // selectedReason stays unchanged.
                                fragment.selectedReason = state.reasons[0]
                            }
                        }

                    OrderUpdateState.Loading -> {
                        (fragment.view?.findViewById<View>(R.id.btnConfirm) as ButtonProgressView?)?.let {
                            it.setLoading( true)
                        }
                        (fragment.view?.findViewById<View>(R.id.btnConfirm) as ButtonProgressView?)?.let {
                            it.setClickable( false)
                        }
                    }

                    OrderUpdateState.Failure -> {
                        // Sends the current tracker data before replacing it with a fresh
                        // OrderUpdateTrackerModel, so the next update starts from an empty
                        // tracker.
                        fragment.presenter.trackOrderUpdate(MixpanelEventBuilder(fragment.context), fragment.orderUpdateTracker)
                        fragment.orderUpdateTracker = OrderUpdateTrackerModel()
                        // Removes the order at the fragment's position, then refreshes the whole
                        // list before closing the order sheet and this fragment.
                        fragment.orderAdapter.removeItem(fragment.position)
                        fragment.orderAdapter.notifyDataSetChanged()
                        fragment.orderBottomSheetDialog.dismiss()
                        fragment.dismiss()
                    }

                    OrderUpdateState.Idle -> {
                        fragment.resetConfirmButton()

                        // Shows an alert with the failed icon and the generic error message after
                        // the confirm button is reset.
                        AppDialog.AlertBuilder(fragment.requireContext()).apply {
                            iconRes = R.drawable.ic_failed
                            message = fragment.getString(R.string.something_went_wrong_message)
                            autoDismissDelay = 0L
                        }.show()
                    }

                    else -> Unit
                }
            }
        }
    }
}
