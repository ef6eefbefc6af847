/*
 * Chooses one click behavior by integer action code for screens such as the intro pager, the
 * cancel-payment form, the payment dialog and the PIN sheet, casting target to the type that code
 * requires. Codes 0 to 4 are fixed, and every other code finishes MenuDiscountActivity with an OK
 * result. The listener holds no state of its own: each branch reads and acts on the target at
 * click time, and a mismatched target type throws ClassCastException when tapped.
 */
package app.clicks

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.payment.CancelPaymentParam
import app.pinlogin.InputPinBottomSheetFragment
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.food.cashierapp.easteregg.presentation.EasterEggActivity
import id.dana.food.cashierapp.welrino.presentation.CancelPaymentActivity
import id.dana.food.cashierapp.payment.richview.paymentformdialog.model.PaymentType
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.kasir.R
import payment.CancelPaymentUseCase
import payment.form.PaymentFormDialog

// Click listener that runs the handler selected by action on target.
class DispatchClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val introductionView = target as IntroductionView
                // The pager is looked up by id; if it is missing, currentItem stays null and
                // nothing happens.
                val cachedView = introductionView.getCachedView(R.id.vp2Intro) as ViewPager2?
                val currentItem = cachedView?.currentItem
                if (currentItem != null) {
                    // Advances one page with smooth scrolling: on page 2, the pager moves to page
                    // 3.
                    val nextIndex = currentItem + 1
                    val viewPager2 = introductionView.getCachedView(R.id.vp2Intro) as ViewPager2?
                    viewPager2?.setCurrentItem(nextIndex, true)
                }
            }
            1 -> {
                val easterEggActivity = target as EasterEggActivity
                easterEggActivity.finish()
            }
            2 -> {
                val cancelPaymentActivity = target as CancelPaymentActivity
                val useCase: CancelPaymentUseCase = cancelPaymentActivity.viewModel
                // Reference, phone and reason are taken as typed, with no checks in this branch.
                val originalReference = cancelPaymentActivity.etOriginalPartnerReferenceNo.getText()
                val phoneNumber = cancelPaymentActivity.etPhoneNumber.getText()
                val cancelReason = cancelPaymentActivity.etReason.getText()
                // toIntOrNull turns a blank or non-numeric amount into null, which is sent as 0;
                // "15000" becomes 15000, while "abc" becomes 0.
                val amountValue = cancelPaymentActivity.etAmount.getText().toIntOrNull() ?: 0
                useCase.handleResult(CancelPaymentParam(amount = amountValue, originalPartnerReferenceNo = originalReference, customerNumber = phoneNumber, reason = cancelReason))
            }
            3 -> {
                val paymentFormDialog = target as PaymentFormDialog
                // Same amount check as the LINK and CPM buttons, but this one submits as
                // PaymentType.QR.
                if (paymentFormDialog.isAmountValid()) {
                    paymentFormDialog.submitPayment(PaymentType.QR)
                }
            }
            4 -> {
                val inputPinBottomSheetFragment = target as InputPinBottomSheetFragment
                // Nothing happens when pinResultListener is null.
                inputPinBottomSheetFragment.pinResultListener?.onForgetPin()
            }
            else -> {
                val menuDiscountActivity = target as MenuDiscountActivity
                // -1 is Activity.RESULT_OK, so the caller receives a success result once the
                // activity finishes.
                menuDiscountActivity.setResult(-1)
                menuDiscountActivity.finish()
            }
        }
    }
}
