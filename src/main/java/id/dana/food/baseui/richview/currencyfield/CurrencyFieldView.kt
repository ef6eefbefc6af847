/*
 * Edit text that exposes its content reduced to digits.
 */
package id.dana.food.baseui.richview.currencyfield

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Amount field: the text may carry a currency prefix and grouping ("Rp15.000"); value is the
 * amount's digits alone ("15000"), or null while nothing is entered.
 */
class CurrencyFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * Keeps every digit, so a decimal part joins the amount: "Rp15.000,50" gives "1500050", and
     * text without digits gives null.
     */
    val value: String?
        get() = text?.filter { it.isDigit() }?.toString()?.takeIf { it.isNotEmpty() }
}
