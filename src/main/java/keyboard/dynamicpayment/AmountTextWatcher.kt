/*
 * Re-checks the payment amount on every edit of the dynamic payment keyboard field. It shows a
 * minimum or maximum error, or restores the normal style. The generate button stays disabled
 * unless the amount is in range.
 */
package keyboard.dynamicpayment

import viewutil.findCachedViewById
import android.text.Editable
import android.text.TextWatcher
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import id.dana.kasir.R
import app.text.AmountUtil
import util.common.CurrencyFormatUtil

class AmountTextWatcher(
    val keyboardView: DynamicPaymentKeyboardView,
) : TextWatcher {
    /**
     * Only onTextChanged does any work; this callback and beforeTextChanged are empty.
     */
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(inputText: CharSequence?, start: Int, before: Int, count: Int) {
        // The digits are compared as BigInteger, so an arbitrarily long entry is checked against
        // the bounds without overflowing Int or Long.
        val value = AmountUtil.removeNonDigits(inputText.toString())
        // The allowed range is 1 to 9,999,999; "0" triggers the minimum error.
        // The messages name the bound as the keyboard shows amounts elsewhere ("Rp" and Indonesian grouping).
        if (value.isNotEmpty() && value.toBigInteger() < 1.toBigInteger()) {
            DynamicPaymentKeyboardView.showCurrencyError(
                keyboardView,
                keyboardView.resources.getString(R.string.error_amount_minimum, "Rp" + CurrencyFormatUtil.formatAmount("1"))
            )
            // After an error the button stays disabled until a later edit brings the value into
            // range.
            DynamicPaymentKeyboardView.disableGenerateButton(keyboardView)
        } else if (value.isNotEmpty() && value.toBigInteger() > 9999999.toBigInteger()) {
            DynamicPaymentKeyboardView.showCurrencyError(
                keyboardView,
                keyboardView.resources.getString(R.string.error_amount_max, "Rp" + CurrencyFormatUtil.formatAmount("9999999"))
            )
            DynamicPaymentKeyboardView.disableGenerateButton(keyboardView)
        } else if (value.isEmpty()) {
            // An empty field shows no error, but generation is still blocked.
            keyboardView.updateAmountStyle()
            DynamicPaymentKeyboardView.disableGenerateButton(keyboardView)
        } else {
            // Only an in-range value, such as "50000", restores the amount style and switches the
            // generate button to the primary type.
            keyboardView.updateAmountStyle()
            (keyboardView.findCachedViewById(R.id.btnGeneratePayment) as ButtonProgressView?)?.setType(
                ButtonProgressView.ButtonProgressViewType.PRIMARY)
        }
    }
}
