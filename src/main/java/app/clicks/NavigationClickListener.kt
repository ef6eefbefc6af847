/*
 * Routes a click to one of ten behaviors by action code, mostly navigation and confirmation steps:
 * starting report or login screens, finishing activities, requesting scan permission and
 * submitting the payment form as CPM. Codes 0 to 8 each expect one target type, and every other
 * code finishes MenuDiscountActivity with an OK result. target is cast on each click, so a
 * listener built with the wrong target for its code throws ClassCastException only when tapped.
 * Nothing is stored between clicks.
 */
package app.clicks

import android.content.Intent
import android.view.View
import app.auth2.BindedAccountBottomSheet
import app.auth2.EmptyViewHandler
import app.auth2.ResetClickListener
import app.dialog3.AppDialog
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.food.cashierapp.easteregg.presentation.EasterEggActivity
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.paymentformdialog.model.PaymentType
import id.dana.food.cashierapp.pinLogin.presentation.PinLoginActivity
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.kasir.R
import menu.presenter2.ResultViewFragment
import payment.form.PaymentFormDialog

// Click listener that runs the handler selected by action on target.
class NavigationClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val introductionView = target as IntroductionView
                // onFinishClick is invoked only when set; a null callback makes the click do
                // nothing.
                introductionView.onFinishClick?.invoke()
            }
            1 -> {
                val bindedAccountBottomSheet = target as BindedAccountBottomSheet
                // Opens a non-cancelable dialog instead of acting directly; the positive button
                // passes the sheet to ResetClickListener, and the negative button uses
                // EmptyViewHandler.
                val alertBuilder = AppDialog.AlertBuilder(view.context).apply {
                    title = bindedAccountBottomSheet.getString(R.string.binded_unbind_dialog_title)
                    message = bindedAccountBottomSheet.getString(R.string.binded_unbind_dialog_description)
                    cancelable = false
                    autoDismissDelay = 0L
                    setPositiveButton(bindedAccountBottomSheet.getString(R.string.binded_unbind_dialog_positive_button), ResetClickListener(bindedAccountBottomSheet))
                    setNegativeButton(bindedAccountBottomSheet.getString(R.string.cancel), EmptyViewHandler)
                }
                alertBuilder.show()
            }
            2 -> {
                val easterEggActivity = target as EasterEggActivity
                // localUtdid is cast to String, so a null or non-String value makes this cast
                // throw instead of being copied.
                easterEggActivity.copyToClipboard(easterEggActivity.localUtdid as String)
            }
            3 -> {
                val homePageActivity = target as HomePageActivity
                // ReportActivity starts on top of the home page, which is not finished.
                homePageActivity.startActivity(Intent(homePageActivity, ReportActivity::class.java))
            }
            4 -> {
                val dynamicPaymentKeyboardView = target as DynamicPaymentKeyboardView
                // The confirm request goes through formKeyboardListener; with none attached, the
                // tap is ignored.
                dynamicPaymentKeyboardView.formKeyboardListener?.onConfirmRequested()
            }
            5 -> {
                val paymentFragment = target as PaymentFragment
                paymentFragment.requestScanPermission()
            }
            6 -> {
                val paymentFormDialog = target as PaymentFormDialog
                // Submits as PaymentType.CPM only after isAmountValid passes.
                if (paymentFormDialog.isAmountValid()) {
                    paymentFormDialog.submitPayment(PaymentType.CPM)
                }
            }
            7 -> {
                val pinLoginActivity = target as PinLoginActivity
                // PinLoginActivity stays open beneath LoginActivity, since it is not finished
                // here.
                pinLoginActivity.startActivity(Intent(pinLoginActivity, LoginActivity::class.java))
            }
            8 -> {
                val resultViewFragment = target as ResultViewFragment
                // activity is null once the fragment is detached, and the safe call then skips
                // finishing.
                resultViewFragment.activity?.finish()
            }
            else -> {
                val menuDiscountActivity = target as MenuDiscountActivity
                // Same OK result (-1) and finish as the fallback code in DispatchClickListener.
                menuDiscountActivity.setResult(-1)
                menuDiscountActivity.finish()
            }
        }
    }
}
