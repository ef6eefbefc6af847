/*
 * Handles the keyboard's Done action on the amount field. A valid amount goes as text to
 * onAmountSelected, and then the sheet is dismissed.
 */
package cashier.defaultamount.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.kasir.R

class AmountEditorActionListener(val fragment: DefaultAmountFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Masks to the action bits, so IME option flags don't hide Done.
        val finalActionId = actionId and 0xff
        if (finalActionId == EditorInfo.IME_ACTION_DONE && fragment.view?.findViewById<PaymentAmountFieldView>(R.id.etAmount)?.validateAmount()!!) {
            fragment.onAmountSelected?.invoke(fragment.view?.findViewById<PaymentAmountFieldView>(R.id.etAmount)?.getAmount().toString())
            fragment.dismissSheet()
        }
        // Always true, so the event is consumed even when the input is invalid.
        return true
    }

}
