/*
 * Reacts when the dynamic payment amount field gains or loses focus. It marks the keyboard as
 * highlighted, swaps the action row for a done icon, and recolours the amount label according to
 * focus and amount validity.
 */
package keyboard.dynamicpayment

import viewutil.findCachedViewById
import android.view.View
import android.widget.TextView
import id.dana.food.baseui.richview.currencyfield.CurrencyFieldView
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import id.dana.kasir.R
import androidx.core.content.ContextCompat

class FocusChangeListener(
    val keyboardView: DynamicPaymentKeyboardView,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        keyboardView.highlighted = hasFocus
        // While focused, the action row is hidden and the done icon is shown; losing focus
        // reverses both.
        keyboardView.findCachedViewById(R.id.clKeyboardDynamicPaymentAction)?.visibility =
            if (hasFocus) View.GONE else View.VISIBLE
        keyboardView.findCachedViewById(R.id.ivPaymentAmountDone)?.visibility =
            if (hasFocus) View.VISIBLE else View.GONE
        (keyboardView.findCachedViewById(R.id.tvPaymentAmount) as TextView?)?.setTextColor(
            ContextCompat.getColor(
                keyboardView.context,
                if (hasFocus) {
                    // The focus colour takes priority regardless of whether the amount is valid.
                    R.color.yellow_40
                } else if (keyboardView.isValidAmount()) {
                    R.color.secondary
                } else if (!(keyboardView.findCachedViewById(R.id.etPaymentAmount) as CurrencyFieldView?)
                        ?.value.isNullOrEmpty()
                ) {
                    // When unfocused, only a non-empty field holding an invalid amount turns red.
                    // Both an empty field and a valid amount use the secondary colour.
                    R.color.red_40
                } else {
                    R.color.secondary
                },
            ),
        )
    }
}
