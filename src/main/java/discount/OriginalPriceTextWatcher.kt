/*
 * Checks the original-price field as the user types. It shows the max-amount error on the field
 * when the digit-stripped input is over the limit, and clears the error otherwise. On each change
 * the field is looked up again through the activity, its error state is updated, and a redraw is
 * requested. The before and after callbacks do nothing.
 */
package discount

import android.text.Editable
import android.text.TextWatcher
import app.text.AmountUtil
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.kasir.R
import java.lang.ref.WeakReference

class OriginalPriceTextWatcher(private val activity: MenuDiscountActivity) : TextWatcher {
  override fun beforeTextChanged(
    s: CharSequence?,
    start: Int,
    count: Int,
    after: Int
  ) {
  }

  override fun onTextChanged(
    s: CharSequence?,
    start: Int,
    before: Int,
    count: Int
  ) {
    // An empty result after stripping clears the error instead of being parsed.
    val amount = AmountUtil.removeNonDigits(s.toString())
    val etfvHargaDiskin = activity.findViewById<EditTextFieldView>(R.id.etfvHargaAwal)
    val reference = WeakReference(etfvHargaDiskin).get()

    reference?.let {
      if (amount.isNotEmpty()) {
        // Digit strings above 9,999,999 show the max-amount error; for example 10000000 fails and
        // 9999999 passes. Input of any length is compared without overflow.
        if (amount.toBigInteger() > 9999999.toBigInteger()) {
          val errorMessage = it.resources.getString(R.string.menu_error_amount_max)
          it.setError(errorMessage)
        } else {
          it.clearError()
        }
      } else {
        it.clearError()
      }
    }

    activity.findViewById<EditTextFieldView>(R.id.etfvHargaAwal).invalidate()
  }

  override fun afterTextChanged(s: Editable?) {
  }
}
