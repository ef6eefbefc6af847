/*
 * Routes a view click to one of several actions, chosen by the integer type given at construction.
 * Each branch casts target to its expected class, so a mismatch throws ClassCastException on
 * click. Codes 0 to 7 have their own actions, and any other code finishes the crop-image activity.
 */
package app.scanner

import viewutil.findCachedViewById
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import payment.CreatePaymentUseCase
import transactionhistory.HomeTabController
import id.dana.food.baseui.richview.PinEntryEditText
import id.dana.food.cashierapp.danakeyboardactivation.presentation.DanaKeyboardActivationActivity
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import id.dana.food.cashierapp.welrino.presentation.CreatePaymentActivity
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView
import id.dana.food.cashierapp.paymentresult.presentation.PaymentResultActivity
import id.dana.food.danafoodapp.cropimage.CropImageActivity
import id.dana.kasir.R
import app.payment.CreatePaymentParam
import app.transaction.filter.TransactionHistoryFilterFragment
import app.home.presenter.TransactionFilterListener
import viewutil.ViewUtils

class ClickDispatcher(@JvmField val target: Any?, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val pinEntryEditText = target as PinEntryEditText
                // The cursor moves to the end of the entry before the click is forwarded, and
                // forwarding is skipped when no click listener is set.
                pinEntryEditText.setSelection(pinEntryEditText.length())

                pinEntryEditText.clickListener?.onClick(view)
            }
            1 -> {
                val inputMethodChecker = target as DanaKeyboardActivationActivity

                val imeChooser = inputMethodChecker.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Opens the system input-method picker so the user can switch keyboards.
                imeChooser.showInputMethodPicker()
            }
            2 -> {
                val activity = target as HomePageActivity

                val transactionFilter = activity.homeViewModel().transactionHistoryFilter

                val filterListener = TransactionFilterListener(activity)
                val filterFragment = TransactionHistoryFilterFragment()
                val args = Bundle()
                // The current filter is handed to the dialog in its arguments, and the listener is
                // attached before show, so the chosen filter comes back to the activity.
                args.putParcelable("transaction-history-filter", transactionFilter)
                filterFragment.arguments = args
                filterFragment.filterListener = filterListener
                filterFragment.show(activity.supportFragmentManager, "TransactionHistoryFilterFragment")
            }
            3 -> {
                val dynamicPaymentKeyboardView = target as DynamicPaymentKeyboardView

                dynamicPaymentKeyboardView.appInfo.applicationId()
                // The settings screen opened is for the fixed package in this URI.
                val uri = Uri.parse("package:id.dana.kasir")
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                        .addCategory(Intent.CATEGORY_DEFAULT)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // Skipped when the view has no context.
                dynamicPaymentKeyboardView.context?.startActivity(intent)
            }
            4 -> {
                val createPaymentActivity = target as CreatePaymentActivity

                val viewModel = createPaymentActivity.viewModel

                val phoneNumber = createPaymentActivity.etPhoneNumber.getText()
                val otp = createPaymentActivity.etOtp.getText()
                // Empty or non-numeric amount text becomes 0; for example, "12a" gives 0 and "150"
                // gives 150.
                val amount = createPaymentActivity.etAmount.getText().toIntOrNull() ?: 0

                viewModel.handleResult(CreatePaymentParam(phoneNumber, otp, amount))
            }
            5 -> {
                val qrisView = target as QrisView

                qrisView.qrisViewListener?.onRefresh()
            }
            6 -> {
                val activity = target as PaymentResultActivity

                activity.togglePaymentDetail()
            }
            7 -> {
                val tabController = target as HomeTabController

                (tabController.findCachedViewById(R.id.nsvScrollView) as NestedScrollView?)?.let {
                    // Scrolling by the negative of the current offsets returns the view to (0, 0);
                    // for example, a scrollY of 300 scrolls by -300.
                    it.smoothScrollBy(0 - it.scrollX, 0 - it.scrollY)
                }
                (tabController.findCachedViewById(R.id.btnNewOrder) as AppCompatButton?)?.let {
                    ViewUtils.hide(it)
                }

                // The new-order button is hidden before a new order starts.
                tabController.startNewOrder()
            }
            else -> {
                val cropImageActivity = target as CropImageActivity

                cropImageActivity.finish()
            }
        }
    }
}
