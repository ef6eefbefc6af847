/*
 * Handles a view click by casting the stored target to the type that the kind code expects and
 * running that screen's action. Kinds 0 to 7 each map to one view, screen or sheet, and every
 * other kind is treated as the menu discount screen. The login branch clears old field errors,
 * reads the email and password, validates both, and calls the view model only when both pass. Both
 * constructor fields are vals, so one handler instance runs the same branch on every click.
 */
package app.clicklistener

import viewutil.findCachedViewById
import android.content.Intent
import android.view.View
import analytics.MixpanelEvent
import com.google.android.material.textfield.TextInputEditText
import id.dana.component.cellcomponent.DanaStepperView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.baseutil.tracker.CallCenterProperty
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.ReceiptProperty
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterSettingActivity
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.food.cashierapp.welrino.presentation.CreatePaymentActivity
import id.dana.food.cashierapp.welrino.presentation.WelriNoActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.kasir.R
import app.zenbevex.NoPermissionFragment
import app.garberen.CpmHelpSheet
import sharing.KeyboardUtil
import shop.event.ShopEventPresenter
import java.util.regex.Pattern

/** Click listener that runs one of several actions on [target], chosen by [kind]. */
class ClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * The target must be the type that the chosen branch casts to, or the cast throws
     * ClassCastException before any action runs.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Steps the stepper value down by one and writes it back as text, so a value of 3 then
            // shows "2".
            0 -> {
                (target as DanaStepperView).run {
                    value -= 1
                    valueView.setText(value.toString())
                }
            }
            1 -> {
                // Only the Function0 part of this cast is checked at run time, which is why the
                // unchecked warning is suppressed; any function with no parameters can be passed.
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
            2 -> {
                (target as DanaKeyboardActionView).run {
                    // Shows the payment link UI and its form first, then logs the link-open event
                    // through the view's presenter.
                    showLinkPayment()
                    showPaymentForm()
                    presenter.trackKeyboardEvent(
                        MixpanelEvent.Builder(context),
                        EventKey.KASIR_PAY_LINK_OPEN()
                    )
                }
            }
            3 -> {
                val activity = (target as LoginActivity).apply {
                    // Hides the keyboard and blanks both field errors first, so errors from an
                    // earlier tap do not stay on screen after this check.
                    KeyboardUtil.hideKeyboard(this)
                    (findCachedViewById(R.id.etPassword) as TextFieldView?)?.setError("")
                    (findCachedViewById(R.id.etEmail) as TextFieldView?)?.setError("")
                }
                val email = (activity.findCachedViewById(R.id.etEmail) as TextFieldView?)?.getText().toString()
                val password = (activity.findCachedViewById(R.id.etPassword) as TextFieldView?)?.getText().toString()
                // Passwords shorter than 6 characters are rejected
                val isValid = when {
                    // The case where both are invalid is tested first so that both messages appear
                    // together; the next two branches then only catch a single failure. For
                    // example, a valid email with the password "12345" (5 characters) reaches the
                    // third branch and marks only the password field.
                    !isEmailValid(email) && password.length < 6 -> {
                        activity.apply {
                            (findCachedViewById(R.id.etEmail) as TextFieldView?)?.setError(getString(R.string.error_email))
                            (findCachedViewById(R.id.etPassword) as TextFieldView?)?.setError(getString(R.string.error_password))
                        }
                        false
                    }
                    !isEmailValid(email) -> {
                        activity.apply {
                            (findCachedViewById(R.id.etEmail) as TextFieldView?)?.setError(getString(R.string.error_email))
                        }
                        false
                    }
                    password.length < 6 -> {
                        activity.apply {
                            (findCachedViewById(R.id.etPassword) as TextFieldView?)?.setError(getString(R.string.error_password))
                        }
                        false
                    }
                    else -> true
                }
                // Loading is shown before the view model call, and both fields are read again here
                // instead of reusing email and password.
                if (isValid) {
                    activity.showLoading()
                    activity.viewModel.handleAction(
                        (activity.findCachedViewById(R.id.etEmail) as TextFieldView?)?.getText().toString(),
                        (activity.findCachedViewById(R.id.etPassword) as TextFieldView?)?.getText().toString()
                    )
                }
            }
            // Opens the payment creation screen on top of this activity.
            4 -> {
                (target as WelriNoActivity).run {
                    startActivity(Intent(this, CreatePaymentActivity::class.java))
                }
            }
            5 -> {
                (target as NoPermissionFragment).run {
                    // The fragment's host activity is the Intent's context, and the extra records
                    // the no-permission screen as the source.
                    val intent = Intent(this.activity, HelpCenterSettingActivity::class.java)
                    intent.putExtra("HELP_CENTER_SOURCE", CallCenterProperty.NO_PERMISSION_SOURCE())
                    this.startActivity(intent)
                    // The help screen is started before the sheet is dismissed.
                    dismiss()
                }
            }
            // Closes the help sheet and does nothing else.
            6 -> {
                (target as CpmHelpSheet).dismiss()
            }
            7 -> {
                (target as TransactionDetailActivity).run {
                    // Requests the share permission, then passes a new event builder and the
                    // transaction-detail source to the view model's share confirmation.
                    shareReceiptPermission.request()
                    viewModel.confirmShareReceipt(MixpanelEvent.Builder(this), ReceiptProperty.TRANSACTION_DETAIL_SOURCE())
                }
            }
            else -> {
                (target as MenuDiscountActivity).run {
                    // Every kind outside 0 to 7 lands here. Opens the date picker, then clears
                    // focus from the input inside the discount price field.
                    showDatePicker()
                    ((findCachedViewById(R.id.etfvHargaDiskon) as EditTextFieldView)
                        .findCachedViewById(R.id.tietInput) as TextInputEditText?)?.clearFocus()
                }
            }
        }
    }

    /**
     * Compiles EMAIL_PATTERN on each call and requires the whole string to match, not just a part
     * of it.
     */
    private fun isEmailValid(email: String): Boolean =
        Pattern.compile(EMAIL_PATTERN).matcher(email).matches()

    private companion object {
        const val EMAIL_PATTERN =
            "^[\\w!#\$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}\$"
    }
}
