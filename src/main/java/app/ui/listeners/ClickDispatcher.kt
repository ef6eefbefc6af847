/*
 * Routes a click to one of four screen actions, chosen by the integer kind fixed when the listener
 * is built. Kinds 0, 1 and 2 each have their own branch, and every other value falls into the menu
 * discount branch. Each branch casts target to the screen type it expects, so kind and target must
 * be paired correctly when the listener is created.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.resetpassword.ResetPasswordFragment
import viewutil.ViewUtils
import com.google.android.material.textfield.TextInputEditText
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.food.cashierapp.login.presentation.LoginActivity
import id.dana.food.cashierapp.welrino.presentation.CancelPaymentActivity
import id.dana.food.cashierapp.welrino.presentation.WelriNoActivity
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.kasir.R

/** Click listener shared by several screens; [kind] selects the action. */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * A mismatched kind/target pair fails at the cast with a ClassCastException instead of
     * silently doing nothing.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Shows the payment menu and hides the main keyboard menu. Either view may be
                // absent from the cache, and a null lookup just skips that step.
                val dKActionView = target as DanaKeyboardActionView
                (dKActionView.findCachedView(R.id.clKeyboardPaymentMenu) as ConstraintLayout?)?.let(ViewUtils::show)
                (dKActionView.findCachedView(R.id.clKeyboardMenu) as ConstraintLayout?)?.let(ViewUtils::hide)
            }
            1 -> {
                val loginActivity = target as LoginActivity
                // A fresh bottom sheet is created on every click and shown under a fixed tag in
                // the activity's fragment manager.
                ResetPasswordFragment().show(
                    loginActivity.supportFragmentManager,
                    "ResetPasswordBottomSheet"
                )
            }
            2 -> {
                val welriNoActivity = target as WelriNoActivity
                // The activity itself is the Context for the explicit Intent.
                welriNoActivity.startActivity(
                    Intent(
                        welriNoActivity,
                        CancelPaymentActivity::class.java
                    )
                )
            }
            else -> {
                // Hides the keyboard first, then clears focus from the inner tietInput field of
                // the discount price view so it no longer holds input focus.
                val menuDiscountActivity = target as MenuDiscountActivity
                menuDiscountActivity.hideKeyboard()
                ((menuDiscountActivity.getCachedView(R.id.etfvHargaDiskon) as EditTextFieldView)
                    .findViewById<View>(R.id.tietInput) as TextInputEditText?)?.clearFocus()
            }
        }
    }
}
