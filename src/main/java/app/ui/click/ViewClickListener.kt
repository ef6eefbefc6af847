/*
 * Handles clicks for one host chosen by _type. The LifecycleOwner is cast to the type that branch
 * expects, so a mismatched pair throws ClassCastException on click rather than at construction.
 * The branches retry a ResponseView, open the input method settings, finish the report screen, or
 * open settings from the home page. Others reset a keyboard view or fetch a payment's transaction
 * detail. Any other type calls g() on an OrderRejectionFragment.
 */
package app.ui.click

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.LifecycleOwner
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.food.baseutil.tracker.SettingProperty
import id.dana.food.cashierapp.danakeyboardactivation.presentation.DanaKeyboardActivationActivity
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.food.cashierapp.settings.presentation.SettingsActivity
import order.rejection.OrderRejectionFragment

// Click handler shared by several screens; [_type] selects which screen's action runs
class ViewClickListener(
    private val _base: LifecycleOwner,
    private val _type : Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(_type){
            0 ->{
                val _realObj = _base as ResponseView
                // Nothing happens when no tryAgainCallback is set.
                _realObj.tryAgainCallback?.invoke()
            }1 ->{
            val _realObj = _base as DanaKeyboardActivationActivity
            val _internalLib = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            _internalLib.apply {
                // Assigning flags replaces any flags already on the intent rather than adding to
                // them.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            _realObj.startActivity(_internalLib)
        }2 ->{
            val _realObj = _base as ReportActivity
            _realObj.finish()
        }3 ->{
            val _realObj = _base as HomePageActivity
            val _setRequestCodeIntent = Intent(_realObj, SettingsActivity::class.java)
            _setRequestCodeIntent.putExtra("source", SettingProperty.SETTING_SOURCE.value)
            _realObj.startActivity(_setRequestCodeIntent)
        }4 ->{
            val _realObj = _base as DanaKeyboardActionView
            _realObj.resetKeyboard()
        }5 ->{
            val _realObj = _base as PaymentDialogActionView
            _realObj.run {
                // The detail is fetched only when a merchantTransId exists and startTimeMillis is
                // still 0. A nonzero start time or a null id makes the click do nothing.
                if (merchantTransId != null && startTimeMillis == 0L) {
                    // merchantTransId is read again here, and the throw is reached only if it
                    // became null after the check.
                    presenter.fetchTransactionDetail(merchantTransId ?: throw UninitializedPropertyAccessException("merchantTransId"))
                }
            }

        }else -> {
            val _realObj = _base as OrderRejectionFragment
            // Any _type outside 0 through 5, negatives included, lands here.
            _realObj.g()
        }

        }
    }

}
