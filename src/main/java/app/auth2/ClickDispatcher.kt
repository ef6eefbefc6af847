package app.auth2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import payment.form.PaymentFormDialog
import id.dana.food.baseutil.printer.IngenicoFontSize
import id.dana.food.cashierapp.ralreRio.presentation.RalreRioListRichView
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.food.danafoodapp.order.model.OrderTypeEnum
import id.dana.kasir.R
import app.order.ui.OrderDetailFragment
import order.PersistedEvent
import order.PrinterHolder
import app.payment.qris.PaymentFormListener
import viewutil.findCachedViewById
import common.util.CommonUtils2

/**
 * Runs one of several click behaviors, chosen by the action code fixed at construction. Each
 * branch casts the target to the screen type that action expects, so pairing a code with the wrong
 * owner throws ClassCastException on the first click.
 */
class ClickDispatcher(
    val target: LifecycleOwner,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Codes 0 to 4 are named in the companion object; any other value, for example 5, falls
        // through to the kitchen receipt branch at the end.
        when (action) {
            ACTION_CLOSE -> {
                (target as BindedAccountBottomSheet).g()
            }
            ACTION_CLEAR_SEARCH -> {
                // Safe calls mean that a missing cached search field leaves the click with no
                // effect instead of throwing.
                val v = target as RalreRioListRichView
                (v.findCachedView(R.id.etDefaultShopSearch) as AppCompatEditText?)?.text?.clear()
            }
            ACTION_SWITCH_KEYBOARD -> {
                val v = target as PaymentFragment
                // When the fragment is not attached to an activity, the click returns without
                // showing anything.
                val activity = v.activity ?: return
                val fm = activity.supportFragmentManager ?: return
                val currentAmount = (v.findCachedViewById(R.id.dynamicQrForm) as PaymentAmountFieldView?)?.getEditText()?.text.toString()
                val config = v.uiState
                // A null recommendation list becomes an empty list, so the dialog arguments always
                // hold a list, even if it has no entries.
                val recommendations = v.recommendationAmounts ?: emptyList()
                val listener = PaymentFormListener(v)
                PaymentFormDialog().apply {
                    // The amount typed so far, the fragment's UI state and the suggested amounts
                    // go to the new dialog as string-keyed arguments.
                    arguments = Bundle().apply {
                        putString("payment-form-amount", currentAmount)
                        putParcelable("payment-form-config", config)
                        putStringArrayList("payment-form-recommendation-amounts", ArrayList(recommendations))
                    }
                    // The listener wraps the fragment so that the dialog's results go back to it.
                    // It is assigned as a property because it is not placed in the bundle.
                    this.formListener = listener
                    show(fm, "PaymentFormDialogFragment")
                }
            }
            ACTION_DEFAULT_AMOUNT -> {
                val dialog = target as PaymentFormDialog
                // The dialog's host activity serves as the Intent context.
                dialog.startActivity(Intent(dialog.activity, DefaultAmountActivity::class.java))
            }
            ACTION_FINISH -> {
                val activity = target as ManageMenuDetailActivity
                // The result is set before finish() so the calling screen receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> {
                // print the kitchen receipt on Ingenico devices
                val fragment = target as OrderDetailFragment
                val model = fragment.orderModel
                val isIngenico = fragment.deviceInfo.provide().d()
                // The helper exists only when the device check is true, so on other devices this
                // branch does nothing.
                val printHelper = if (isIngenico) CommonUtils2() else null
                if (printHelper != null) {
                    // All print commands below go through the one shared service held by
                    // PrinterHolder.
                    val svc = PrinterHolder.printerService
                    val pickupTime = model.pickupTime
                    val printer = svc.printer
                    printer?.setLevel(5)
                    // The header line uses the large font; each later block sets the normal size
                    // again before printing.
                    svc.setFontSize(IngenicoFontSize.FONT_SIZE_LARGE)
                    svc.printWithIndent(1, "DANA EAZY EATS")
                    svc.feedPaper()
                    svc.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
                    svc.printWithIndent(1, "MERCHANT RECEIPT OF")
                    svc.feedPaper()
                    svc.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
                    svc.printWithIndent(1, model.shopName)
                    svc.feedPaper()
                    svc.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
                    svc.printWithIndent(1, "---------------------------------")
                    svc.feedPaper()
                    svc.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
                    svc.printWithIndent(1, "FOR KITCHEN ONLY")
                    svc.feedPaper()
                    svc.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
                    svc.printWithIndent(1, "ORDER NUMBER (${model.orderType})")
                    svc.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
                    svc.printWithIndent(1, model.orderId)
                    // The pickup line prints only for pay-and-pick orders that have a non-empty
                    // pickup time. A pickupTime of "" skips it.
                    if (OrderTypeEnum.PAY_AND_PICK.type == model.orderType && pickupTime.isNotEmpty()) {
                        svc.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
                        svc.printWithIndent(1, "SCHEDULED PICK UP TIME : $pickupTime")
                    }
                    svc.printWithIndent(1, "---------------------------------")
                    svc.feedPaper()
                    svc.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
                    // From this heading down, item lines use indent 0, while the header and the
                    // separators use indent 1.
                    svc.printWithIndent(0, "CUSTOMER ORDER")
                    svc.feedPaper()
                    // Each item prints as quantity, " x " and name, for example "2 x Fried Rice".
                    // Its notes, if not empty, print on the next line after "  *".
                    for (i in 0 until model.orderItem?.size!!) {
                        svc.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
                        svc.printWithIndent(0, "${model.orderItem?.get(i)?.itemQuantity} x ${model.orderItem?.get(i)?.itemName}")
                        val notes = model.orderItem?.get(i)?.itemNotes
                        if (!notes.isNullOrEmpty()) {
                            svc.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
                            svc.printWithIndent(0, "  *${model.orderItem?.get(i)?.itemNotes}")
                        }
                    }
                    svc.printWithIndent(1, "---------------------------------")
                    svc.feedPaper()
                    svc.setFontSize(IngenicoFontSize.FONT_SIZE_NORMAL)
                    svc.printWithIndent(1, "PAY ATTENTION OF CUSTOMER NOTES")
                    svc.feedPaper()
                    // The receipt ends with four blank lines, and then startPrint is called with a
                    // new PersistedEvent.
                    svc.printer?.feedLines(4)
                    val event = PersistedEvent()
                    svc.printer?.startPrint(event)
                }
            }
        }
    }

    companion object {
        /**
         * The codes are private, so code outside this class must pass the raw integers to the
         * constructor.
         */
        private const val ACTION_CLOSE = 0
        private const val ACTION_CLEAR_SEARCH = 1
        private const val ACTION_SWITCH_KEYBOARD = 2
        private const val ACTION_DEFAULT_AMOUNT = 3
        private const val ACTION_FINISH = 4
    }
}
