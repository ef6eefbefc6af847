/*
 * Maps an integer action code to one click behavior on one of several screens. The listener is
 * built with a screen object as target plus a code, and onClick casts target to the type that code
 * expects before calling into it. Codes 0 to 7 each have a fixed target type, and every other code
 * falls to the order-detail branch. A target whose runtime type does not match its code fails with
 * ClassCastException only at click time, so each code must be paired with the matching screen when
 * the listener is created.
 */
package app.clicks

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.auth2.BindedAccountBottomSheet
import app.dialog3.AppDialog
import app.order.ui.OrderDetailFragment
import discount.NoOpClickListener
import discount.SaveDiscountClickListener
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.food.cashierapp.binding.presentation.BindingActivity
import id.dana.food.cashierapp.dashboardreport.richview.TitleReportView
import id.dana.food.cashierapp.easteregg.presentation.EasterEggActivity
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.paymentformdialog.model.PaymentType
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.kasir.R
import menu.presenter2.ResultViewFragment
import order.rejection.OrderRejectionFragment
import payment.form.PaymentFormDialog

// Click listener that runs the handler selected by action on target.
class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The cast and lookups run again on every click; nothing is cached at construction, so all
     * state read or changed lives on the target.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val introductionView = target as IntroductionView
                // onNextClick is nullable; with no callback set, the click does nothing.
                introductionView.onNextClick?.invoke()
            }
            1 -> {
                val bindedAccountBottomSheet = target as BindedAccountBottomSheet
                // The binding screen is started first, and the sheet is dismissed only afterwards,
                // from the same click.
                val intent = Intent(bindedAccountBottomSheet.context, BindingActivity::class.java)
                bindedAccountBottomSheet.startActivity(intent)
                bindedAccountBottomSheet.dismiss()
            }
            2 -> {
                val titleReportView = target as TitleReportView
                titleReportView.listener?.onAction()
            }
            3 -> {
                val easterEggActivity = target as EasterEggActivity
                // The value of amcsUtdid passes through toString() before copying, unlike the
                // NavigationClickListener branch that casts localUtdid to String.
                easterEggActivity.copyToClipboard(easterEggActivity.amcsUtdid.toString())
            }
            4 -> {
                (target as PaymentFragment).requestShareQr()
            }
            5 -> {
                val paymentFormDialog = target as PaymentFormDialog
                // An amount that fails isAmountValid makes this click a no-op in this branch.
                if (paymentFormDialog.isAmountValid()) {
                    // PaymentType.LINK sets this button apart from the QR and CPM submit buttons
                    // handled in the other click listeners.
                    paymentFormDialog.submitPayment(PaymentType.LINK)
                }
            }
            6 -> {
                val resultViewFragment = target as ResultViewFragment
                // pending acts as a one-shot flag: the event is tracked only while it is true and
                // is cleared right after, so repeated clicks send nothing more until it is set
                // again.
                if (resultViewFragment.pending) {
                    val presenter = resultViewFragment.presenter
                    val shopId = resultViewFragment.shopId
                    val menuItems = resultViewFragment.menuItems
                    // Builds id to active-state pairs as strings; items with ids a and b, active
                    // true and false, become {a=true, b=false}. Duplicate ids collapse in toMap,
                    // with the later item winning.
                    val items = ArrayList<Pair<String, String>>(menuItems.size)
                    for (item in menuItems) {
                        val pair = (item.id) to item.active.toString()
                        items.add(pair)
                    }
                    presenter.trackEvent(shopId, items.toMap())
                    resultViewFragment.pending = false
                }
            }
            7 -> {
                val menuDiscountActivity = target as MenuDiscountActivity
                val alertBuilder = AppDialog.AlertBuilder(view.context).apply {
                    iconRes = R.drawable.warning
                    title = menuDiscountActivity.getString(R.string.title_remove_discount_popup)
                    message = menuDiscountActivity.getString(R.string.remove_discount_message_popup)
                    cancelable = false
                    autoDismissDelay = 0L
                    // Confirming passes the activity to SaveDiscountClickListener, while
                    // cancelling uses NoOpClickListener.
                    setPositiveButton(menuDiscountActivity.getString(R.string.remove_discount_popup_confirm), SaveDiscountClickListener(menuDiscountActivity))
                    setNegativeButton(menuDiscountActivity.getString(R.string.cancel), NoOpClickListener)
                }
                alertBuilder.show()
            }
            else -> {
                // Reached by any code other than 0 to 7.
                val orderDetailFragment = target as OrderDetailFragment
                // The fragment's context is cast to AppCompatActivity to reach
                // supportFragmentManager; a null context or a host of another type makes this cast
                // throw.
                val activity = orderDetailFragment.context as AppCompatActivity
                val fragmentManager = activity.supportFragmentManager
                // orderCompletedTime falls back to an empty string through orEmpty, and the detail
                // fragment itself is passed last along with its adapter, mode and model.
                val orderRejectionFragment = OrderRejectionFragment(
                    orderDetailFragment.orderAdapter,
                    orderDetailFragment.sheetMode,
                    orderDetailFragment.orderModel.orderCompletedTime.orEmpty(),
                    orderDetailFragment.orderModel,
                    orderDetailFragment
                )
                orderRejectionFragment.show(fragmentManager, "")
            }
        }
    }
}
