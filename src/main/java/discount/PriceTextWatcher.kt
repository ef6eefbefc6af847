/*
 * Watches the discount-price field. On each change it toggles a clear icon on the field's input
 * layout, checks the amount against the activity's limit and asks the activity to refresh its
 * state. Once the text has changed, an empty amount and a comparison with the activity's current
 * price can set their own errors. Android calls afterTextChanged after onTextChanged, so those
 * errors replace the limit error set earlier.
 */
package discount

import android.text.Editable
import android.text.TextWatcher
import app.text.AmountUtil
import app.widgets.ClearIconClickListener
import com.google.android.material.textfield.TextInputLayout
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.kasir.R

class PriceTextWatcher(private val activity: MenuDiscountActivity, private val view: EditTextFieldView) :
  TextWatcher {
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
    val etfvHargaDiskon = activity.findViewById<EditTextFieldView>( R.id.etfvHargaDiskon )
    val amount = AmountUtil.removeNonDigits(s?.toString() ?: "")

    if (amount.isNotEmpty()) {
      etfvHargaDiskon?.let {
        val textInputLayout = it.findViewById<TextInputLayout>(R.id.tilInput)
        textInputLayout?.let { til ->
          if (til.endIconMode != TextInputLayout.END_ICON_CUSTOM) {
            til.endIconMode = TextInputLayout.END_ICON_CUSTOM
            til.setEndIconDrawable(R.drawable.ic_clear)
            til.setEndIconOnClickListener(
              ClearIconClickListener(
                til,
                it
              )
            )
          }
        }
      }
    } else {
      etfvHargaDiskon?.let {
        val textInputLayout = it.findViewById<TextInputLayout>(R.id.tilInput)
        textInputLayout?.let { til ->
          til.endIconMode = TextInputLayout.END_ICON_NONE
          til.setEndIconOnClickListener(null)
        }
      }
    }

    if (!activity.isAmountWithinLimit(amount)) {
      val errorMessage = view.resources.getString(R.string.menu_error_amount_max)
      etfvHargaDiskon?.setError(errorMessage)
    } else {
      etfvHargaDiskon?.clearError()
    }

    // The refresh runs on every change, whatever the error outcome.
    activity.refreshState()
  }

  override fun afterTextChanged(s: Editable?) {
    val amount = AmountUtil.removeNonDigits(s.toString()).length
    val etfvHargaDiskon = activity.findViewById<EditTextFieldView>( R.id.etfvHargaDiskon )
    if (amount == 0) {
      etfvHargaDiskon?.let {
        val errorMessage = activity.getString(R.string.error_message_empty_discount_price)
        it.setError(errorMessage)
      }
    } else if ((AmountUtil.removeNonDigits(s.toString()).toLongOrNull() ?: Long.MAX_VALUE) > activity.currentPrice) {
      etfvHargaDiskon?.let {
        val errorMessage = activity.getString(R.string.error_message_higher_than_current_price)
        it.setError(errorMessage)
      }
    } else if (AmountUtil.removeNonDigits(s.toString()).toLongOrNull() == activity.currentPrice.toLong()) {
      etfvHargaDiskon?.let {
        val errorMessage = activity.getString(R.string.error_message_same_with_current_price)
        it.setError(errorMessage)
      }
    }
  }
}
