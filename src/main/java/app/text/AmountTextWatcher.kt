package app.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.NumberFormat
import util.common.AppLocale

class AmountTextWatcher(@JvmField val editText: EditText) : TextWatcher {
    companion object {
        @JvmField
        val NON_DIGITS = Regex("[^0-9]")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Clear the text once only two characters are left
        if (s != null && s.length == 2) {
            editText.setText("")
        }
    }

    override fun afterTextChanged(s: Editable?) {
        try {
            // Remove the listener to prevent recursive calls
            editText.removeTextChangedListener(this)

            val value = editText.text.toString()
            if (value.isNotEmpty()) {
                // Remove all non-digit characters
                val cleanString = value.replace(NON_DIGITS, "")

                // Prevent overflow by checking the length
                var formatted = (if (cleanString.length <= 9) cleanString.toInt() else 0).toString()

                // Format the amount with currency symbol
                val prefix = "Rp"
                try {
                    val formatter = NumberFormat.getNumberInstance(AppLocale.locale) as DecimalFormat
                    // The locale decides the grouping separator, for example 1234567 becomes
                    // "1.234.567" when grouping uses dots.
                    formatted = formatter.format(formatted.toDouble())
                } catch (e: Exception) {
                    // Fallback to the unformatted digits
                }
                formatted = "$prefix$formatted"

                editText.setText(formatted)
                // The cursor is put at the end because setText resets it and the text length has
                // changed.
                editText.setSelection(formatted.length)
            }

            // Re-add the listener
            editText.addTextChangedListener(this)
        } catch (e: Exception) {
            // The listener was removed at the start, so it must be added back here or formatting
            // would stop for good.
            e.printStackTrace()
            // Ensure listener is re-added even on error
            editText.addTextChangedListener(this)
        }
    }

    object AmountUtil {
        @JvmStatic
        fun removeNonDigits(input: String): String {
            return input.replace(NON_DIGITS, "")
        }
    }
}
