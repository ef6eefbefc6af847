/*
 * Handles click events for many screens by choosing a branch with kind and casting target to that
 * branch's type. Most branches forward the click to a view model, presenter, listener or dialog on
 * the target. The change-password branch checks its three fields itself before calling the view
 * model. Kinds not matched, including negative ones, fall to the last branch, which confirms an
 * order rejection. A target of the wrong type throws ClassCastException at the cast.
 */
package app.clicklistener

import app.transactionreceipt.PrintReceiptDoneRunnable
import android.view.View
import android.widget.EditText
import analytics.MixpanelEvent
import app.bindaccount.BindAccountHandler
import app.ui.common.ProgressDialogFragment
import app.helpcenter2.HelpCenterBottomSheetFragment
import id.dana.component.cellcomponent.DanaStepperView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.baseui.richview.calendarView.DanaCalendarView
import id.dana.food.baseutil.tracker.ChangePasswordProperties
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.cashierapp.binding.presentation.BindingActivity
import id.dana.food.cashierapp.changePassword.presentation.ChangePasswordActivity
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.danafoodapp.onboarding.presentation.OnboardingActivity
import id.dana.kasir.R
import app.cashier.intro.HomepageTutorialTask
import java.util.regex.Pattern
import order.rejection.OrderRejectionFragment
import app.zenbevex.NoPermissionFragment
import app.transaction.filter.CalendarDateFilter
import app.transaction.filter.TransactionHistoryFilterFragment

/** Click listener whose behaviour is selected by [kind]. */
class ClickListenerAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Increments the stepper by one and mirrors the new value into its text view. No upper
            // bound is checked here.
            0 -> { val stepper = target as DanaStepperView; stepper.value += 1; stepper.valueView.text = stepper.value.toString() }
            1 -> { val callback = target as Function0<*>; callback.invoke() }
            2 -> {
                val activity = target as BindingActivity
                // The phone number is stored on the activity before the view model gets it, so the
                // activity keeps the last value it submitted.
                activity.phoneNumber = activity.findViewById<EditText>(R.id.etBindingPhone)?.text.toString()
                activity.viewModel.onBindAccountStarted(activity.phoneNumber)
            }
            3 -> {
                val activity = target as ChangePasswordActivity
                activity.hideKeyboard()
                // Errors from an earlier attempt are cleared first, so only failures from this
                // click are shown.
                activity.findViewById<TextFieldView>(R.id.etPasswordOld)?.setError("")
                activity.findViewById<TextFieldView>(R.id.etPasswordNew)?.setError("")
                activity.findViewById<TextFieldView>(R.id.etPasswordConfirmation)?.setError("")
                var isValid = true
                // The three checks run independently, so one click can flag several fields.
                // passwordText keeps the reason from the last check that fails.
                if (activity.findViewById<TextFieldView>(R.id.etPasswordOld)?.getText() ==
                    activity.findViewById<TextFieldView>(R.id.etPasswordNew).getText()
                ) {
                    activity.findViewById<TextFieldView>(R.id.etPasswordNew)?.setError(activity.getString(R.string.label_password_error_must_different))
                    activity.passwordText = ChangePasswordProperties.SAME_OLD_NEW_PASSWORD_ERROR.value
                    isValid = false
                }
                // For example, a new password "abc" with confirmation "abd" fails here and again
                // in the format check, so passwordText ends as the invalid-format reason.
                if (activity.findViewById<TextFieldView>(R.id.etPasswordNew)?.getText() !=
                    activity.findViewById<TextFieldView>(R.id.etPasswordConfirmation).getText()
                ) {
                    activity.findViewById<TextFieldView>(R.id.etPasswordConfirmation)?.setError(activity.getString(R.string.label_password_error_new_not_same))
                    activity.passwordText = ChangePasswordProperties.DIFFERENT_NEW_PASSWORD.value
                    isValid = false
                }
                // At least six characters with an upper-case letter, a lower-case letter and a digit.
                val isPasswordValid = (activity.findViewById<TextFieldView>(R.id.etPasswordNew).getText()?.let {
                    // "Secret1" matches. "secret1" fails with no upper-case letter, and "Abc12"
                    // fails with only five characters.
                    Pattern.compile("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9]).{6,}$").matcher(it).matches()
                } ?: false)
                if (!isPasswordValid) {
                    isValid = false
                    activity.findViewById<TextFieldView>(R.id.etPasswordNew)?.setError(activity.getString(R.string.label_password_error_format))
                    activity.passwordText = ChangePasswordProperties.INVALID_FORMAT_PASSWORD.value
                }
                // Only a fully valid form sends the old and new passwords for verification.
                // Otherwise the last failure reason is reported through handleResult.
                if (isValid) activity.getViewModel().verifyMerchant(
                    activity.findViewById<TextFieldView>(R.id.etPasswordOld)?.getText().toString(),
                    activity.findViewById<TextFieldView>(R.id.etPasswordNew)?.getText().toString(),
                ) else activity.getViewModel().handleResult(MixpanelEvent.MixpanelEventBuilder(activity), activity.passwordText)
            }
            4 -> (target as HelpCenterBottomSheetFragment).dismiss()
            5 -> {
                val keyboardView = target as DanaKeyboardActionView
                // The QR payment view is shown before the payment form, and then the QR-open event
                // is tracked.
                keyboardView.showQrPayment()
                keyboardView.showPaymentForm()
                keyboardView.presenter.trackKeyboardEvent(MixpanelEvent.Builder(keyboardView.getContext()), EventKey.KASIR_PAY_QR_OPEN())
            }
            // Does nothing when no action listener is set.
            6 -> { (target as PaymentDialogActionView).paymentDialogActionListener?.onCancel() }
            7 -> (target as NoPermissionFragment).dismiss()
            8 -> {
                val f = target as TransactionHistoryFilterFragment
                // Toggles the calendar, then points it at the fragment's end date and sets its
                // date validator before refreshing.
                f.toggleCalendar()
                val calendarView = f.view?.findViewById<DanaCalendarView>(R.id.dcvCalendar)
                calendarView?.apply {
                    initialPage = f.endDateMillis
                    dateValidator = CalendarDateFilter(f)
                    refresh()
                }
                // Sets the confirm listener on the calendar after configuring it. No listener is
                // set if the fragment has no view.
                f.view?.findViewById<DanaCalendarView>(R.id.dcvCalendar)?.onConfirmButtonListener = HomepageTutorialTask(f)
            }
            9 -> {
                val activity = target as TransactionDetailActivity
                // Without a transaction detail the click does nothing and the button stays
                // enabled.
                activity.transactionDetail?.let { td ->
                    view.isEnabled = false
                    activity.loadingDialog.show(activity.getSupportFragmentManager(), "ProgressDialog")
                    // When no printer can be created, nothing is printed, the progress dialog
                    // is dismissed and the button is enabled again.
                    val printer = activity.printerManager.createPrinter()
                    if (printer != null) {
                        // The printer manager's callback gets the print result.
                        printer.printReceipt(td, activity.printerManager.callback)
                    } else {
                        PrintReceiptDoneRunnable(activity).run()
                    }
                }
            }
            // Kind 10 closes the onboarding screen.
            10 -> (target as OnboardingActivity).finish()
            else -> (target as OrderRejectionFragment).confirmRejection()
        }
    }
}
